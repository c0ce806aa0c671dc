/*
 * Executor service base that turns every submitted task into a ListenableTask, so the future from
 * each submit variant can be returned as a FutureResult.
 */
package ads.core;

import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;

public abstract class TaskExecutorService extends AbstractExecutorService implements ListeningExecutor {
  @Override
  public final RunnableFuture newTaskFor(Runnable runnable, Object o) {
    return new ListenableTask(Executors.callable(runnable, o));
  }

  @Override
  public final Future submit(Runnable runnable) {
    // AbstractExecutorService.submit builds its task through newTaskFor, so this cast relies on
    // both newTaskFor overrides returning ListenableTask.
    return (FutureResult) super.submit(runnable);
  }

  @Override
  public final RunnableFuture newTaskFor(Callable callable) {
    return new ListenableTask(callable);
  }

  @Override
  public final Future submit(Runnable runnable, Object o) {
    return (FutureResult) super.submit(runnable, o);
  }

  @Override
  public final Future submit(Callable callable) {
    return (FutureResult) super.submit(callable);
  }

  @Override
  public final FutureResult submitCallableTask(Callable callable) {
    return (FutureResult) super.submit(callable);
  }

  @Override
  public final FutureResult submitRunnableTask(Runnable runnable) {
    return (FutureResult) super.submit(runnable);
  }
}
