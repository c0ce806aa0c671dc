package app.tasks2

import java.util.concurrent.Executor

/**
 * [Executor] that runs each command inline on the calling thread.
 */
object DirectExecutor : Executor {
    /**
     * Runs on the caller's thread and returns after the command finishes; an exception from the
     * command reaches the caller.
     */
    override fun execute(runnable: Runnable) {
        runnable.run()
    }
}
