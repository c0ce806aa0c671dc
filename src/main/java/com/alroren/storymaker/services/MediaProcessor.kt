/*
 * Runs the audio stage after the story video is rendered to srcVideo. processExport picks one
 * route: merge untouched music straight in, trim and filter the music first, apply only the
 * video's own volume, or hand the file straight to ExportFinalStep. Every FFmpegKit run stores its
 * sessionId in ffmpegSessionId so a cancel can stop it, and every entry point returns early once
 * cancelled is set. Each completion callback receives this processor and the file it produced.
 * Progress and failure go to callback.
 */
package com.alroren.storymaker.services

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.utils.DebugLog
import app.models.AudioModel
import com.arthenica.ffmpegkit.FFmpegKit
import java.io.File
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import utils.FileUtils
import logging.SessionCallbacks
import logging.LogCallbacks
import logging.VolumeCallbacks
import logging.TrimCallbacks
import completion.MergeResultCallback
import completion.MergeAudioResultCallback
import completion.TrimResultCallback
import completion.VolumeResultCallback
import statistics.MergeProgressCallback
import statistics.MergeAudioProgressCallback
import progress.VolumeProgressCallback

class MediaProcessor(
    val context: Context,
    val srcVideo: String,
    val maxDuration: Long,
    val lastPath: String,
    val volume: Float,
    val model: AudioModel?,
    val callback: BaseExportService.ExportProgressCallback
) {

    /**
     * Set from StoryMakerExportService.cancelExport on another call path, so it is atomic.
     */
    val cancelled = AtomicBoolean(false)
    /**
     * A placeholder id until an FFmpeg session is started. Cancelling before that passes this
     * value to nativeFFmpegCancel, which ignores an id with no running session.
     */
    var ffmpegSessionId: Long = 999999
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Each call makes a new cached thread pool and runs ExportFinalStep on it with the given path
     * and listener.
     */
    fun processInBackground(path: String?, listener: BaseExportService.ExportProgressCallback) {
        if(cancelled.get()){
            return
        }
        Executors.newCachedThreadPool().execute(ExportFinalStep(this, path, listener, 3))
    }

    /**
     * Does nothing when audioPath is null. baseProgress and progressWeight are passed to the
     * progress callback; processExport uses 0 and 8.
     */
    fun mergeAudioIntoVideo(audioPath: String?, baseProgress: Float, progressWeight: Float) {
        if(cancelled.get()){
            return
        }
        DebugLog.d("dwww merge aud to video $baseProgress $volume")
        if (audioPath != null) {
            // The merged result goes to the path from FileUtils.getResultVideoPath.
            val sdcardAudio = FileUtils.getResultVideoPath(context)
            //check volume
            if (volume == 0f) {
                // lặp lại audio vô hạn, rồi cắt bằng -shortest
                val cmd = String.format(
                    Locale.ENGLISH,
                    "-i \"%s\" -stream_loop -1 -i \"%s\" -map 0:v -map 1:a -c:v copy -shortest \"%s\"",
                    srcVideo,
                    audioPath,
                    sdcardAudio
                )

                // Keeps the session id so cancelExport can stop this merge.
                ffmpegSessionId = FFmpegKit.executeAsync(
                    cmd,
                    MergeResultCallback(this, sdcardAudio),
                    SessionCallbacks.logCallback,
                    MergeProgressCallback(this, progressWeight, baseProgress)
                ).sessionId
            } else {
                // Scales the video's audio by volume, mixes it with the looped music, and
                // downmixes to stereo. For example, volume 0.5 is written as "0.500", with a dot
                // because of Locale.ENGLISH.
                val mergeCommand = String.format(
                    Locale.ENGLISH,
                    "-i \"%s\" -stream_loop -1 -i \"%s\" -filter_complex \"[0:a]volume=%.3f[a0];[a0][1:a]amerge=inputs=2[out]\" -map 0:v -map \"[out]\" -c:v copy -ac 2 -shortest -y \"%s\"",
                    srcVideo, audioPath, volume, sdcardAudio
                )

                DebugLog.d("zzzzz mergeCommand $mergeCommand")

                ffmpegSessionId = FFmpegKit.executeAsync(
                    mergeCommand,
                    MergeAudioResultCallback(this, sdcardAudio),
                    LogCallbacks.logCallback,
                    MergeAudioProgressCallback(this, progressWeight, baseProgress)
                ).sessionId
            }
        }
    }

    /**
     * Music with a non-empty path and all defaults is merged directly. Music with any changed
     * setting is trimmed and filtered first. With no music, only the video's own volume is
     * handled.
     */
    fun processExport() {
        if(cancelled.get()){
            return
        }
        val music = this.model

        // A model without a path is no music: the export goes on as for no model.
        if (music != null && music.path.isNotEmpty()) {
            // Whether the music keeps its default trim, speed and volume.
            val isDefault = music.startInMs == 0L &&
                    music.endInMs == -1L &&
                    music.speed == 1f &&
                    music.volume == 1f

            // Untouched music needs no pre-processing, so its original file is merged directly.
            if (isDefault) {

                val perVideoPath = music.path

                /**
                 * merge audio
                 */
                mergeAudioIntoVideo(perVideoPath, 0f, 8f)
            } else {
                /**
                 * trim audio
                 */
                val isCancelled = this.cancelled.get()
                // Checks cancellation again before writing the trimmed file.
                if (isCancelled) {
                    return
                } else {

                    val context = context
                    // Fixed output file under EpicReel/temp/music in the app's external files
                    // directory. Missing folders are created, and each trim overwrites the
                    // previous one.
                    val sdcardOutput: String = context.getExternalFilesDir("EpicReel")
                        .let { File(it, "temp") }
                        .also { if (!it.exists()) it.mkdirs() }
                        .let { File(it, "music") }
                        .also { if (!it.exists()) it.mkdirs() }
                        .absolutePath + File.separator + "Default_cut_music_2.aac"

            val musicPath = music.path
            val speed = music.speed
            val musicVolume = music.volume

            val volumeFilter: String
            val tempoFilter: String
            val builder = StringBuilder()
            volumeFilter = String.format(Locale.US, "volume=%.3f", musicVolume)
            tempoFilter = String.format(Locale.US, "atempo=%.3f", speed)

            // The volume and speed filters are joined with a comma, for example
            // "volume=0.800,atempo=1.500". If both values are 1, no -af is added.
            if (musicVolume != 1.0f && speed != 1.0f) {
                builder.append(volumeFilter).append(",").append(tempoFilter)
            } else if (speed != 1.0f) {
                builder.append(tempoFilter)
            } else if (musicVolume != 1.0f) {
                builder.append(volumeFilter)
            }

            val command = ArrayList<String>()
            command.add("-i")
            command.add(musicPath)
            var startMs = music.startInMs
            var endMs = music.endInMs
            // An end of -1 means the track's end.
            if (endMs == -1L) endMs = music.totalDuration
            var duration = endMs - startMs
            // Caps the music at the video length. For example, start 5000, end -1, total 60000 and
            // maxDuration 30000 give end 35000.
            if (duration > maxDuration) { // adjust audio with video
                endMs = startMs + maxDuration
            }
            // When the end is the track's own end, it is reset to -1 so no -t is added and FFmpeg
            // reads to the end.
            if (endMs == music.totalDuration) {
                endMs = -1
            }

            // Start time in seconds with three decimals, for example 5000 ms becomes "5.000".
            if (startMs != 0L) {
                command.add("-ss")
                command.add(String.format(Locale.US, "%.3f", startMs / 1000f))
            }
            if (endMs != -1L) {
                // -t measures the output after atempo, so it is divided by speed. For example,
                // 30000 ms at speed 1.5 gives "20.000".
                duration = endMs - startMs
                command.add("-t")
                command.add(String.format(Locale.US, "%.3f", duration / 1000f / speed))
            }

            if (builder.isNotEmpty()) {
                command.add("-af")
                command.add(builder.toString())
            }

            // Encodes at 128 kb/s and 44.1 kHz, and -y lets the fixed output file be overwritten.
            command.add("-b:a")
            command.add("128k")
            command.add("-ar")
            command.add("44100")
            command.add("-y")

            // Copies the arguments and appends the output path as the last element.
            val params = arrayOfNulls<String>(command.size + 1)
            System.arraycopy(command.toTypedArray(), 0, params, 0, command.size)
            params[params.size - 1] = sdcardOutput
            DebugLog.d("zzzz trimAudio ffmpeg ${TextUtils.join(" ", params)}")
            // Keeps the trim session id so cancelExport can stop it.
            ffmpegSessionId = FFmpegKit.executeWithArgumentsAsync(
                params,
                TrimResultCallback(this, sdcardOutput),
                TrimCallbacks.logCallback,
                MusicTrimProgressCallback(this, music, 3)
            ).sessionId

                }
            }
        } else {
            /**
             * None audio, to gain before merge audio
             */
            if (volume > 0 && volume != 1.0f) {
                // Only a volume above 0 and not 1 needs re-encoding of the video's own audio. For
                // example, 0.5 halves it while the video is copied.
                val sdcardPath = FileUtils.getResultVideoPath(context)

                /**
                 * adjust audio volume
                 */
                val mergeCommand = String.format(
                    Locale.ENGLISH,
                    "-i \"%s\" -filter:a \"volume=%.3f\" -c:v copy -preset ultrafast \"%s\"",
                    srcVideo, volume, sdcardPath
                )

                // Keeps the session id so cancelExport can stop the volume pass.
                ffmpegSessionId = FFmpegKit.executeAsync(
                    mergeCommand,
                    VolumeResultCallback(this, sdcardPath),
                    VolumeCallbacks.logCallback,
                    VolumeProgressCallback(this)
                )
                    .sessionId
            } else {

                // Nothing needs changing, so the audio share is reported as done at once: 8, which
                // reaches the client as 100 through ExportProgressForwarder.
                callback.onProgress(8f)

                // Only exceptions thrown while scheduling are caught. Then both the rendered file
                // and lastPath are deleted and failure is reported.
                try {
                    processInBackground(
                        srcVideo,
                        callback
                    )
                } catch (e: Exception) {
                    File(srcVideo).delete()
                    File(lastPath).delete()
                    callback.onFinish(false, cancelled.get())
                }
            }
        }
    }
}
