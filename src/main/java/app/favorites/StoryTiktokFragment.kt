/*
 * Shows the selected stories in a ViewPager2 and plays each story's cached music through one
 * ExoPlayer shared by all pages. The page in view starts playing only after onContentReady has
 * been called twice. One call comes from PlayerStateListener on READY and one from onSelect, with
 * readySignalCount holding the tally between them. Page fragments are found through the pager's
 * "f"+position tags. The playlist is cleared in onPause and set again in onResume, or whenever the
 * player goes idle. Pausing may show a swipe hint that nudges the pager with spring animations,
 * limited by a counter in shared preferences.
 */
package app.favorites

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.utils.DebugLog
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.adapters.Callbacks
import app.adapters.StoryPagerAdapter
import app.clicks.MediaClickListener
import app.clicks.MultiActionClickListener
import app.clicks.NavigationClickListener
import app.ext.collectLifecycleFlow
import app.viewbinding.StoryTiktokBinding
import app.viewmodels.AlbumViewModel
import app.viewmodels.CrownViewModel
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.MyApplication
import com.alroren.storymaker.models.Story
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.BaseFragment
import ui.BaseFragment.LifecycleState
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class StoryTiktokFragment : BaseFragment<StoryTiktokBinding>(), Callbacks {

    private val crownViewModel: CrownViewModel by activityViewModels()

    val storyViewModel: AlbumViewModel by activityViewModels()
    var maxPages = 0
    var lastPage = 0
    /**
     * This is taken from the view model on first use and then kept. The same list feeds the
     * adapter, the playlist and PlayerStateListener.
     */
    internal val stories: ArrayList<Story> by lazy {
        storyViewModel.stories.value
    }
    private val startPosition by lazy {
        // Gives -1 when there are no arguments or no key. setupViews only acts on a value inside
        // the adapter's range.
        arguments?.getInt("KEY_START_POSITION", -1) ?: -1
    }
    private val pagerAdapter by lazy {
        StoryPagerAdapter(this, this, stories)
    }
    @JvmField
    var hintReady = false
    @JvmField
    var pendingAnimation: SpringAnimation? = null
    @JvmField
    var hintAnimation: SpringAnimation? = null

    val player by lazy {
        // The player is built on first use with requireContext, so that first use must happen
        // while the fragment is attached.
        ExoPlayer.Builder(requireContext()).build().apply {
            // With this false, nothing plays until playPage calls play(). REPEAT_MODE_ONE keeps
            // looping the current item.
            playWhenReady = false
            shuffleModeEnabled = false
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(PlayerStateListener(this@StoryTiktokFragment, this))
        }
    }

    /**
     * This stays -1 until a page has been selected. onPause and onResume act only when it is above
     * -1.
     */
    @JvmField
    var lastSelectedIndex: Int = -1


    private var readySignalsNeeded = 2

    @JvmField
    val readySignalCount = AtomicInteger(0)

    override fun onTogglePlay() {
        getPageFragment(binding.viewPager.currentItem)?.apply {
            if (isPlaying()) {
                pausePage(this)
                // Only pausing a page that was playing can bring up the hint. Resuming never does.
                showSwipeHint()
            } else {
                playPage(this)
            }
        }
    }

    override fun onSelect() {
        onContentReady("onLottieReady")
    }

    override fun onRemove() {
        getPageFragment(binding.viewPager.currentItem)?.apply {
            if (isPlaying()) {
                pausePage(this)
            }
        }
    }

    override fun onDone() {
        val fragment = getPageFragment(binding.viewPager.currentItem)
        fragment?.apply {
            pausePage(this)
            // Rewinds the current playlist item to its default position, so the next play starts
            // it over.
            player.seekToDefaultPosition()
        }
        showSwipeHint()
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        StoryTiktokBinding.inflate(inflater, parent, false)

    override fun setupViews() {
        maxPages = storyViewModel.maxPages.value
        lastPage = storyViewModel.lastPage.value

        collectLifecycleFlow {
            crownViewModel.premiumChanged.collect {
                binding.buttonCrown.visibility =
                    if (!MyApplication.adGate.isPremium()) View.VISIBLE else View.GONE
            }
        }
        // The collectors are the extensions in InitViewModelCollector.kt and StoryTiktokCollector.kt.
        collectLifecycleFlow { initViewModelCollector() }
        collectLifecycleFlow { collectStoryIndex() }

        binding.llHint.setOnClickListener(MediaClickListener(this, 3))

        // Up to two pages on each side stay created, so their fragments can still be found by tag.
        binding.viewPager.offscreenPageLimit = 2

        // The playlist is set before the adapter, so the player already holds one item per story
        // when the first page appears.
        preparePlaylist()


        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                DebugLog.d("dwww onPageSelected $position")
                // This is posted, so the selection work runs on a later main-thread pass, not
                // inside the pager's callback.
                binding.viewPager.post(PageSelectRunnable(this@StoryTiktokFragment, position))
            }

            override fun onPageScrollStateChanged(state: Int) {
                DebugLog.d("dwww onPageScrollStateChanged $state")
            }
        })

        binding.viewPager.adapter = pagerAdapter
        val itemStoryCount = pagerAdapter.itemCount
        if (startPosition in 0 until itemStoryCount) {
            DebugLog.d("dwww startPosition $startPosition")
            binding.viewPager.setCurrentItem(startPosition, false)
            // Right after the adapter is set, the page fragment may not exist yet. In that case
            // getPageFragment returns null and trackOpen is skipped.
            getPageFragment(startPosition)?.trackOpen("story")
        }

        binding.buttonBack.setOnClickListener(MultiActionClickListener(this, 6))
        binding.buttonCrown.setOnClickListener(NavigationClickListener(this, 5))
    }

    // Pages are tagged "f" + position by the pager adapter.
    fun getPageFragment(index: Int): StoryPageFragment? {
        if (!isAdded) return null
        val tag = "f$index"
        return childFragmentManager.findFragmentByTag(tag) as? StoryPageFragment
    }


    // Playback starts once both the page animation and the player have reported ready.
    fun onContentReady(source: String) {
        // Each call adds one. On the second call (signals == 2) the counter goes back to 0 and
        // playback is decided, so the next page needs two fresh signals.
        val signals = readySignalCount.incrementAndGet()
        if (signals == readySignalsNeeded) {
            readySignalCount.set(0)
            val current = getPageFragment(binding.viewPager.currentItem)
            current?.contentReady?.set(true)
            // If the second signal comes while stopped, the page is marked content-ready but stays
            // paused.
            if (lifecycleState.get() == LifecycleState.STOPPED) {
                pausePage(current)
            } else {
                playPage(current)
            }
        }
    }

    fun pausePage(page: StoryPageFragment?) {
        // The page may be null. The shared player is paused either way.
        page?.setPlaying(false)
        player.pause()
    }

    fun playPage(page: StoryPageFragment?) {
        // Even with a null page, the shared player still plays.
        page?.setPlaying(true)
        player.play()
    }

    // Shows the swipe hint on about half of the calls, a limited number of times.
    fun showSwipeHint() {
        val context = context ?: return
        // The stored count starts at 5 and drops by one each time the hint shows. For example, 5
        // allows at most five hints, and at 0 none appear.
        var countShowHint =
            context.getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE)
                .getInt("PREF_FIRST_TIME_SHOW_HINT", 5)
        // The "about half" comes from the parity of the current millisecond.
        if (countShowHint > 0 && System.currentTimeMillis() % 2 == 0L) {
            lifecycleScope.launch {
                binding.llHint.visibility = View.VISIBLE
                binding.llHint.isClickable = true
                binding.llHint.requestFocus()
                binding.ltvHint.visibility = View.VISIBLE
                binding.ltvHint.playAnimation()
                // hintReady is set only after this pause. startHintAnimation returns early until
                // then.
                delay(100)
                hintReady = true
                startHintAnimation()
            }
            countShowHint--
            context.getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE)
                .edit().putInt("PREF_FIRST_TIME_SHOW_HINT", countShowHint).apply()
        }
    }

    fun startHintAnimation() {
        if (!isAdded) return
        if (!hintReady) return
        val target = binding.viewPager
        // The dimension is already in pixels.
        val value = resources.getDimension(R.dimen._20sdp) * -1
        val spring = SpringAnimation(target, DynamicAnimation.TRANSLATION_X, value).apply {
            setStartValue(0f)
            spring.stiffness = SpringForce.STIFFNESS_LOW
            spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
        }
        spring.start()

        // At the offset ZoomAnimationListener springs the pager back to 0, then ScaleListener
        // starts the next nudge a second later (HintSwipeCoroutine) while the hint shows.
        spring.addEndListener(ZoomAnimationListener(this, target, 0f))
        // The spring is kept so onDestroyView can cancel it along with pendingAnimation.
        hintAnimation = spring
    }

    override fun onPause() {
        val index = lastSelectedIndex
        // Stops playback on the last selected page, which need not be the one currently shown.
        if (index > -1) getPageFragment(index)?.stopPlayback()
        // Ready signals counted so far are dropped, so the idle state that stop() brings does not
        // start playback behind the screen on top (onResume restarts it).
        readySignalCount.set(0)
        player.stop()
        player.clearMediaItems()
        super.onPause()
    }

    private fun preparePlaylist() {
        // This builds one item per story, in list order, so item i is the music of stories[i].
        val mediaItems: List<MediaItem> = stories.map {
            val uri = Uri.fromFile(File(it.musicCachePath))
            MediaItem.fromUri(uri)
        }
        player.setMediaItems(mediaItems)
        player.prepare()
    }

    override fun onResume() {
        super.onResume()
        // Back from a screen that covered the viewer: onPause cleared the playlist, so it is set
        // again and the restart collector (InitViewModelCollector) plays the page that shows.
        if (lastSelectedIndex > -1) {
            preparePlaylist()
            // Only the change matters here. update writes a new value, so a flow that drops equal
            // values still emits to its collectors.
            storyViewModel.maxPagesFlow.update { it + 1 }
        }
    }

    override fun onDestroy() {
        // The player lives as long as the fragment, so it is released only here.
        player.release()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Both springs animate the pager, so they are cancelled before its view goes away.
        hintAnimation?.cancel()
        pendingAnimation?.cancel()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // This pauses the page in view. onContentReady also checks the STOPPED state, so playback
        // does not start while stopped.
        pausePage(getPageFragment(binding.viewPager.currentItem))
    }

    override fun onViewReady() {
        trackScreen("screen_story_tiktok")
    }

    companion object {
        /**
         * Writes the start position under the key that startPosition reads.
         */
        fun newInstance(position: Int) =
            StoryTiktokFragment().apply {
                arguments = Bundle().apply { putInt("KEY_START_POSITION", position) }
            }
    }
}
