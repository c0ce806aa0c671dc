package app.tasks2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * Callback that notifies the given [CancellableContinuation] upon the
 * completion of the [Task]
 * @param continuation A continuation of the result of the task.
 */
internal class TaskContinuationListener<TResult>(
        val continuation: CancellableContinuation<Any?>
) : OnCompleteListener<TResult> {
    override fun onComplete(task: Task<TResult>) {
        // A task with an exception resumes with that exception even if it was also cancelled, so
        // failure wins over cancellation.
        task.exception?.let { exception ->
            continuation.resumeWithException(exception)
        } ?: run {
            if (task.isCanceled) {
                // Cancelling here ends the coroutine with a CancellationException rather than
                // resuming it with a value.
                continuation.cancel()
            } else {
                // Only reached on success, where reading result does not throw.
                continuation.resume(task.result)
            }
        }
    }
}
