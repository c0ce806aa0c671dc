package com.alroren.storymaker.services

import androidx.activity.s_2

class ExportProgressForwarder(
    val service: StoryMakerExportService
) : BaseExportService.ExportProgressCallback {

    override fun onProgress(progress: Float) {
        s_2.p("onRecordProgress 111 $progress")
        // Audio-stage progress is shifted past the 92 reserved for rendering.
        service.progressCallback?.onProgress(progress + 92f)
    }

    override fun onFinish(isSuccess: Boolean, isCancelled: Boolean) {
        s_2.p("onRecordFinish $isSuccess")
        // This is the final step of every export that reaches audio processing. The service stops
        // and drops its listener so no further events are sent.
        service.progressCallback?.onFinish(isSuccess, isCancelled)
        service.stopForeground(true)
        service.stopSelf()
        service.progressCallback = null
    }
}
