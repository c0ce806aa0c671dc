package app.reflect

import zg.c_2

/**
 * Gives access to the Java Class behind a class reference.
 */
interface ClassProvider : c_2 {

    /**
    A representation of Java class.
     */
    val javaClass: Class<*>

}
