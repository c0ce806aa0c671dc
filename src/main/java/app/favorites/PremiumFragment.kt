/*
 * Shows the premium purchase screen: it reads the current plan and sale state from the shared
 * BillingManager, shows prices for two alternative plans and a summary line, and starts a purchase
 * of the selected plan when Continue is tapped. setupViews registers the fragment as a purchase
 * listener, picks the two alternative plans from the current plan, and reads the sale end time
 * from remote config. onResume then uses that time for a countdown, which onPause cancels.
 * planType is the state all the views share: the plan buttons and hideOtherPlans change it, and
 * updatePlanPrices and updateContinueText must be rerun after each change.
 */
package app.favorites

import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import app.billing.BillingManager
import app.viewbinding.FragmentPremiumBinding
import app.viewmodels.CrownViewModel
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ui.BaseFragment
import java.util.Locale
import org.json.JSONObject
import orders.OrderHistory

class PremiumFragment : BaseFragment<FragmentPremiumBinding>(),
    BillingManager.PurchaseListener {

    /**
     * Runs 250 ms after the screen is popped, both from the close button and from
     * popBackStackIfPossible; when it is null, leaving may go through runAfterAd instead.
     */
    var backAction: (() -> Unit)? = null

    /**
     * The plan that Continue buys; it starts from BillingManager.currentPlanType and changes when
     * an alternative plan is tapped.
     */
    private var planType = PeriodType.YEAR_TRIAL
    /**
     * The two plans offered besides the current one; setupViews picks the pair so that, together
     * with the current plan, each PeriodType value appears once.
     */
    private var firstPlanType = PeriodType.MONTHLY_TRIAL
    private var secondPlanType = PeriodType.LIFETIME
    /**
     * Sale end in epoch milliseconds; it stays 0 when no sale is active.
     */
    private var saleEndTime = 0L
    private var countdownTimer: SaleCountdownTimer? = null
    private var showAdWhenBack = false

    private val viewModel: CrownViewModel by activityViewModels()

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPremiumBinding =
        FragmentPremiumBinding.inflate(inflater, container, false)

    override fun setupViews() {
        // A missing arguments bundle and a missing key both give false.
        showAdWhenBack = arguments?.getBoolean("show_ad_when_back") ?: false
        BillingManager.instance.apply {
            // The check keeps the fragment from being registered twice if views are set up again;
            // onDestroyView removes it.
            if (!listeners.contains(this@PremiumFragment)) {
                listeners.add(this@PremiumFragment)
            }
            planType = currentPlanType

            // Example: a current plan of YEAR_TRIAL gives MONTHLY_TRIAL as the first alternative
            // and LIFETIME as the second.
            when (planType) {
                PeriodType.MONTHLY_TRIAL -> {
                    firstPlanType = PeriodType.YEAR_TRIAL
                    secondPlanType = PeriodType.LIFETIME
                }

                PeriodType.YEAR_TRIAL -> {
                    firstPlanType = PeriodType.MONTHLY_TRIAL
                    secondPlanType = PeriodType.LIFETIME
                }

                PeriodType.LIFETIME -> {
                    firstPlanType = PeriodType.MONTHLY_TRIAL
                    secondPlanType = PeriodType.YEAR_TRIAL
                }
            }

            if (isSaleActive) {
                // An exception from remote config and an empty value both fall back to the same
                // JSON literal.
                val remoteConfig: String = try {
                    FirebaseRemoteConfig.getInstance().getString("sale_info")
                } catch (e: Exception) {
                    "{\"has_sale\": false}"
                }
                val saleInfo = if (TextUtils.isEmpty(remoteConfig)) "{\"has_sale\": false}" else remoteConfig
                val saleJson = JSONObject(saleInfo)

                // Throws when the sale config has no "sale_off" entry
                saleJson.getString("sale_off")
                // sale_time is in seconds and is scaled to milliseconds for comparison with
                // System.currentTimeMillis, so 5 becomes 5000.
                saleEndTime = saleJson.getLong("sale_time") * 1000
                binding.ivSaleOff.visibility = View.VISIBLE
            } else {
                binding.ivSaleOff.visibility = View.GONE
            }
        }

        // The original-price views show the regular price beside the sale price, so they are drawn
        // struck through.
        binding.pricePlanFirstOriginal.paintFlags =
            binding.pricePlanFirstOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.pricePlanSecondOriginal.paintFlags =
            binding.pricePlanSecondOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

        // Runs before the click listeners are set, so the first render uses the plan read above.
        updatePlanPrices()

        binding.btnClose.setOnClickListener {
            // Calls the base implementation directly, so the override's other-plans check and its
            // showAdWhenBack branch are not used here.
            super.popBackStackIfPossible()
            mainHandler.postDelayed({
                backAction?.invoke()
            }, 250L)
            // The ad runs only when there is no back action and adGate is not enabled;
            // onPremiumGranted enables it.
            if (backAction == null && !MyApplication.adGate.isEnabled()) {
                runAfterAd("back_premium_screen", null)
            }
        }
        // Shows the list of alternative plans in place of the main plan and the description;
        // hideOtherPlans reverses this.
        binding.tvOtherPlans.setOnClickListener {
            binding.llOtherPlans.visibility = View.VISIBLE
            binding.groupOtherPlans.visibility = View.GONE
            binding.groupVipDes.visibility = View.GONE
        }
        binding.btnExitSelectPlan.setOnClickListener {
            hideOtherPlans()
        }
        binding.planOtherFirst.setOnClickListener {
            // Prices and the Continue label both depend on planType, so both are redrawn after
            // each selection.
            planType = firstPlanType
            updatePlanPrices()
            updateContinueText()
        }
        binding.planOtherSecond.setOnClickListener {
            planType = secondPlanType
            updatePlanPrices()
            updateContinueText()
        }
        binding.btnContinue.setOnClickListener {
            BillingManager.instance.purchase(planType, this@PremiumFragment)
        }

        binding.btnContinue.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_zoom))
        binding.tvOtherPlans.paintFlags =
            binding.tvOtherPlans.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        updateContinueText()
    }

    override fun onResume() {
        super.onResume()
        val billingManager = BillingManager.instance
        if (billingManager.isSaleActive) {
            // 24 * 60 * 60 * 1000 is 86,400,000 ms, so the countdown shows only when the sale ends
            // within a day; otherwise the sale group stays hidden.
            if (saleEndTime - System.currentTimeMillis() <= 24 * 60 * 60 * 1000L) {
                binding.groupSaleOff.visibility = View.VISIBLE
                // A new timer is made on each resume with the time remaining at that moment;
                // onPause cancels it.
                countdownTimer = SaleCountdownTimer(
                    this,
                    saleEndTime - System.currentTimeMillis()
                ).apply {
                    start()
                }
            } else {
                binding.groupSaleOff.visibility = View.GONE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        countdownTimer?.cancel()
    }

    override fun onPremiumGranted() {
        // Enabling adGate here also turns off the close button's ad path afterwards.
        MyApplication.adGate.setEnabled(true)
        countdownTimer?.cancel()
        // Views are touched only while the fragment is added.
        if (isAdded) {
            binding.layoutLoading.visibility = View.VISIBLE
            viewModel.refresh()
            mainHandler.postDelayed({
                // Goes through this class's override after 250 ms.
                popBackStackIfPossible()
            }, 250L)
        }
    }

    override fun popBackStackIfPossible() {
        // Back first closes the alternative-plans list and keeps the screen open; only a second
        // back leaves.
        if (binding.llOtherPlans.visibility == View.VISIBLE) {
            hideOtherPlans()
            return
        }
        super.popBackStackIfPossible()
        if (backAction != null) {
            mainHandler.postDelayed({
                backAction?.invoke()
            }, 250L)
        } else if (showAdWhenBack) {
            runAfterAd("back_premium_screen")
        }
    }

    private fun hideOtherPlans() {
        BillingManager.instance.run {
            // Leaving the list discards any alternative the user picked and returns to the current
            // plan.
            planType = currentPlanType
        }
        binding.llOtherPlans.visibility = View.GONE
        binding.groupOtherPlans.visibility = View.VISIBLE
        binding.groupVipDes.visibility = View.VISIBLE
        updatePlanPrices()
        updateContinueText()
    }

    /**
     * Fills one plan row with the plan's price and name, and, only during a sale, the
     * struck-through regular price.
     */
    private fun bindPlanPrice(
        period: PeriodType,
        tvPeriodPrice: TextView,
        tvPlanType: TextView,
        tvPeriodPriceOriginal: TextView
    ) {
        val billingManager = BillingManager.instance
        if (billingManager.isSaleActive) {
            tvPeriodPriceOriginal.visibility = View.VISIBLE
        } else {
            tvPeriodPriceOriginal.visibility = View.GONE
        }

        when (period) {
            PeriodType.MONTHLY_TRIAL -> {
                tvPeriodPrice.text = billingManager.monthlyPrice
                if (billingManager.isSaleActive) {
                    tvPeriodPriceOriginal.text = billingManager.defaultMonthlyPrice
                }
                tvPlanType.setText(R.string.monthly)
            }

            PeriodType.YEAR_TRIAL -> {
                tvPeriodPrice.text = billingManager.yearlyPrice
                if (billingManager.isSaleActive) {
                    tvPeriodPriceOriginal.text = billingManager.defaultYearlyPrice
                }
                tvPlanType.setText(R.string.yearly)
            }

            PeriodType.LIFETIME -> {
                tvPeriodPrice.text = billingManager.lifetimePrice
                if (billingManager.isSaleActive) {
                    // Uses the same product ID and fallback as the lifetime branch of
                    // updatePlanPrices.
                    tvPeriodPriceOriginal.text =
                        billingManager.getPrice("com.package.iap.vip_lifetime", "\$69.99")
                }
                tvPlanType.setText(R.string.lifetime)
            }
        }
    }

    /**
     * Redraws both alternative rows, their selected state and the priceAfterTrial line from
     * planType and the billing state.
     */
    fun updatePlanPrices() {
        bindPlanPrice(
            firstPlanType,
            binding.pricePlanFirst,
            binding.tvPlanFirst,
            binding.pricePlanFirstOriginal
        )
        bindPlanPrice(
            secondPlanType,
            binding.pricePlanSecond,
            binding.tvPlanSecond,
            binding.pricePlanSecondOriginal
        )
        // The plan that Continue buys shows as selected.
        binding.planOtherFirst.isSelected = planType == firstPlanType
        binding.planOtherSecond.isSelected = planType == secondPlanType

        val billingManager = BillingManager.instance
        // The per-period price in the summary comes from the first active order. No active order
        // gives the yearly price per year, id "monthly" gives the monthly price, "lifetime" gives
        // the lifetime price, and any other id gives the yearly price.
        val activeOrders = OrderHistory.getOrders().filter { it.isActive }
        val (defaultPrice, subscription) = when {
            activeOrders.isEmpty() -> {
                Pair(billingManager.yearlyPrice, R.string.year)
            }

            else -> {
                when (activeOrders.first().id) {
                    "monthly" -> billingManager.monthlyPrice to R.string.month
                    "lifetime" -> billingManager.lifetimePrice to R.string.life_time
                    else -> billingManager.yearlyPrice to R.string.year
                }
            }
        }
        // The regular (pre-sale) price of the selected plan, which is struck through during a
        // sale.
        val price = when (planType) {
            PeriodType.MONTHLY_TRIAL -> BillingManager.instance.defaultMonthlyPrice
            PeriodType.YEAR_TRIAL -> BillingManager.instance.defaultYearlyPrice
            PeriodType.LIFETIME -> BillingManager.instance.getPrice("com.package.iap.vip_lifetime", "\$69.99")
        }
        val manager = BillingManager.instance
        // Trial wording is used only when billing is initialized and the plan is not LIFETIME;
        // updateContinueText uses the same condition.
        if (manager.isInitialized && planType != PeriodType.LIFETIME) {
            if (manager.isSaleActive) {
                // Example: a monthly plan with a sale active and no active orders gives, in order,
                // the then text, the regular monthly price, the yearly price, the year unit and
                // the after-trial text.
                val text = String.format(
                    Locale.getDefault(),
                    "%s %s %s/%s %s",
                    getString(R.string.then),
                    price,
                    defaultPrice,
                    getString(subscription),
                    getString(R.string.after_trial_ends)
                )
                // indexOf finds the first occurrence of price, and both spans cover that many
                // characters from there.
                val startPos = text.indexOf(price)
                val spannable = SpannableString(text)
                // The dimmed color and the strikethrough mark the regular price as replaced.
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#80ffffff")),
                    startPos,
                    startPos + price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StrikethroughSpan(),
                    startPos,
                    startPos + price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.priceAfterTrial.text = spannable
            } else {
                binding.priceAfterTrial.text = String.format(
                    Locale.getDefault(),
                    "%s %s/%s %s",
                    getString(R.string.then),
                    defaultPrice,
                    getString(subscription),
                    getString(R.string.after_trial_ends)
                )
            }
        } else {
            // Hides the free-trial label for LIFETIME or before billing is initialized.
            binding.try3DaysFree.visibility = View.GONE
            if (manager.isSaleActive) {
                // Same layout as the trial text, but led by a purchase description for the plan.
                val text = String.format(
                    Locale.getDefault(),
                    "%s: %s %s",
                    when (planType) {
                        PeriodType.MONTHLY_TRIAL -> getString(R.string.monthly_subscription_with)
                        PeriodType.YEAR_TRIAL -> getString(R.string.yearly_subscription_with)
                        PeriodType.LIFETIME -> getString(R.string.lifetime_purchase_for)
                    },
                    price,
                    defaultPrice
                )
                val startPos = text.indexOf(price)
                val spannable = SpannableString(text)
                spannable.setSpan(
                    ForegroundColorSpan(Color.parseColor("#80ffffff")),
                    startPos,
                    startPos + price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StrikethroughSpan(),
                    startPos,
                    startPos + price.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.priceAfterTrial.text = spannable
            } else {
                binding.priceAfterTrial.text = String.format(
                    Locale.getDefault(),
                    "%s: %s",
                    when (planType) {
                        PeriodType.MONTHLY_TRIAL -> getString(R.string.monthly_subscription_with)
                        PeriodType.YEAR_TRIAL -> getString(R.string.yearly_subscription_with)
                        PeriodType.LIFETIME -> getString(R.string.lifetime_purchase_for)
                    },
                    price
                )
            }
        }
    }

    private fun updateContinueText() {
        // The label follows the trial condition in updatePlanPrices: the 3-day trial text when the
        // plan can have a trial, otherwise a plain continue.
        binding.tvContinue.setText(
            if (BillingManager.instance.isInitialized && planType != PeriodType.LIFETIME) {
                R.string._3_days_free_trial
            } else {
                R.string.iap_continue
            }
        )
    }

    /**
     * Unregisters the fragment so that BillingManager stops calling back into a fragment whose
     * views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BillingManager.instance.run {
            if (listeners.contains(this@PremiumFragment)) {
                listeners.remove(this@PremiumFragment)
            }
        }
    }

    override fun onPremiumRemoved() {
    }

    override fun trackScreen() {
        // Logged under the screen_premium event name.
        logEvent("screen_premium")
    }

    companion object {
        const val DEFAULT_PLAN = 0
    }
}
