/*
 * Runs and shows one video export. initView reads settings from the arguments and binds
 * StoryMakerExportService; once the service connects, the fragment registers for its callbacks and
 * starts exportVideo. Progress returns through onProgress and updateProgress. onFinish records the
 * result, saves a StudioVideo on success and posts onExportFinished, which switches the screen to
 * its saved, failed or canceled state. Back navigation depends on confirmOnBack and exportIdle,
 * while a local low-storage broadcast or onDestroyView stops the export and unbinds the service.
 */
package app.ui.editor

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.services.BaseExportService
import com.alroren.storymaker.services.StoryMakerExportService
import com.alroren.storymaker.ui.MainActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.adapters.ActionClickListener
import app.adapters.RateDialogClickListener
import app.clicks.EditorClickListener
import app.promo.AdInitializer
import app.promo.AppSettings
import app.promo.RatePreferences
import app.ext.collectWithViewModel
import app.ext.loadAssetImageWithDefaults
import app.ext.loadImageWithDefaults
import app.viewbinding.ExportVideoBinding
import app.viewbinding.LayoutRate1Binding
import app.models.AudioModel
import app.ui.rate.RateDialogManager
import studio.StudioVideo
import tasks.VideoSaveTask
import ui.BaseActivity
import ui.BasePermissionActivity
import ui.PermissionGrantObserver
import utils.ShareHelper
import utils.ToastUtils
import app.viewmodels.AlbumViewModel
import app.viewmodels.CrownViewModel
import app.viewmodel.EditorViewModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Serves as both the service's progress callback and its ready listener; both roles are wired in
 * onServiceConnected.
 */
class ExportVideoFragment : BasePermissionActivity<ExportVideoBinding>(), BaseExportService.ExportProgressCallback, StoryMakerExportService.ExportReadyListener {

    /**
     * Kept so that a later back press dismisses this stop-confirmation dialog instead of opening
     * another; onFinish also dismisses it.
     */
    var exportDialog: AlertDialog? = null
    /**
     * Set only while bound through serviceConnection and cleared on disconnect, so calls on it are
     * skipped before binding completes.
     */
    private var exportService: BaseExportService? = null

    val sharedViewModel: CrownViewModel by activityViewModels()
    val exportViewModel: AlbumViewModel by activityViewModels()
    val storyViewModel: EditorViewModel by activityViewModels()

    /**
     * Export inputs filled from the fragment arguments in initView and handed to exportVideo when
     * the service connects.
     */
    private var audioModel: AudioModel? = null
    private var durationMs: Long = 0

    /**
     * These defaults hold only when arguments is null; a bundle that lacks a key makes getInt
     * return 0, and a missing Lottie string becomes an empty string through the elvis fallback.
     */
    private var exportWidth = 720
    private var exportHeight = 720
    private var frameRate = 25
    private var bitRate = 35000000
    private var lottieJson = ""

    /**
     * Computed once on first access, so outputPath and the saved StudioVideo name share one
     * timestamp in the form Video_ followed by yyyyMMdd_HH_mm_ss.
     */
    private val videoTitle by lazy {
        String.format(Locale.US, "Video_%s", SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(Date()))
    }

    /**
     * Resolves to DCIM/EpicReel/<videoTitle>.mp4 in public external storage and creates the
     * EpicReel folder if it is missing; the path stays fixed for the fragment's lifetime.
     */
    val outputPath by lazy {
        val value = videoTitle
        val builder = StringBuilder()
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "EpicReel")
        if (!file.exists()) {
            file.mkdirs()
        }
        builder.append(file.absolutePath).append(File.separator).append(value).append(".mp4").toString()
    }

    /**
     * Listens for the storage.space.not.enough local action registered in initView. It flags
     * BaseExportService.active, stops the export and shows a toast, plus an OK dialog that leaves
     * the screen and runs an ad step.
     */
    private val storageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if ("storage.space.not.enough" == intent?.action) {
                // This flag is set here and cleared again by compareAndSet in onServiceConnected.
                BaseExportService.active.set(true)
                stopExport()
                this@ExportVideoFragment.context?.let {
                    val alertDialogBuilder = MaterialAlertDialogBuilder(it)
                    alertDialogBuilder.setMessage(R.string.storage_space_not_enough)
                    alertDialogBuilder.setPositiveButton(android.R.string.ok) { _, _ ->
                        stopExport()
                        super@ExportVideoFragment.popBackStackIfPossible()
                        runAfterAd("back_2_editor_storage_not_enough", null)
                    }
                    alertDialogBuilder.show()
                }
                ToastUtils.showToast(this@ExportVideoFragment.context, R.string.storage_space_not_enough)
            }
        }
    }

    /**
     * Stays true while an export may still be running; onFinish clears it so that back navigation
     * leaves without asking.
     */
    var confirmOnBack = true
    /**
     * True before the service connects and again after onPrepared. Between starting exportVideo
     * and onPrepared it is false, and back only shows a wait toast.
     */
    private val exportIdle = AtomicBoolean(true)
    /**
     * Guards unbindService: whichever of onExportFinished and onDestroyView first swaps it from
     * true performs the single unbind.
     */
    private val serviceBound = AtomicBoolean(false)
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, iBinder: IBinder) {
            // The binder is cast to the service's LocalBinder. Callbacks are attached before
            // exportVideo is called so that the started export can report to this fragment.
            exportService = (iBinder as BaseExportService.LocalBinder).getService()
            BaseExportService.active.compareAndSet(true, false)
            exportService?.progressCallback = this@ExportVideoFragment
            (exportService as? StoryMakerExportService)?.readyListener = this@ExportVideoFragment
            serviceBound.set(true)

            exportIdle.set(false)
            StoryMakerExportService.exportVideo(context, exportWidth, exportHeight, bitRate, frameRate, outputPath, lottieJson, audioModel)
            // Hides the done button and saved icon and resets the label to 0% for the new run.
            binding.buttonDone.visibility = View.GONE
            binding.iconSaved.visibility = View.GONE
            updateProgress(0)
            binding.textLocation.text = getString(R.string.msg_dont_exit_or_lock)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            exportService = null
            serviceBound.set(false)
        }
    }

    /**
     * Set by stopExport; onResume then pops the screen, so a stop requested while paused still
     * leaves once the fragment resumes.
     */
    private val stopRequested = AtomicBoolean(false)
    override fun onResume() {
        super.onResume()
        if (stopRequested.get()) {
            baseActivity?.popBackStack()
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ExportVideoBinding {
        return ExportVideoBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        collectWithViewModel(this) {
            sharedViewModel.isPremium.collect(AdsVisibilityCollector(this@ExportVideoFragment))
        }
        // Only API 33 and later check POST_NOTIFICATIONS. If it is already granted,
        // onPermissionsAlreadyGranted runs; otherwise the request result goes to
        // PermissionGrantObserver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (BaseActivity.isGranted(requireContext(), Manifest.permission.POST_NOTIFICATIONS)) {
                onPermissionsAlreadyGranted()
            } else {
                permissionRequester.value.request(Manifest.permission.POST_NOTIFICATIONS).subscribe(PermissionGrantObserver(this))
            }
        }

        // Registered before the service is bound so that a low-storage signal during the export is
        // caught; it is unregistered in onDestroyView.
        storageReceiver.registerLocalBroadcast("storage.space.not.enough")

        with(binding) {
            buttonBack.setOnClickListener { popBackStackIfPossible() }
            buttonDone.setOnClickListener { popBackStackIfPossible() }
            appTiktok.setOnClickListener { shareToApp(it) }
            appFacebook.setOnClickListener { shareToApp(it) }
            appInstagram.setOnClickListener { shareToApp(it) }
            appTwitter.setOnClickListener { shareToApp(it) }
            appOther.setOnClickListener { shareToApp(it) }

            videoPreview.loadAssetImageWithDefaults(this@ExportVideoFragment, storyViewModel.currentStory.value.assetPath)

            loadBanner(adsContainer)
        }

        // Read only when arguments is present; the selected audio comes from the shared
        // EditorViewModel, not from the bundle.
        arguments?.let { bundle ->
            audioModel = storyViewModel.selectedAudio.value
            durationMs = bundle.getLong("com.export.key.DURATION")
            exportWidth = bundle.getInt("com.export.key.EXPORT_WIDTH")
            exportHeight = bundle.getInt("com.export.key.EXPORT_HEIGHT")
            frameRate = bundle.getInt("com.export.key.FRAME_RATE")
            bitRate = bundle.getInt("com.export.key.BIT_RATE")
            lottieJson = bundle.getString("com.export.key.KEY_LOTTIE_JSON") ?: ""
        }

        // Binding comes last because onServiceConnected passes the fields read above to
        // exportVideo.
        StoryMakerExportService.bind(context, serviceConnection)
    }

    /**
     * Back has these outcomes: an open stop dialog is closed; while exportIdle is false a wait
     * toast appears; otherwise the user is asked before stopping. After onFinish the screen pops
     * directly and runs the ad step.
     */
    override fun popBackStackIfPossible() {
        if (exportDialog?.isShowing == true) {
            exportDialog?.dismiss()
        } else {
            if (confirmOnBack) {
                if (!exportIdle.get()) {
                    ToastUtils.showToast(context, R.string.please_wait_a_few_minutes)
                } else {
                    exportDialog = context?.let {
                        val alertDialogBuilder = MaterialAlertDialogBuilder(it)
                        alertDialogBuilder.setMessage(R.string.stop_exporting)
                        // Cancel only closes the dialog and leaves the export running.
                        alertDialogBuilder.setNegativeButton(android.R.string.cancel) { _, _ -> }
                        alertDialogBuilder.setPositiveButton(R.string.stop) { _, _ ->
                            stopExport()
                            super.popBackStackIfPossible()
                            runAfterAd("back_exporting_2_editor", null)
                        }
                        alertDialogBuilder.create()
                    }

                    exportDialog?.show()
                }
            } else {
                super.popBackStackIfPossible()
                runAfterAd("back_export_done_2_editor")
            }
        }
    }

    /**
     * Runs through mainHandler from onFinish; the isAdded check means a fragment removed in
     * between gets no UI update.
     */
    private fun onExportFinished(success: Boolean, isCanceled: Boolean) {

        if (isAdded) {
            runCatching {
                // runCatching absorbs an unbind failure so that the screen update below still
                // runs.
                if (serviceBound.getAndSet(false)) {
                    context?.unbindService(serviceConnection)
                }
            }

            if (success) {
                binding.rectSplit.visibility = View.GONE
                binding.rectMask.visibility = View.GONE
                binding.iconSaved.visibility = View.VISIBLE
                binding.buttonDone.visibility = View.VISIBLE
                binding.textShareTo.visibility = View.VISIBLE
                binding.layoutApp.visibility = View.VISIBLE
                binding.ivPlayVideo.visibility = View.VISIBLE
                binding.textSaving.text = getString(R.string.save_to_album)
                binding.textLocation.text = outputPath
                binding.videoPreview.loadImageWithDefaults(this, outputPath)
                binding.videoPreview.setOnClickListener(EditorClickListener(this, 8))
                activity?.let {
                    val rateHelper = RateDialogManager(it)
                    val builder = AdInitializer.Builder(it as? AppCompatActivity, it.getString(R.string.admob_native_id))
                    builder.showNativeAd = true
                    builder.showRateOptions = true
                    val adInitializer = AdInitializer(builder)
                    if (!adInitializer.forceShow) {
                        val rateContext = adInitializer.context
                        // The count is read and saved as count + 1 before the check below, so each
                        // successful export advances it whether or not the prompt passes.
                        val shownCount = rateContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                            .getInt("time_show_rate_dialog", 0)
                        RatePreferences.editor(rateContext).putInt("time_show_rate_dialog", shownCount + 1).apply()
                        // Only the first prompt and every fourth one after it pass
                        if (shownCount == 0 || shownCount != 1 && shownCount % 4 != 0) {
                            return
                        }
                    }
                    // Unless isDebug is set, all four stored conditions must hold: the user has
                    // not opted out, launches reached launchTimes, and both timestamps pass
                    // AppSettings.isOverDate against installDays and remindInterval.
                    val appSettings = AppSettings.instance
                    val ratePrefs = appSettings.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE)
                    if (appSettings.isDebug || (ratePrefs.getBoolean("android_rate_is_agree_show_dialog", true)
                                && ratePrefs.getInt("android_rate_launch_times", 0) >= appSettings.launchTimes
                                && AppSettings.isOverDate(ratePrefs.getLong("android_rate_install_date", 0L), appSettings.installDays)
                                && AppSettings.isOverDate(ratePrefs.getLong("android_rate_remind_interval", 0L), appSettings.remindInterval))
                    ) {
                        // A countdown kept in GALLERY_VAULT: -1 turns it off, and otherwise it
                        // drops by one per qualifying export. The dialog shows at 0 or below, so
                        // the default 1 shows it at once. A stored 3 is saved as 2, then 1, and
                        // shows on the third export.
                        val stepsLeft = it.getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE).getInt("com.shared_pref.step_rate", 1)
                        if (stepsLeft != -1) {
                            val remaining = stepsLeft - 1
                            if (remaining <= 0) {
                                val rateBinding = LayoutRate1Binding.inflate(it.layoutInflater)
                                val rateDialogBuilder = MaterialAlertDialogBuilder(it)
                                rateDialogBuilder.setView(rateBinding.root)
                                rateDialogBuilder.setCancelable(false)
                                val rateDialog = rateDialogBuilder.create()
                                rateBinding.buttonNoThanks.setOnClickListener(ActionClickListener(rateHelper, rateDialog, 1))
                                rateBinding.buttonYes.setOnClickListener(RateDialogClickListener(rateDialog, rateHelper, 1))
                                rateDialog.show()
                                // Returning skips the write, so the stored step keeps its value
                                // unless a dialog button handler changes it.
                                return
                            }
                            it.getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE).edit().putInt("com.shared_pref.step_rate", remaining)
                                .apply()
                        }
                    }
                }
            } else {
                // A failure that was not canceled needs a button press to return; a canceled
                // export leaves at once without a dialog.
                if (!isCanceled) {
                    context?.let {
                        val alertDialogBuilder = MaterialAlertDialogBuilder(it)
                        alertDialogBuilder.setCancelable(false)
                        alertDialogBuilder.setMessage(R.string.msg_fail_exporting)
                        alertDialogBuilder.setPositiveButton(R.string.back_to_editor) { _, _ ->
                            stopExport()
                            super.popBackStackIfPossible()
                            runAfterAd("back_exporting_2_editor", null)
                        }
                        alertDialogBuilder.show()
                    }
                } else {
                    super.popBackStackIfPossible()
                }
            }
        }
    }

    /**
     * Called by the export service when a run ends. State changes come first so that a back press
     * during the posted screen update pops without confirmation.
     */
    override fun onFinish(success: Boolean, isCanceled: Boolean) {
        confirmOnBack = false
        exportDialog?.dismiss()

        if (success) {
            val mainActivity = activity as? MainActivity
            mainActivity?.let { activity ->
                val studioVideo = StudioVideo(
                    name = videoTitle,
                    path = outputPath,
                    durationMs = durationMs,
                    createdTime = System.currentTimeMillis(),
                )
                // The StudioVideo record is saved on a separate pool thread, and only when the
                // host is MainActivity.
                Executors.newCachedThreadPool().execute(VideoSaveTask(activity, studioVideo))
            }
        }

        // Screen changes go through mainHandler, while the analytics below are sent right away.
        mainHandler.post {
            onExportFinished(success, isCanceled)
        }
        if (success) {
            trackEvent("story_export_done")
        } else if (isCanceled) {
            trackEvent("story_export_cancel")
        } else {
            trackEvent("story_export_failed")
        }
    }

    override fun onViewReady() {
        trackEvent("story_exporting")
    }

    /**
     * Starts the service's foreground notification; when no service is bound yet, the null check
     * skips it.
     */
    override fun onPermissionGranted() {
        exportService?.startForegroundNotification()
    }

    override fun onPermissionsAlreadyGranted() {
        exportService?.startForegroundNotification()
    }

    override fun onDestroyView() {
        // Also sets stopRequested, stops the service and unbinds from it when the view goes away.
        stopExport()
        if (serviceBound.getAndSet(false)) {
            context?.unbindService(serviceConnection)
        }
        storageReceiver.unregisterLocalBroadcast()
        super.onDestroyView()
    }

    /**
     * Registers this receiver once per action, each with its own IntentFilter, on the host
     * activity's LocalBroadcastManager. Without an attached activity nothing is registered, and
     * any exception is only printed.
     */
    private fun BroadcastReceiver.registerLocalBroadcast(vararg actions: String) {
        try {
            activity?.let {
                for (i in actions.indices) {
                    LocalBroadcastManager.getInstance(it).registerReceiver(this, IntentFilter(actions[i]))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes this receiver from every registered action; without an activity it does nothing.
     */
    private fun BroadcastReceiver.unregisterLocalBroadcast() {
        try {
            activity?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(this) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every analytics event is tagged with the current story from the EditorViewModel.
     */
    private fun trackEvent(topic: String) {
        logStoryClick(topic, storyViewModel.currentStory.value)
    }

    // Share to social apps
    fun shareToApp(view: View) {
        // The application context serves the package lookup and share intent; a detached fragment
        // returns without sharing.
        val context = context?.applicationContext ?: return
        // Each social button maps to a main app and its alternate package, which are tried in
        // order; appOther and unmatched views map to none.
        val packageNames = when (view) {
            binding.appTiktok -> arrayOf("com.zhiliaoapp.musically", "com.ss.android.ugc.trill")
            binding.appFacebook -> arrayOf("com.facebook.katana", "com.facebook.lite")
            binding.appInstagram -> arrayOf("com.instagram.android", "com.instagram.lite")
            binding.appTwitter -> arrayOf("com.twitter.android", "com.twitter.android.lite")
            binding.appOther -> emptyArray()
            else -> emptyArray()
        }
        if (packageNames.isNotEmpty()) {
            val path = outputPath
            val packageManager = context.packageManager
            for (packageName in packageNames) {
                // getPackageInfo throws NameNotFoundException for an app that is not installed,
                // and that becomes false.
                val installed = try {
                    packageManager.getPackageInfo(packageName, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
                // The first installed candidate receives the share; if none is installed, a toast
                // asks the user to install the app.
                if (installed) {
                    ShareHelper.share(context, packageName, File(path), "video/*")
                    return
                }
            }
            ToastUtils.showToast(context, context.getString(R.string.need_install_app))
            return
        }
        // Reached for appOther or any unmatched view, and shares with no target package.
        ShareHelper.share(context, null, File(outputPath), "video/*")
    }

    /**
     * Marks the stop before asking the service to stop, so onResume can still leave the screen if
     * the fragment was paused.
     */
    fun stopExport() {
        stopRequested.set(true)
        StoryMakerExportService.stop(context)
    }

    companion object {
        const val ZERO_INDEX = 0
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(progress: Int) {
        if (isAdded) {
            binding.textSaving.text = "${getString(R.string.exporting)}...$progress%"
        }
    }

    /**
     * Called by the service once the export is prepared; from then on, back shows the stop
     * confirmation again.
     */
    override fun onPrepared() {
        exportIdle.set(true)
    }

    /**
     * The float progress is handed to RectSplitUpdater through mainHandler rather than applied
     * here.
     */
    override fun onProgress(progress: Float) {
        mainHandler.post(RectSplitUpdater(this, progress))
    }
}
