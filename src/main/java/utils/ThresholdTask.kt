package utils

import android.content.Context
import android.os.SystemClock

/**
 * A short CPU benchmark: times a fixed floating-point workload and reports whether it finished
 * within [thresholdMs] (remote config "cpu_thresh_hold"), i.e. whether the device is fast enough
 * for the better Lottie renderer.
 */
class ThresholdTask(
    private val context: Context?,
    private val thresholdMs: Long,
    private val onResult: (Boolean) -> Unit
) : Runnable {

    override fun run() {
        // elapsedRealtime is monotonic, so a clock change during the run does not skew the time.
        val start = SystemClock.elapsedRealtime()
        var acc = 0.0
        for (i in 1..WORKLOAD) {
            acc += Math.sqrt(i.toDouble()) * Math.sin(i.toDouble())
        }
        // An elapsed time equal to the threshold still counts as fast enough.
        val elapsed = SystemClock.elapsedRealtime() - start
        // acc is read so the loop cannot be dropped as dead code.
        onResult(elapsed <= thresholdMs && !acc.isNaN())
    }

    private companion object {
        const val WORKLOAD = 200_000
    }
}
