package app.ui.editor

// Callback that does nothing
object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
