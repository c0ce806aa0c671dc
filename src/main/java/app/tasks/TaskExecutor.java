package app.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A task executor that runs tasks in a separate thread and posts the result to the main thread.
 */
public final class TaskExecutor {

    /**
     * A cached pool spawns threads on demand and reuses idle ones, so many concurrent tasks never
     * queue behind each other.
     */
    public ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Callback interface to receive the result of a background task on the main thread.
     *
     * @param <R> The type of the result.
     */
    public interface ResultCallback<R> {
        /** The task's result, or the error it threw (then the result is null). */
        void onComplete(R result, Throwable error);
    }

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whatever thread
     * calls execute.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Executes the given background task and posts the result to the main thread using the provided
     * ResultCallback.
     *
     * @param backgroundTask The callable task to be executed in the background.
     * @param resultCallback The callback to receive the result on the main thread.
     * @param <R>            The type of the result.
     */
    public <R> void execute(final Callable<R> backgroundTask,
            final ResultCallback<R> resultCallback) {

        // Recreate the executor if it is missing or was shut down
        if (executor == null || executor.isShutdown()) {
            // Lets execute keep working after the field was nulled or the pool shut down; a
            // shut-down pool would reject the submission.
            executor = Executors.newCachedThreadPool();
        }

        // Submit the task to the executor to run in the background thread.
        executor.execute(new TaskExecutorJob(this, backgroundTask, resultCallback, 5));
    }
}
