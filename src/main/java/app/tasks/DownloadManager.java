package app.tasks;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.utils.DebugLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

// Manage downloading task for each file
public final class DownloadManager extends Thread {

    public static final String TAG = DownloadManager.class.getSimpleName();
    /**
     * Shared by every manager instance; set true only after the stream is fully written, so the
     * catch block can tell a late failure from an early one.
     */
    public static final AtomicBoolean downloadSuccess = new AtomicBoolean(false);
    public static DownloadManager instance = null;
    /**
     * Cleared and then compare-and-set in the same run() exit, so the restart branch is always
     * taken when a thread's loop ends.
     */
    public static final AtomicBoolean restartGuard = new AtomicBoolean(false);
    public final Context context;
    public final String subDirectory;
    public String storageDir = "";
    public boolean running = false;
    /**
     * Keyed by the original task URL, before spaces are encoded; lookups elsewhere must use
     * task.url unchanged.
     */
    public final SyncMap<String, DownloadListener> tasks = new SyncMap<>();
    public final SyncMap<String, Integer> progressMap = new SyncMap<>(); // <url, percentage>
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FileOutputStream outputStream;
    /**
     * Holds at most 50 pending tasks; add throws and put blocks once it is full.
     */
    public final ArrayBlockingQueue<DownloadTask> queue = new ArrayBlockingQueue<>(50);
    public HttpURLConnection connection;

    public DownloadManager(Context context, String subDirectory) {
        super(DownloadManager.class.getSimpleName());
        this.context = context;
        this.subDirectory = subDirectory;

        // With no context or no external storage, storageDir stays empty and files resolve
        // relative to the process working directory.
        if (context != null && context.getExternalFilesDir(subDirectory) != null) {
            storageDir = context.getExternalFilesDir(subDirectory).getAbsolutePath();
        }

        if (!new File(storageDir).exists()) {
            new File(storageDir).mkdirs();
        }
    }

    // Lazily create and start the shared instance
    public static DownloadManager getInstance(Context context) {
        // The null check is repeated inside the lock, so two first callers build and start one
        // manager between them.
        if (instance == null) {
            synchronized (DownloadManager.class) {
                // The shared instance always uses the root external files directory, since the
                // subdirectory is empty.
                if (instance == null) {
                    instance = new DownloadManager(context, "");
                    instance.start();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings({"TryFinallyCanBeTryWithResources", "IOStreamConstructor"})
    public boolean downloadFile(DownloadTask task) {
        // Reset per download because the flag is static and the catch block reads it.
        downloadSuccess.set(false);
        int errorCode = -1;
        try {
            // Only spaces are percent-encoded; other characters reach URL unchanged.
            String url = task.url.replaceAll(" ", "%20");
            String filePath = task.path;
            File outputFile = new File(filePath);
            // If the file already exists, delete it
            if (outputFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                outputFile.delete();
            }

            // Ensure the parent directory exists
            String storageDir = outputFile.getParent();
            if (storageDir != null) {
                File directoryFile = new File(storageDir);
                if (!directoryFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    directoryFile.mkdirs();
                }
            }

            // Data goes to a temp name next to the target, so a partial download never sits at the
            // final path.
            String tempFilePath = new File(storageDir, "temp_downloading_" + outputFile.getName()).getPath();
            File tempFile = new File(tempFilePath);

            // Start downloading the file
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Five-second read and connect timeouts; a stalled server ends in the catch block with
            // a failure post.
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(5000);
            connection.connect();

            // Check if the connection was successful
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Read but not used
                connection.getResponseCode();
                connection.getResponseMessage();
                progressMap.remove(task.url);
                // The code is read again after the progress entry is dropped and passed to the
                // listener as the failure code.
                int responseCode = connection.getResponseCode();
                if (outputFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    outputFile.delete();
                }
                if (tempFile.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    tempFile.delete();
                }
                // Failures are delayed 300 ms, presumably so they land after progress posts
                // already queued.
                postFailure(responseCode, task, 300L);
                return false;
            }

            // Get the file size
            int fileSize = connection.getContentLength();
            // Create a buffer for reading the input stream
            BufferedInputStream bis = new BufferedInputStream(connection.getInputStream());
            outputStream = new FileOutputStream(tempFilePath);
            // Buffer size for file buffering
            byte[] buffer = new byte[4096];
            // Total number of bytes read
            long totalBytesRead = 0L;
            // Number of bytes read by one call
            int bytesRead;
            // oldProgress starts at 0, so a first chunk that rounds to 0% is never reported.
            int currentProgress = 0, oldProgress = currentProgress;
            // While the end of the input stream hasn't been reached
            while ((bytesRead = bis.read(buffer, 0, buffer.length)) != -1) {
                // Write the buffer to the output stream
                outputStream.write(buffer, 0, bytesRead);
                // Add the number of bytes read to the total
                totalBytesRead += bytesRead;
                // Calculate the progress
                int progress = Math.round(totalBytesRead * 100f / fileSize);
                // Only report progress when the file size is known
                if (fileSize > 0) {
                    // If this task has multiple segments
                    if (task.segments > 1) {
                        // Scale the progress down by the number of segments
                        progress = (int) ((0 * 100.0f / task.segments) +
                                (progress * 1.0f / task.segments));
                    }
                    // Only update the progress if it has increased
                    if (progress > oldProgress) {
                        // Example with segments 4: 80% of this segment becomes 20% overall. The
                        // first term is always 0, so only the division applies.
                        currentProgress = progress;
                        task.progress = currentProgress;
                        progressMap.put(task.url, task.progress);
                        postProgress(task);
                        oldProgress = currentProgress;
                    }
                }
            }
            // Flush the output stream
            outputStream.flush();
            // Close the output stream
            outputStream.close();
            // Rename the temporary file to the output file
            boolean success = true;
            // If the temp file is missing, success stays true although nothing was renamed.
            if (tempFile.exists()) {
                success = tempFile.renameTo(outputFile);
            }
            // Set only after the stream closes; an exception after this point makes errorCode 0 in
            // the catch.
            downloadSuccess.set(true);
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            progressMap.remove(task.url);
            // errorCode is -1 for a failure during connect or transfer, and 0 only if
            // downloadSuccess was already true.
            if (downloadSuccess.get()) {
                errorCode = 0;
            }
            String filePath = task.path;
            File outputFile = new File(filePath);
            // If the file already exists, delete it
            if (outputFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                outputFile.delete();
            }
            // Rebuilds the same temp name as the try block, because the try's locals are out of
            // scope here.
            File file = new File(outputFile.getParent(),
                    String.format(Locale.US, "%s%s", "temp_downloading_", outputFile.getName()));
            if (file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
            postFailure(errorCode, task, 300L);
        }
        return false;
    }

    /**
     * Post on failure with optional delay
     */
    public void postFailure(int code, DownloadTask downloadTask, long... delay) {
        // Only the first delay value is used; with none, the failure posts immediately.
        if (delay.length > 0) {
            handler.postDelayed(new FailureNotifier(this, downloadTask, code), delay[0]);
            return;
        }
        handler.post(new FailureNotifier(this, downloadTask, code));
    }

    // Post download progress to the listener on the main thread
    public void postProgress(DownloadTask task, long... delay) {
        // Logs every progress post, which happens once per new percentage point.
        DebugLog.d("zzzz postDownloadProgress percent=" + task.progress + " // url=" + task.url);
        // If a delay is provided, use postDelayed to delay the post
        if (delay.length > 0) {
            handler.postDelayed(() -> notifyProgress(task), delay[0]);
            return;
        }
        // Otherwise, use post to post immediately
        handler.post(() -> notifyProgress(task));
    }

    /**
     * Reports the task's progress to the listener registered under its URL, if any.
     */
    public void notifyProgress(DownloadTask task) {
        DownloadListener listener = tasks.get(task.url);
        if (listener != null) {
            listener.onProgress(task.progress, task);
        }
    }

    /**
     * Reports a finished download (onStart) to the listener registered under its URL, if any.
     */
    public void notifyDone(DownloadTask task) {
        DownloadListener listener = tasks.get(task.url);
        if (listener != null) {
            listener.onStart(task);
        }
    }

    @Override
    public void run() {
        running = true;
        DownloadTask task = null;
        // The loop only ends after an exception in this thread, since running is set false only
        // there.
        while (running) {
            try {
                Log.d(TAG, "starting take url to download now...");
                task = queue.take();
                if (downloadFile(task)) {
                    Log.d(TAG, "download done: " + task.url);
                    // Success callbacks wait 500 ms, after the failure delay of 300 ms, on the
                    // same main handler.
                    DownloadTask doneTask = task;
                    handler.postDelayed(() -> notifyDone(doneTask), 500L);
                } else {
                    Log.e(TAG, "download failure: " + task.url);
                }
            } catch (Exception e) {
                e.printStackTrace();
                running = false;
                // task is still null if take() itself threw, and task.url then throws out of
                // run().
                progressMap.remove(task.url);
                // Failure is posted only when a listener is registered, unlike the download path,
                // which posts regardless.
                boolean onFailureCall = tasks.containsKey(task.url) && tasks.get(task.url) != null;

                if (onFailureCall) {
                    String filePath = task.path;
                    File outputFile = new File(filePath);
                    // If the file already exists, delete it
                    if (outputFile.exists()) {
                        //noinspection ResultOfMethodCallIgnored
                        outputFile.delete();
                    }
                    postFailure(-1, task, 300L);
                }
            }
        }

        // Restart manager
        restartGuard.set(false);
        Context context = this.context;
        String subDirectory = this.subDirectory;
        // After the loop ends a new thread replaces the shared instance with this manager's
        // context and subdirectory; queued tasks left in this one are not carried over.
        if (restartGuard.compareAndSet(false, true) || instance == null) {
            instance = new DownloadManager(context, subDirectory);
            instance.start();
        }
    }

    // A task for downloading a file
    public static final class DownloadTask {
        public String url;
        public String path;
        public int progress;
        /**
         * Values above 1 divide reported progress; 1 reports it unchanged.
         */
        public int segments = 1; // Number of parts the reported progress is divided by
        public String title;

        // Constructeur
        public DownloadTask(String url, String path, String title) {
            // URL of the file to download
            this.url = url;
            // Path where to save the file
            this.path = path;
            // Progress of the download
            this.progress = 0;
            // Title of the download task
            this.title = title;
        }
    }

    /**
     * Download listener interface. Used to listen for download events.
     */
    public interface DownloadListener {
        /**
         * Called when a download starts
         *
         * @param task The download task
         */
        void onStart(DownloadTask task);

        /**
         * Called when a download progresses
         *
         * @param percent Percentage of download
         * @param task    The download task
         */
        void onProgress(int percent, DownloadTask task);

        /**
         * Called when a download fails
         *
         * @param code Error code
         * @param task The download task
         */
        void onFailure(int code, DownloadTask task);
    }
}
