package com.alroren.storymaker.services;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The export's final step (run on a background thread): the last stage's video is copied to the
 * export's output path, the temporary files are removed and the end is reported on the main
 * thread. kind picks the step (3 = this one).
 */
public final class ExportFinalStep implements Runnable {
    private final MediaProcessor processor;
    private final String path;
    private final BaseExportService.ExportProgressCallback listener;
    public final int kind;

    public ExportFinalStep(MediaProcessor processor, String path, BaseExportService.ExportProgressCallback listener, int kind) {
        this.processor = processor;
        this.path = path;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        boolean success = false;
        // A null path falls back to the source video, so source and the file deleted below can be
        // the same file.
        File source = new File(path == null ? processor.getSrcVideo() : path);
        File target = new File(processor.getLastPath());
        // A cancelled export or a missing source skips the copy, and success stays false.
        if (!processor.getCancelled().get() && source.isFile()) {
            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                success = true;
            } catch (IOException ex) {
                ex.printStackTrace();
                // A failed copy removes the partial target, so no truncated video is left at the
                // output path.
                target.delete();
            }
        }
        // Both files are deleted on every outcome, including cancel and failure.
        source.delete();
        new File(processor.getSrcVideo()).delete();
        boolean ok = success;
        // Cancellation is read after the copy, so a cancel during the copy is reported even when
        // the copy succeeded.
        boolean cancelled = processor.getCancelled().get();
        processor.getMainHandler().post(() -> {
            if (ok) {
                // Progress 8 is the top of the scale and is sent only on success, just before
                // onFinish.
                listener.onProgress(8f);
            }
            listener.onFinish(ok, cancelled);
        });
    }
}
