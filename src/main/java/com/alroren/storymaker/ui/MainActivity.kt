/*
 * Runs app startup: it goes fullscreen, shows StartFragment, and starts remote config, premium
 * restore, ad setup and a background job in parallel. Once enough ready signals arrive, it swaps
 * in MainFragment. The signals meet in `onReadyCountReached` through one shared atomic counter.
 * The remote-config completion, a posted download step and a 2-second timer each add one. Back
 * presses need a second press within 2 s to leave MainFragment, and other BaseFragment screens get
 * the press forwarded. The activity also exposes the StudioViewModel built from the application
 * repository.
 */
package com.alroren.storymaker.ui

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.edit
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBinding
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import ads.InterstitialAds
import app.favorites.MainFragment
import app.favorites.StartFragment
import utils.ToastUtils
import com.alroren.epicreel.storymaker.R
import com.alroren.epicreel.storymaker.databinding.ActivityMainBinding
import com.alroren.storymaker.MyApplication
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import app.viewmodels.CrownViewModel as SharedViewModel
import studio.StudioViewModel
import studio.StudioViewModelFactory
import ui.BaseActivity
import ui.BaseFragment
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class MainActivity : BaseActivity<ViewBinding>(), OnCompleteListener<Boolean> {

    companion object{
        const val INITIAL_INDEX = 0
    }

    private val sharedViewModel: SharedViewModel by viewModels()

    /**
     * Renames the JVM getter so it does not clash with getMainViewModel() below.
     */
    @get:JvmName("mainViewModelValue")
    private val mainViewModel: StudioViewModel by viewModels {
        StudioViewModelFactory((application as MyApplication).repository)
    }

    /**
     * Time of the last back press on MainFragment, in milliseconds. Starting at 0 means the first
     * press always shows the toast.
     */
    private var lastBackPressTime = 0L

    /**
     * Atomic so increments from different threads are never lost.
     */
    private val readyCount = AtomicInteger(0)
    private val requiredReadyCount = 4

    override fun createBinding(): ViewBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        // API 30 and up hides the status bar through the insets controller, and a swipe shows it
        // briefly. Older versions use FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsHelper = WindowInsetsControllerCompat(
                window, window.decorView
            )
            insetsHelper.hide(WindowInsetsCompat.Type.statusBars())
            insetsHelper.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            @Suppress("DEPRECATION")
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        BackPressHelper.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment = supportFragmentManager.findFragmentById(R.id.main_container)
                if (fragment is MainFragment) {
                    // Example: a press at 10000 ms then one at 11500 ms finishes, since 12000 >
                    // 11500. A second press at 12500 ms shows the toast again instead.
                    if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                        finish()
                    } else {
                        ToastUtils.showToastShort(this@MainActivity, R.string.press_back_again_to_leave_the_app)
                        // Cancels the toast when the 2-second window for a second press runs out.
                        Handler(Looper.getMainLooper()).postDelayed({
                            ToastUtils.cancelToast()
                        }, 2000)
                    }
                    // Updated on every press, so each toast starts a fresh 2-second window.
                    lastBackPressTime = System.currentTimeMillis()
                } else if (fragment is BaseFragment<*>) {
                    fragment.onBackPressed()
                }
            }
        })

        // Firebase
        getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE).edit {
            // Written again with the value 1 on every setupViews.
            putInt("com.shared_pref.step_rate", 1)
        }
        FirebaseApp.initializeApp(this@MainActivity)
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // The config may be fetched from the server at most once every 60 seconds.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(60)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Task listeners run on the main thread by default, so onComplete's increment happens
        // there.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this)

        Executors.newCachedThreadPool().execute {
            getUserProfileIfAny()
        }

        val onDownloadReady = { onReadyCountReached() }
        Executors.newCachedThreadPool().execute {
            getDownloadFromRemoteConfig(onDownloadReady)
        }

        Executors.newCachedThreadPool().execute {
            InterstitialAds.initInterstitialAds(this@MainActivity, INITIAL_INDEX)
        }

        // Loads the story presets and unpacks the template assets, then signals ready.
        Executors.newCachedThreadPool().execute(BackgroundJob(this, 1))

        supportFragmentManager.commit {
            replace(R.id.main_container, StartFragment())
        }


        // Adds one ready signal 2 s after setup, whatever state the other tasks are in.
        uiHandler.postDelayed({
            onReadyCountReached()
        }, 2000)
    }

    // Shows the main screen once every startup task has reported in
    fun onReadyCountReached() {
        val count = readyCount.incrementAndGet()
        // The check is >=, so the call that brings the count to 4 commits, and so does any later
        // call.
        if (count >= requiredReadyCount) {
            // Signals can arrive after the activity has saved its state, and a plain commit would
            // then throw.
            supportFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(
                    enterAnim, exitAnim,
                    popEnterAnim, popExitAnim
                )
                // Named back-stack entry, so popping it brings back the previous container
                // content.
                addToBackStack("MainFragment")
                replace(R.id.main_container, MainFragment())
            }
        }
    }

    fun getMainViewModel(): StudioViewModel = mainViewModel

    // Remote config fetch finished (with or without a server): one ready signal.
    override fun onComplete(task: Task<Boolean>) {
        onReadyCountReached()
    }

    // Restores the premium state that BillingManager saved after a confirmed purchase.
    private fun getUserProfileIfAny() {
        val hasPremium = getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE)
            .getBoolean("KEY_HAS_PREMIUM", false)
        // Only ever turns premium on; a missing or false flag leaves adGate untouched.
        if (hasPremium) MyApplication.adGate.setPremium(true)
    }

    // The config names nothing to download, so the remote-config step only reports ready, on the
    // main thread.
    private fun getDownloadFromRemoteConfig(onReady: () -> Unit) {
        // Called on a pool thread. Posting moves the count update to the UI thread, like the timer
        // signal.
        uiHandler.post { onReady() }
    }
}
