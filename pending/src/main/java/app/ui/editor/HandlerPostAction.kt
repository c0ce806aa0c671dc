package app.ui.editor

import app.task.FragmentTask

private class HandlerPostAction(private val fragment: VideoEditorFragment) : () -> Unit {
    override fun invoke() {
        // Posting defers the task to a later main-loop turn.
        fragment.mainHandler.post(FragmentTask(fragment, 4))
    }
}
