package app.viewmodel

import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Holds a copy of another extras' entries.
 */
public class MutableCreationExtras(initialExtras: CreationExtras): CreationExtras() {
    /**
     * With no argument it starts with no entries.
     */
    public constructor(): this(Empty)
    init {
        extras.putAll(initialExtras.extras)
    }
}
