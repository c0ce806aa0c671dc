/*
 * Builds the home screen and picks one of two layouts from the remote config key layout_main_type:
 * 0 shows the vertical tab-and-pager layout, and any other value shows the horizontal list layout.
 * When the config read throws, the value falls back to 1. The lazy category names and the lazy
 * packages agree by index, because layout 0 prepends one entry to each list, so tab N labels
 * package N. initView registers this fragment as a purchase listener, which onPause removes. It
 * also drives the banner, the crown buttons and the title bias from
 * MyApplication.adGate.isAdShowing.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.utils.DebugLog
import androidx.appcompat.widget.TooltipCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapters.StoryPackageAdapter
import app.adapters.StoryPackagePagerAdapter
import app.billing.BillingManager
import app.clicks.DismissClickListener
import app.clicks.EditorClickListener
import app.clicks.FragmentClickListener
import app.clicks.ClickListener
import app.ext.launchOnLifecycle
import app.promo.TaggedClickListener
import app.viewbinding.FragmentMainBinding
import ui.BaseFragment
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.alroren.storymaker.models.StoryPackage
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.ixtedex.surface.StoryRenderer
import consent.ConsentManager
import data.DataProvider
import config.RemoteConfigHelper
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.collect
import utils.AnalyticsHub
import utils.AppUpdateListener
import utils.ThresholdTask
import app.viewmodels.AlbumViewModel
import app.viewmodels.CrownViewModel

class MainFragment : BaseFragment<FragmentMainBinding>(), BillingManager.PurchaseListener {

    private val mainViewModel: CrownViewModel by activityViewModels()
    val storyViewModel: AlbumViewModel by activityViewModels()

    // Tên category: tải lười
    private val storyCategories: ArrayList<String> by lazy {
        // requireContext throws when the fragment is not attached, so the first read of this lazy
        // list must happen while attached; after that the list is cached.
        requireContext()
        val layoutType = try { RemoteConfigHelper.instance().getLong("layout_main_type").toInt() } catch (_: Exception) { 1 }
        // In layout 0 the favorite title goes at index 0, matching the placeholder package that
        // storyPackages puts at index 0.
        val cats = if (layoutType == 0) {
            arrayListOf<String>().apply {
                add(getString(R.string.favorite))
                addAll(DataProvider.instance.titles())
            }
        } else {
            DataProvider.instance.titles()
        }
        cats
    }

    // Dữ liệu nền: cũng tải lười
    val storyPackages: ArrayList<StoryPackage> by lazy {
        // This follows the same attachment rule and the same config fallback as storyCategories,
        // so both lists take the same branch unless the config value changes between their first
        // reads.
        requireContext()
        val layoutType = try { RemoteConfigHelper.instance().getLong("layout_main_type").toInt() } catch (_: Exception) { 1 }
        val pkgs = if (layoutType == 0) {
            arrayListOf<StoryPackage>().apply {
                // This placeholder sits at pager index 0 and pairs with the favorite tab title.
                add(StoryPackage(null, false, 15))
                addAll(DataProvider.instance.packages())
            }
        } else {
            DataProvider.instance.packages()
        }
        pkgs
    }

    /**
     * Both adapters receive the same storyPackages list instance.
     */
    private val categoryAdapter: StoryPackagePagerAdapter by lazy { StoryPackagePagerAdapter(this, storyPackages) }
    private val storyAdapter: StoryPackageAdapter by lazy {
        StoryPackageAdapter(this, storyPackages, SeeAllStoryPackageRef(this), StorySelectHandler(this))
    }

    // đăng ký result launcher cho In-App Update (Play)
    private val updateResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMainBinding =
        FragmentMainBinding.inflate(inflater, container, false)

    override fun onViewReady() {
        // No event is logged while firebaseAnalytics is null.
        AnalyticsHub.instance.firebaseAnalytics?.logEvent("screen_home", null)
    }

    override fun initView() {
        // Billing listener
        BillingManager.get().addPurchaseListener(this)
        // Only when billing is initialized does this reset isAdShowing to false, fetch sale info,
        // clear the premium flag and re-query both subs and inapp purchases so the flag can be set
        // again.
        BillingManager.get().let { b ->
            if (b.isInitialized) {
                MyApplication.adGate.isAdShowing = false
                b.getSaleInfo()
                if (b.isInitialized) {
                    b.isPremiumPurchased.set(false)
                    b.queryPurchases("subs")
                    b.queryPurchases("inapp")
                }
            }
        }

        // Cpu threshold task
        if (!StoryRenderer.USE_BETTER_LOTTIE_GL) {
            // ctx is null if the fragment has no context.
            val ctx = context?.applicationContext
            val cpuThreshold = try {
                // A failed read falls back to a threshold of 20.
                RemoteConfigHelper.instance().getLong("cpu_thresh_hold")
            } catch (_: Exception) { 20L }
            // The check runs on a new cached thread pool. It runs only while USE_BETTER_LOTTIE_GL
            // is false, so once the callback sets it true, later calls skip it.
            Executors.newCachedThreadPool().execute(
                ThresholdTask(ctx, cpuThreshold) { useBetterLottie ->
                    StoryRenderer.USE_BETTER_LOTTIE_GL = useBetterLottie
                    DebugLog.d("dwww USE_BETTER_LOTTIE_GL ${StoryRenderer.USE_BETTER_LOTTIE_GL}")
                }
            )
        }

        // Consent info update
        val hostActivity = activity
        val consentManager = ConsentManager(hostActivity)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        // consentInformation stays null when there is no host activity. The update request is sent
        // only when both are present, and its failure callback does nothing.
        val consentInformation = hostActivity?.applicationContext?.let {
            UserMessagingPlatform.getConsentInformation(it)
        }
        consentManager.consentInformation = consentInformation
        if (hostActivity != null && consentInformation != null) {
            consentInformation.requestConsentInfoUpdate(
                hostActivity,
                params,
                { consentManager.onConsentInfoUpdated() },
                { }
            )
        }

        // Điều khiển UI theo cờ quảng cáo
        launchOnLifecycle {
            // Each emission reads adGate.isAdShowing, not the emitted isPurchased value. When no
            // ad is showing, the banner container and both crown buttons are visible; otherwise
            // all three are hidden.
            mainViewModel.adsFlow.collect { isPurchased ->
                updateTitleBias()

                binding.adsContainer.visibility =
                    if (!MyApplication.adGate.isAdShowing) View.VISIBLE else View.GONE
                if (MyApplication.adGate.isAdShowing) {
                    binding.layoutVertical.buttonCrown.visibility = View.GONE
                    binding.layoutHorizontal.buttonCrown.visibility = View.GONE
                } else {
                    binding.layoutVertical.buttonCrown.visibility = View.VISIBLE
                    binding.layoutHorizontal.buttonCrown.visibility = View.VISIBLE
                }
            }
        }

        // Remote Config UI
        requireContext()
        // This is the same key and fallback as the lazy lists, so the visible layout matches the
        // data they built.
        val layoutType = try {
            RemoteConfigHelper.instance().getLong("layout_main_type").toInt()
        } catch (_: Exception) { 1 }

        if (layoutType == 0) {
            binding.layoutVertical.root.visibility = View.VISIBLE
            binding.layoutHorizontal.root.visibility = View.GONE
            binding.layoutVertical.apply {
                // Đặt tooltip cho các nút; lỗi chỉ được in ra
                try { TooltipCompat.setTooltipText(buttonCrown, "PRO") } catch (e: Exception) { e.printStackTrace() }
                val studioText = getString(R.string.my_studios)
                try { TooltipCompat.setTooltipText(buttonStudio, studioText) } catch (e: Exception) { e.printStackTrace() }

                tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
                // The tab mediator below reads storyCategories[pos], so that list must have at
                // least as many entries as the pager has pages.
                viewPager.adapter = categoryAdapter

                TabLayoutMediator(tabLayout, viewPager) { tab, pos ->
                    tab.text = storyCategories[pos]
                }.attach()

                // With more than two pages, the pager opens on index 1, the first entry after the
                // favorite page, without animation.
                if (categoryAdapter.itemCount > 2) {
                    viewPager.setCurrentItem(1, false)
                }

                // The integers passed to the click listeners are tags that the listener classes
                // read.
                buttonCrown.setOnClickListener(BackButtonListener(this@MainFragment, 0))
                buttonStudio.setOnClickListener(ExploreClickListener(this@MainFragment, 0))
                textAppName.setOnClickListener(TaggedClickListener(this@MainFragment, 2))
            }
        } else {
            binding.layoutVertical.root.visibility = View.GONE
            binding.layoutHorizontal.root.visibility = View.VISIBLE
            binding.layoutHorizontal.apply {
                try { TooltipCompat.setTooltipText(buttonCrown, "PRO") } catch (e: Exception) { e.printStackTrace() }
                val studioText = getString(R.string.my_studios)
                try { TooltipCompat.setTooltipText(buttonStudio, studioText) } catch (e: Exception) { e.printStackTrace() }
                val favoriteText = getString(R.string.favorite)
                try { TooltipCompat.setTooltipText(buttonFavorite, favoriteText) } catch (e: Exception) { e.printStackTrace() }

                // RecyclerView
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
                recyclerView.adapter = storyAdapter
                // The title bias is set once here and again on every ad-flag emission.
                updateTitleBias()
            }

            binding.layoutHorizontal.buttonCrown.setOnClickListener(DismissClickListener(this, 2))
            binding.layoutHorizontal.buttonStudio.setOnClickListener(ClickListener(this, 1))
            binding.layoutHorizontal.textAppName.setOnClickListener(FragmentClickListener(this, 1))
            binding.layoutHorizontal.buttonFavorite.setOnClickListener(EditorClickListener(this, 2))
        }

        // The banner is loaded in both layouts. Its container's visibility is controlled by the
        // ad-flag collector above.
        loadBanner(binding.adsContainer)

        // ------------------ In-App Update (AppUpdateListener) ------------------
        val ctx = context ?: return
        // If context is null, the return just above ends initView and no update check is made.
        val appUpdateManager = AppUpdateManagerFactory.create(ctx)
        val appUpdateInfo = appUpdateManager.appUpdateInfo
        // Only a successful update-info lookup reaches AppUpdateListener. The launcher's result
        // callback is empty.
        appUpdateInfo.addOnSuccessListener(AppUpdateListener(updateResultLauncher, appUpdateManager))
    }

    override fun onPremiumGranted() {
        // A premium grant asks mainViewModel to refresh. Premium removal does nothing.
        mainViewModel.refresh()
    }

    override fun onPremiumRemoved() {}

    fun openStudio() {
        // StudioFragment replaces the content of main_container. Nothing opens if baseActivity is
        // null.
        this@MainFragment.baseActivity?.openFragment(StudioFragment(), R.id.main_container)
        logEvent("click_studio_btn")
    }

    fun scrollToSecondPage() {
        // This uses the same config read and fallback as initView. Only layout 0 with more than
        // two pages scrolls, and here the scroll is animated.
        requireContext()
        val layoutType = try {
            RemoteConfigHelper.instance().getLong("layout_main_type").toInt()
        } catch (_: Exception) { 1 }
        if (layoutType == 0 && categoryAdapter.itemCount > 2) {
            binding.layoutVertical.viewPager.setCurrentItem(1, true)
        }
    }

    fun updateTitleBias() {
        // This touches only the horizontal layout's title, even when the vertical layout is the
        // one shown.
        val params = binding.layoutHorizontal.textAppName.layoutParams as ConstraintLayout.LayoutParams
        // The title is centered (bias 0.5) while no ad is showing and moves to the start (bias 0)
        // while one is.
        params.horizontalBias = if (MyApplication.adGate.isAdShowing) 0f else 0.5f
        // Assigning layoutParams back is what applies the changed bias.
        binding.layoutHorizontal.textAppName.layoutParams = params
        binding.layoutHorizontal.textAppName.invalidate()
    }

    override fun onPause() {
        super.onPause()
        // This removes the listener that initView added.
        BillingManager.get().removePurchaseListener(this)
    }

    override fun popBackStackIfPossible() {
        // Back from the home screen finishes the host activity instead of popping a fragment.
        activity?.finish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
