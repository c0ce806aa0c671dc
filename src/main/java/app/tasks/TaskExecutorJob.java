package app.tasks;

import java.util.concurrent.Callable;

/**
 * Runnables by kind: 5 = a TaskExecutor task, run on the executor's thread; its result (or the
 * error it threw) goes to the callback on the main thread.
 */
public final class TaskExecutorJob implements Runnable {
    private final TaskExecutor executor;
    private final Callable<Object> task;
    private final TaskExecutor.ResultCallback<Object> callback;
    private final int kind;

    @SuppressWarnings("unchecked")
    public TaskExecutorJob(TaskExecutor executor, Callable<?> task, TaskExecutor.ResultCallback<?> callback, int kind) {
        this.executor = executor;
        // These casts are unchecked, so a mismatched type only fails where the callback uses the
        // result.
        this.task = (Callable<Object>) task;
        this.callback = (TaskExecutor.ResultCallback<Object>) callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 5 is the only kind, and any other kind throws when run.
        if (kind != 5) {
            throw new IllegalArgumentException("Unknown task " + kind);
        }
        Object result = null;
        Throwable error = null;
        try {
            result = task.call();
        } catch (Throwable t) {
            error = t;
        }
        final Object finalResult = result;
        final Throwable finalError = error;
        // On success error is null, and on failure result is null. The callback always runs on the
        // main thread.
        executor.mainHandler.post(() -> callback.onComplete(finalResult, finalError));
    }
}
