/*
 * DownloadManager.postFailure posts this runnable to the main looper. When it runs, it calls
 * onFailure on the listener registered under the task's URL, then drops that URL from the
 * manager's listener map.
 */
package app.tasks;

// Reports a failed download to its listener and drops the listener
public final class FailureNotifier implements Runnable {
    public final DownloadManager manager;
    public final DownloadManager.DownloadTask task;
    public final int code;

    @Override
    public final void run() {
        DownloadManager manager = this.manager;
        DownloadManager.DownloadTask task = this.task;
        int code = this.code;
        DownloadManager.DownloadListener listener = manager.tasks.get(task.url);
        if (listener != null) {
            listener.onFailure(code, task);
        }
        // This runs even when no listener was found, so the URL's entry is cleared either way.
        manager.tasks.remove(task.url);
    }

    public FailureNotifier(DownloadManager manager, DownloadManager.DownloadTask task, int code) {
        this.manager = manager;
        this.task = task;
        this.code = code;
    }
}
