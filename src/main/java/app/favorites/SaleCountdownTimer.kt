/*
 * Counts down a sale on a PremiumFragment once per second and writes hours, minutes and seconds
 * into its binding. When time runs out, it hides the sale views, clears the billing sale flag and
 * refreshes the plan prices.
 */
package app.favorites

import android.os.CountDownTimer
import android.view.View
import app.billing.BillingManager
import java.util.Locale

class SaleCountdownTimer(private val host: PremiumFragment, millisInFuture: Long)
    : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        val totalSeconds = millisUntilFinished / 1000
        val remainingSeconds = totalSeconds % 60
        val remainingMinutes = (totalSeconds / 60) % 60
        val remainingHours = (totalSeconds / 3600) % 24
        val remainingDays = (totalSeconds / (3600 * 24))
        // Days are folded into hours, so hours can pass 24. For example, 90,061,000 ms is 90,061
        // s, which gives 1 day and 1 hour, shown as 25:01:01.
        val hours = remainingDays * 24 + remainingHours

        host.binding.tvHours.text = String.format(Locale.getDefault(), "%02d", hours)
        host.binding.tvMinutes.text = String.format(Locale.getDefault(), "%02d", remainingMinutes)
        host.binding.tvSeconds.text = String.format(Locale.getDefault(), "%02d", remainingSeconds)
    }

    /**
     * The sale flag is cleared before updatePlanPrices runs, so the price refresh sees that the
     * sale has ended.
     */
    override fun onFinish() {
        host.binding.layoutSaleTimer.visibility = View.GONE
        host.binding.layoutSaleBadge.visibility = View.GONE
        BillingManager.instance.hasSale.set(false)
        host.updatePlanPrices()
    }
}
