package ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ads.AdBannerHelper
import ads.AfterAdCallback
import ads.BannerAdListener
import ads.CollapsiblePosition
import ads.InterstitialAds
import app.favorites.PremiumFragment
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.alroren.storymaker.models.Story
import com.alroren.storymaker.ui.ExoPlayerUltraPowerActivity
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import config.RemoteConfigHelper
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import media.MediaItem
import utils.AnalyticsHub

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    enum class LifecycleState {
        CREATED, STARTED, STOPPED
    }

    lateinit var binding: VB

    @JvmName("bindingValue")
    fun getBinding(): VB = binding

    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val hostActivity by lazy { activity as? BaseActivity<*> }
    /**
     * Atomic so the state can be read from other threads while lifecycle callbacks update it.
     */
    val lifecycleState: AtomicReference<LifecycleState> = AtomicReference(LifecycleState.CREATED)

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(inflater, container)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        lifecycleState.set(LifecycleState.STARTED)
    }

    override fun onStop() {
        // Marked STOPPED before super.onStop so code reacting during the stop already sees the new
        // state.
        lifecycleState.set(LifecycleState.STOPPED)
        super.onStop()
    }

    /**
     * Final so setupViews then onViewReady always run in this order after the view exists.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        initView()
        onViewReady()
    }

    /**
     * Get the instance of the base activity if possible; resolved once.
     *
     * @return the host activity, or null if it is not a [BaseActivity]
     */
    fun getBaseActivity(): BaseActivity<*>? = hostActivity

    @get:JvmName("baseActivityOrNull")
    val baseActivity: BaseActivity<*>? get() = hostActivity

    /**
     * Pops the back stack of the host activity if it is a [BaseActivity].
     */
    open fun popBackStackIfPossible() {
        getBaseActivity()?.popBackStack()
    }

    /**
     * Get the handler bound to the main looper
     *
     * @return the handler
     */
    val mainHandler: Handler get() = handler

    /***
     * Logs an analytics event with an optional parameter bundle.
     *
     * @param name the name of the event
     * @param payload the payload of the event
     */
    fun logEvent(name: String, payload: Bundle? = null) {
        if (payload == null) {
            AnalyticsHub.Instance.hub.analyticsHub?.logEvent(name, null)
        } else {
            AnalyticsHub.Instance.hub.analyticsHub?.logEvent(name, payload)
        }
    }

    /**
     * Logs the story click event to analytics.
     *
     * @param category the category of the event
     * @param story the story to be logged
     */
    fun logStoryClick(category: String?, story: Story) {
        AnalyticsHub.StoryAnalytics.logStory(
            category,
            story.assetJsonPath,
            story.catName,
            !story.isPremium
        )
    }

    /**
     * Plays the video for the given path after the interstitial ad step.
     *
     * @param videoPathFile the path of the video file
     */
    fun playVideo(videoPathFile: String) {
        // Only the path is set; the other MediaItem fields keep their defaults.
        val mediaItem: MediaItem = MediaItem(path = videoPathFile)

        runAfterAd("play video", object : AfterAdCallback {
            override fun afterAd() {
                // The context is checked when the callback runs, since the fragment may be
                // detached by then.
                context?.let { ctx ->
                    ExoPlayerUltraPowerActivity.start(ctx, mediaItem)
                }
                AnalyticsHub
                    .Instance
                    .hub
                    .analyticsHub
                    ?.logEvent("on_play_video", null)
            }
        })
    }

    /**
     * Shows an interstitial ad if needed
     *
     * @param renewAdObject passed to the ad fragment as "show_ad_when_back"
     * @param onAdDismiss run right away when ads are off, otherwise handed to the ad fragment
     */
    @JvmOverloads
    fun showInterstitialAd(renewAdObject: Boolean = true, onAdDismiss: (() -> Unit)? = null) {
        val closable = renewAdObject
        val afterAdAction = onAdDismiss
        // With ads blocked, the follow-up action runs at once and no fragment is opened.
        if (MyApplication.adGate.isBlocked()) {
            afterAdAction?.invoke()
            return
        }

        // With no BaseActivity host, nothing opens and afterAdAction is never run.
        getBaseActivity()?.let {
            PremiumFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_ad_when_back", closable)
                }
                // The ad fragment takes over the follow-up action as its back action.
                backAction = afterAdAction
            }.also { premiumFragment ->
                BaseActivity.openFragment(it, premiumFragment, replace = false)
            }
        }
    }

    /**
     * Loads a banner ad into the given container
     *
     * @param bannerViewContainer the ad view container
     */
    fun loadBanner(bannerViewContainer: FrameLayout) {
        val activity = activity

        val isBlocked = MyApplication.adGate.isBlocked()

        if (isBlocked) {
            return
        }

        // Defaults to the collapsible banner when the config call throws.
        val useCollapsibleBanner = try {
            RemoteConfigHelper
                .instance()
                .getBoolean("use_collapsible_banner")
        } catch (e: Exception) {
            true
        }

        if (activity == null) {
            return
        }

        val unitId: String = if (useCollapsibleBanner) {
            activity.getString(R.string.admob_collapsible_banner_id)
        } else {
            activity.getString(R.string.admob_banner_id)
        }
        val bannerAdHelper = AdBannerHelper()

        try {
            // An empty unit id hides the container instead of creating an AdView.
            if (!isBlocked && unitId.isNotEmpty()) {
                bannerViewContainer.visibility = View.VISIBLE

                val adView = AdView(activity)
                bannerAdHelper.bannerAd = adView
                adView.adUnitId = unitId
                bannerAdHelper.bannerAd?.setAdSize(bannerAdHelper.getAdSize(activity, bannerViewContainer))

                val adRequest: AdRequest = when (bannerAdHelper.collapsiblePositionType) {
                    CollapsiblePosition.Top -> {
                        val builder = AdRequest.Builder()
                        val extras = Bundle()
                        extras.putString("collapsible", "top")
                        // Each collapsible request carries a new random id.
                        extras.putString("collapsible_request_id", UUID.randomUUID().toString())
                        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                        builder.build()
                    }
                    CollapsiblePosition.Bottom -> {
                        val builder = AdRequest.Builder()
                        val extras = Bundle()
                        extras.putString("collapsible", "bottom")
                        extras.putString("collapsible_request_id", UUID.randomUUID().toString())
                        builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                        builder.build()
                    }
                    CollapsiblePosition.Default -> {
                        AdRequest.Builder().build()
                    }
                }

                bannerAdHelper.bannerAd?.loadAd(adRequest)
                bannerAdHelper.bannerAd?.adListener = BannerAdListener(bannerAdHelper, bannerViewContainer)
            } else {
                bannerViewContainer.apply {
                    removeAllViews()
                    visibility = View.GONE
                }
            }
        } catch (e: Exception) {
            // Any failure while building or loading leaves the container empty and hidden.
            bannerViewContainer.apply {
                removeAllViews()
                visibility = View.GONE
            }
            Log.e(bannerAdHelper.logTag, e.message.toString())
        }
    }

    /**
     * Runs the task after a fullscreen ad is shown.
     *
     * @param adTag the ad tag
     * @param afterAdTask the task to run after displaying an ad
     */
    fun runAfterAd( adTag: String, afterAdTask: AfterAdCallback? = null) {
        InterstitialAds.showInterstitial(activity, adTag, afterAdTask)
    }

    /**
     * Hides the keyboard and clear the focus of the given view.
     *
     * @param editView the edit view with focus.
     */
    fun hideKeyboard(editView: View) {
        // Returns quietly when detached, since there is no context for the input manager.
        val context: Context = context ?: return

        if (editView.isFocused) {
            editView.clearFocus()
        }
        val imm: InputMethodManager? = context.getSystemService(InputMethodManager::class.java)
        imm?.hideSoftInputFromWindow(editView.windowToken, 0)
    }

    /**
     * Shows the keyboard for the given edit view.
     *
     * @param editView the edit view to show the keyboard for
     */
    fun showKeyboard(editView: View) {
        val context: Context = context ?: return

        // Focus is requested first because showSoftInput acts on the focused view.
        if (!editView.isFocused) {
            editView.requestFocus()
        }
        val imm = context.getSystemService(InputMethodManager::class.java)
        imm?.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT)
    }



    /**
     * All views will be setup here where data is passed into them.
     * This is called from onViewCreated.
     */
    open fun setupViews() {
    }

    /**
     * Called from onViewCreated after [setupViews], for screens that set up their views here.
     */
    open fun initView() {
    }

    /**
     * Called from onViewCreated after [setupViews]; by default it tracks the screen.
     */
    open fun onViewReady() {
        trackScreen()
    }

    /**
     * Logs that this screen was shown, for screens that override it (under either name).
     */
    open fun trackScreen() {
        logScreen()
    }

    open fun logScreen() {
    }

    fun trackStoryEvent(name: String, story: Story) = logStoryClick(name, story)

    /**
     * Back on this screen: by default it pops the back stack.
     */
    open fun onBackPressed() {
        popBackStackIfPossible()
    }

    /**
     * Logs that the screen [screenName] was shown.
     */
    fun trackScreen(screenName: String) = logEvent(screenName)

    fun trackScreenViewed(screenName: String) = logEvent(screenName)

    fun logScreen(screenName: String) = logEvent(screenName)

    fun logScreenEvent(screenName: String) = logEvent(screenName)

    fun closeScreen() = popBackStackIfPossible()

    fun navigateBack() = popBackStackIfPossible()

    fun openVideo(videoPathFile: String) = playVideo(videoPathFile)

    /**
     * Opens the premium screen for a VIP-only action.
     */
    fun showVipPrompt(closable: Boolean) = showInterstitialAd(closable)

    fun requireRootView(): View = requireView()

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) : VB
}
