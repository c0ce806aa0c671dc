/*
 * Runs the full story export. handleIntent reads the output path, audio model, volume, size and
 * Lottie JSON from the intent. It renders EditorData.Holder.current into a temp MP4 with
 * VideoExporter, and on success passes that file to MediaProcessor together with an
 * ExportProgressForwarder. Rendering reports progress from 0 to 92 and the audio stage continues
 * from there. cancelExport stops whichever stage exists, and the companion functions start, bind
 * and stop the service.
 */
package com.alroren.storymaker.services

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import app.models.AudioModel
import app.models.BackgroundGradient
import com.arthenica.ffmpegkit.FFmpegKitConfig
import java.io.File
import app.filters.FilterResolver
import editor.EditorData
import renderer.VideoExporter

class StoryMakerExportService : ForegroundExportService() {

    /**
     * Null until rendering succeeds. cancelExport reads it along with videoExporter.
     */
    var audioProcessor: MediaProcessor? = null
    var videoExporter: VideoExporter? = null
    /**
     * Set by a bound client and told when VideoExporter reports onReady.
     */
    var readyListener: ExportReadyListener? = null
    override fun handleIntent(intent: Intent) {
        val outputPath = intent.getStringExtra("export-video-output-path-extras") ?: ""

        // From Android 13 the typed getParcelableExtra is used, and older versions use the
        // deprecated cast form.
        val model = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("export-audio-model-extras", AudioModel::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("export-audio-model-extras") as AudioModel?
        }
        // Defaults to 0 when absent, as in intents from exportVideo. With music, the video's own
        // sound is then replaced by the music. Without music, the rendered audio is kept
        // unchanged.
        val volume = intent.getFloatExtra("export-data-video-volume-extras", 0f)
        // Width and height default to 1 when missing.
        val refW = intent.getIntExtra("export-video-width-extras", 1)
        val refH = intent.getIntExtra("export-video-height-extras", 1)

        val lottieJson = intent.getStringExtra("export-lottie-json-config-extras") ?: ""
        val cacheRoot = File(getExternalFilesDir("EpicReel"), "temp")
        if (!cacheRoot.exists()) cacheRoot.mkdirs()

        val videoCacheDir = File(cacheRoot, "video")
        if (!videoCacheDir.exists()) videoCacheDir.mkdirs()

        // Fixed path overwritten by each export. The same file becomes MediaProcessor's srcVideo.
        val tempVideoOutputPath = File(videoCacheDir, "OutputTemp.mp4").absolutePath
        videoExporter = VideoExporter(
            applicationContext,
            object : VideoExporter.Callback {
                override fun onProgress(progress: Float) {
                    // The renderer's fraction is scaled into the 0 to 92 share, for example 0.5
                    // becomes 46.
                    progressCallback?.onProgress(progress * 100 * 0.92f)
                }

                override fun onReady() {
                    readyListener?.onPrepared()
                }

                override fun onError() {

                }

                override fun onFinish(isSuccess: Boolean, isCancelled: Boolean) {

                    // Success starts the audio stage. Cancellation and failure both end the
                    // service and drop progressCallback, differing only in the isCancelled flag.
                    if (isSuccess) {
                        progressCallback?.onProgress(92f)
                        audioProcessor = MediaProcessor(
                            this@StoryMakerExportService,
                            tempVideoOutputPath,
                            EditorData.Holder.current.maxDuration,
                            outputPath,
                            volume,
                            model,
                            ExportProgressForwarder(this@StoryMakerExportService)
                        )
                        audioProcessor?.processExport()
                    } else if (isCancelled) {
                        progressCallback?.onFinish(false, true)
                        stopForeground(true)
                        stopSelf()
                        progressCallback = null
                    } else {
                        progressCallback?.onFinish(false, false)
                        stopForeground(true)
                        stopSelf()
                        progressCallback = null
                    }
                }
            }
        )

        videoExporter?.let { exporter ->
            exporter.setOutputPath(tempVideoOutputPath)

            // Copies the editor's stickers, background (a new BackgroundGradient when null) and
            // filter into the exporter. Overlays are appended to exporter.stickers after the
            // stickers are set.
            EditorData.Holder.current.apply {
                if (stickers.isNotEmpty()) {
                    exporter.setStickers(stickers)
                }
                exporter.setBackground(background ?: BackgroundGradient())
                FilterResolver.createFilterForType(applicationContext, filterType).let { filter ->
                    exporter.setFilter(filter)
                }
                if (overlays != null) {
                    exporter.stickers.addAll(listOf(overlays!!))
                }
            }

            exporter.setSize(refW, refH)

            exporter.setLottieJson(lottieJson)

            // Called last, after the output path, content, size and Lottie JSON are set.
            exporter.updateRenderVideoThread()
        }


    }

    /**
     * During rendering only videoExporter exists. After it, setting cancelled makes
     * MediaProcessor's later steps return, and the current FFmpeg session is cancelled by id.
     */
    override fun cancelExport() {
        audioProcessor?.let {
            it.cancelled.set(true)
            FFmpegKitConfig.nativeFFmpegCancel(it.ffmpegSessionId)
        }
        videoExporter?.let {
            it.active = false
            it.running.set(false)
        }
    }


    interface ExportReadyListener {
        fun onPrepared()
    }

    companion object {
        /**
         * Starts the export of the editor's current story to outputPath. bitRate and frameRate are
         * not passed on: the renderer takes only the size.
         */
        fun exportVideo(
            context: Context?, width: Int, height: Int, bitRate: Int, frameRate: Int,
            outputPath: String, lottieJson: String, audioModel: AudioModel?
        ) {
            // A null context does nothing.
            context ?: return
            val intent = Intent(context, StoryMakerExportService::class.java)
                .setAction("com.action.ExportVideo")
                .putExtra("export-video-output-path-extras", outputPath)
                .putExtra("export-audio-model-extras", audioModel)
                .putExtra("export-video-width-extras", width)
                .putExtra("export-video-height-extras", height)
                .putExtra("export-lottie-json-config-extras", lottieJson)
            // Uses the action that BaseExportService checks for free space before exporting.
            context.startService(intent)
        }

        fun bind(context: Context?, connection: ServiceConnection) {
            // BIND_AUTO_CREATE creates the service if needed, and the client receives a
            // LocalBinder.
            context?.bindService(Intent(context, StoryMakerExportService::class.java), connection, Context.BIND_AUTO_CREATE)
        }

        fun stop(context: Context?) {
            context ?: return
            // Sent as an action instead of stopService, so that cancelExport runs.
            context.startService(Intent(context, StoryMakerExportService::class.java).setAction("com.action.StopExportVideo"))
        }
    }
}
