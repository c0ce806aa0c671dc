/*
 * Passes MediaProcessor's callbacks on to the service's progressCallback, shifting progress up by
 * 92. When the export finishes it stops the service and drops the client callback.
 */
package com.alroren.storymaker.services

import app.utils.DebugLog

class ExportProgressForwarder(
    val service: StoryMakerExportService
) : BaseExportService.ExportProgressCallback {

    override fun onProgress(progress: Float) {
        DebugLog.d("onRecordProgress 111 $progress")
        // For example, an audio-stage value of 8 reaches the client as 100.
        service.progressCallback?.onProgress(progress + 92f)
    }

    override fun onFinish(isSuccess: Boolean, isCancelled: Boolean) {
        DebugLog.d("onRecordFinish $isSuccess")
        service.progressCallback?.onFinish(isSuccess, isCancelled)
        service.stopForeground(true)
        service.stopSelf()
        service.progressCallback = null
    }
}
