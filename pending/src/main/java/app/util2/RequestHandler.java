/*
 * Adapts a single owner object to six callback interfaces, and each method casts owner to the type
 * it expects. An instance therefore serves only the interface whose owner type matches. The
 * methods scale a duration through a speed processor, reset an uploader's metrics, report export
 * progress, title editor tabs and tell analytics listeners that a seek started. The last one sends
 * a gzip-compressed JSON POST and turns the reply into a response holding a status, an optional
 * redirect URL and a next-request delay.
 */
package app.util2;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.services.MediaProcessor;
import com.alroren.storymaker.services.StoryMakerExportService;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import analytics.AnalyticsListener;
import audio.AudioSink;
import audio.SpeedProcessor;
import cct.CctTransportBackend;
import app.ui.editor.EditImageFragment;
import encoders.EncodingException;
import listeners.ListenerNotifier;
import logging.TransportLog;
import app.story.adapter.EditorPagerAdapter;
import protocol.ParsedResponse;
import protocol.ResponseParser;
import retries.RetryPolicy;
import stats.Statistics;
import stats.StatisticsListener;
import kotlin.jvm.internal.Intrinsics;
import uploads.Uploader;

public final class RequestHandler implements PlayerInternal.Operation, ListenerNotifier.Event, AudioSink.ProcessorChain, StatisticsListener, TabLayoutMediator.TabConfigurationStrategy, RetryPolicy.Attempt {
    /**
     * Its runtime type decides which method may be called; calling any other method throws
     * ClassCastException.
     */
    public final Object owner;

    public RequestHandler(Object owner) {
        this.owner = owner;
    }

    @Override
    public final long mapDuration(long duration) {
        // The result is whatever duration the owning speed processor computes after its speed
        // scaling.
        return ((SpeedProcessor) this.owner).scaleDuration(duration);
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.owner;
        // The operation is run only for this reset, so it returns null.
        uploader.metricsStore.reset();
        return null;
    }

    @Override
    public final void onStatistics(Statistics statistics) {
        MediaProcessor mediaProcessor = (MediaProcessor) this.owner;
        Intrinsics.checkNotNullParameter(mediaProcessor, "this$0");
        // Statistics from any other session are ignored, so only the processor's own session
        // reports progress.
        if (statistics.sessionId == mediaProcessor.sessionId) {
            long totalBits = mediaProcessor.totalBits;
            StoryMakerExportService.Companion companion = StoryMakerExportService.Companion;
            StoryMakerExportService.Companion sameCompanion = StoryMakerExportService.Companion;
            // Bytes processed so far, in bits, against the expected total
            float progress = (statistics.size * 8.0f) / totalBits;
            // Example: 250000 bytes against totalBits 4000000 gives 2000000 / 4000000 = 0.5.
            mediaProcessor.progressListener.onProgress(progress);
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        EditImageFragment editImageFragment = (EditImageFragment) this.owner;
        int zeroIndex = EditImageFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(editImageFragment, "this$0");
        EditorPagerAdapter pagerAdapter = editImageFragment.getPagerAdapter();
        Objects.requireNonNull(pagerAdapter);
        String title;
        // Positions 0, 1 and 2 map to the adjust, filter and crop titles, and any other position
        // gets an empty title.
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    title = "";
                } else {
                    title = pagerAdapter.fragment.getString(R.string.crop);
                    Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.crop)");
                }
            } else {
                title = pagerAdapter.fragment.getString(R.string.filter);
                Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.filter)");
            }
        } else {
            title = pagerAdapter.fragment.getString(R.string.adjust);
            Intrinsics.checkNotNullExpressionValue(title, "fragment.getString(R.string.adjust)");
        }
        tab.c(title);
    }

    /**
     * Replayed as a listener event, it calls onSeekStarted on each analytics listener it is given.
     */
    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onSeekStarted();
    }

    /**
     * Write-side failures become responses instead of exceptions: connect and unknown-host errors
     * give 500, and encoding or other I/O errors give 400. IOExceptions from opening the
     * connection, reading the status or reading the reply still propagate to the caller.
     */
    @Override
    public final Object attempt(Object value) throws IOException {
        CctTransportBackend backend = (CctTransportBackend) this.owner;
        CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) value;
        Objects.requireNonNull(backend);
        TransportLog.info("Making request to: %s", request.url);
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        // The connect timeout is fixed at 30000 ms, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed here, so 301, 302 and 307 reach the check below and go back
        // to the caller with their Location.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            // Closing the gzip stream writes its trailer before the output stream is closed. On
            // failure, each close error is added as suppressed to the original throwable.
            OutputStream outputStream = connection.getOutputStream();
            try {
                GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
                try {
                    backend.dataEncoder.encode(request.requestBody, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                } catch (Throwable th) {
                    try {
                        gzipStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                    throw th;
                }
                gzipStream.close();
            } catch (Throwable th) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (ConnectException | UnknownHostException e) {
            // These are caught before the broader IOException clause because both are subclasses
            // of it.
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new CctTransportBackend.HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new CctTransportBackend.HttpResponse(400, null, 0L);
        }
        // Reading the status waits for the server's reply, and any IOException here is not caught.
        int responseCode = connection.getResponseCode();
        TransportLog.info("Status Code: %d", responseCode);
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
        // Redirects hand back the new location for the caller to retry against
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            // The redirect response carries the Location as a URL and a zero delay.
            return new CctTransportBackend.HttpResponse(responseCode, new URL(location), 0L);
        }
        // Any other non-200 status, including other 2xx codes, returns without parsing a body and
        // with a zero delay.
        if (responseCode != 200) {
            return new CctTransportBackend.HttpResponse(responseCode, null, 0L);
        }
        CctTransportBackend.HttpResponse response;
        try (InputStream inputStream = connection.getInputStream()) {
            InputStream stream;
            // The body is decompressed only when the server labels it gzip, because
            // Accept-Encoding allows gzip but does not require it.
            if ("gzip".equals(connection.getHeaderField("Content-Encoding"))) {
                stream = new GZIPInputStream(inputStream);
            } else {
                stream = inputStream;
            }
            try {
                // Only the parsed next-request delay is kept from the reply body.
                long nextRequestMillis = ((ParsedResponse) ResponseParser.parse(new BufferedReader(new InputStreamReader(stream)))).nextRequestMillis;
                response = new CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis);
            } catch (Throwable th) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable closeError) {
                        th.addSuppressed(closeError);
                    }
                }
                throw th;
            }
            if (stream != null) {
                stream.close();
            }
        }
        return response;
    }
}
