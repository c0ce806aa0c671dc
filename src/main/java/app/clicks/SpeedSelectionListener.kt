/*
 * Passes the picked speed to the dialog's callback at once, then dismisses the dialog on the main
 * thread 400 ms later.
 */
package app.clicks

import android.os.Handler
import android.os.Looper

class SpeedSelectionListener(val dialog: PlaySpeedDialog) : Function1<@ParameterName(name = "speedModel") PlaySpeedDialog.SpeedModel, Unit> {
    override final fun invoke(speedModel: PlaySpeedDialog.SpeedModel) {
        dialog.callback.invoke(speedModel)
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override final fun run() {
                dialog.dismiss()
            }
        }, 400)
    }
}
