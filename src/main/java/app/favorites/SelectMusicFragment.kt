/*
 * Hosts a two-page music picker and one ExoPlayer used to preview tracks. Tab buttons, page swipes
 * and the opening argument all go through showMusicTab or showLibraryTab, which restyle both tab
 * buttons and move the pager. The player is built on first use of its getter and reports through
 * MusicPlayerListener, which calls back into setPlaying and selectedMusic. It is released with the
 * view, and pages reach it and the activity-scoped EditorViewModel through the public getters.
 */
package app.favorites

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.adapters.TabPagerAdapter
import app.clicks.EditorClickListener
import app.clicks.FragmentClickListener
import app.clicks.MediaClickListener
import app.viewbinding.FragmentSelectMusicBinding
import app.viewbinding.MusicTabBinding
import app.viewmodel.EditorViewModel
import com.alroren.epicreel.storymaker.R
import com.alroren.storymaker.models.Music
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import ui.BaseFragment

class SelectMusicFragment : BaseFragment<FragmentSelectMusicBinding>() {
    /**
     * Public field read and cleared from outside; MusicPlayerListener sets it to null when
     * playback fails.
     */
    @JvmField
    var selectedMusic: Music? = null

    private val musicViewModel: EditorViewModel by activityViewModels()

    /**
     * Backing field for the player getter; null means no player has been built yet or the last one
     * was released.
     */
    private var builtPlayer: ExoPlayer? = null

    /**
     * Created lazily on first use, so a fragment that never plays audio never builds a player; a
     * view made again after the last one was destroyed builds a new one.
     */
    @get:JvmName("playerValue")
    private val player: ExoPlayer
        get() = builtPlayer ?: ExoPlayer.Builder(requireContext()).build().apply {
            // Preparing a track does not start it on its own, and REPEAT_MODE_ONE loops the
            // current track instead of stopping at its end.
            playWhenReady = false
            shuffleModeEnabled = false
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(MusicPlayerListener(this@SelectMusicFragment))
        }.also { builtPlayer = it }

    override fun onPause() {
        super.onPause()
        // Reading player here builds one if none exists yet. A pause leaves the player short of
        // STATE_ENDED, so the playing mark is cleared directly.
        if (player.isPlaying) {
            player.pause()
            setPlaying(false)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectMusicBinding {
        return FragmentSelectMusicBinding.inflate(inflater, container, false)
    }

    /**
     * Keeping up to two offscreen pages alive lets getPageFragment find the page that is not
     * showing, which the keyboard cleanup below relies on.
     */
    override fun setupViews() {
        (binding as FragmentSelectMusicBinding).viewPager.adapter = TabPagerAdapter(this)
        (binding as FragmentSelectMusicBinding).viewPager.offscreenPageLimit = 2
        (binding as FragmentSelectMusicBinding).viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        showMusicTab()
                        // Moving to page 0 hides the soft keyboard that may still be open from the
                        // text field on page 1; nothing happens if that page has no fragment.
                        val previousFragment = getPageFragment(1)
                        if (previousFragment is MusicTabFragment) {
                            // hide the keyboard left open on the other page
                            val context = previousFragment.requireContext()
                            val inputField: View? = (previousFragment.binding as MusicTabBinding).inputField
                            if (inputField != null) {
                                // Failures here are printed and ignored so the tab switch still
                                // completes.
                                try {
                                    if (inputField.isFocused) {
                                        inputField.clearFocus()
                                    }
                                    val inputMethodManager =
                                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                    inputMethodManager.hideSoftInputFromWindow(inputField.windowToken, 0)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                    1 -> showLibraryTab()
                }
            }
        })

        (binding as FragmentSelectMusicBinding).viewPager.post {
            // Posted so the tab styling and page selection run after the pager has laid out its
            // pages. The opener picks the first tab with "tab_position" (1 = the device's music).
            if (arguments?.getInt("tab_position") == 1) showLibraryTab() else showMusicTab()
        }

        (binding as FragmentSelectMusicBinding).btnBack.setOnClickListener(
            FragmentClickListener(
                this,
                2,
            )
        )
        (binding as FragmentSelectMusicBinding).tabLibrary.setOnClickListener(
            EditorClickListener(
                this,
                3,
            )
        )
        (binding as FragmentSelectMusicBinding).tabMyMusic.setOnClickListener {
            // tabMyMusic stands for page 1: showLibraryTab highlights it, while showMusicTab
            // highlights tabLibrary for page 0.
            showLibraryTab()
        }
        (binding as FragmentSelectMusicBinding).btnAddTrack.setOnClickListener(
            MediaClickListener(
                this,
                2,
            )
        )
    }

    override fun onViewReady() {
        trackScreenViewed(screenName = "screen_select_music")
    }

    /**
     * Both tab methods give the chosen button the tab background and white text, fade the other to
     * white_50 on a transparent background, then smooth-scroll the pager, which fires
     * onPageSelected when the page actually changes.
     */
    fun showMusicTab() {
        (binding as FragmentSelectMusicBinding).tabLibrary.setBackgroundResource(R.drawable.bg_tab_music_child)
        (binding as FragmentSelectMusicBinding).tabMyMusic.setBackgroundColor(Color.TRANSPARENT)
        (binding as FragmentSelectMusicBinding).tabLibrary.setTextColor(Color.WHITE)
        (binding as FragmentSelectMusicBinding).tabMyMusic.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_50))
        (binding as FragmentSelectMusicBinding).viewPager.setCurrentItem(0, true)
    }

    fun showLibraryTab() {
        (binding as FragmentSelectMusicBinding).tabMyMusic.setBackgroundResource(R.drawable.bg_tab_music_child)
        (binding as FragmentSelectMusicBinding).tabLibrary.setBackgroundColor(Color.TRANSPARENT)
        (binding as FragmentSelectMusicBinding).tabMyMusic.setTextColor(Color.WHITE)
        (binding as FragmentSelectMusicBinding).tabLibrary.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_50))
        (binding as FragmentSelectMusicBinding).viewPager.setCurrentItem(1, true)
    }

    fun setPlaying(isPlaying: Boolean) {
        // Only the page showing now is updated; if its fragment is missing or not a
        // MusicTabFragment, nothing changes.
        val musicTabFragment =
            getPageFragment((binding as FragmentSelectMusicBinding).viewPager.getCurrentItem()) as? MusicTabFragment
        if (musicTabFragment != null) {
            val musicAdapter = musicTabFragment.getMusicAdapter()
            musicAdapter.isPlaying = isPlaying
            // Only the selected row is refreshed, and the payload lets a payload-aware bind redraw
            // just its playing state instead of the whole row.
            musicAdapter.notifyItemChanged(musicAdapter.selectedPosition, "PAYLOAD_UPDATE_PLAYING_STATE")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the player with the view, if one was built.
        builtPlayer?.release()
        // Clearing the field makes the getter build a fresh player next time instead of returning
        // the released one.
        builtPlayer = null
    }

    fun getViewModel(): EditorViewModel = musicViewModel

    /**
     * Finds pages by the "f" plus item id tags that ViewPager2's FragmentStateAdapter gives its
     * fragments; with default ids the id equals the position.
     */
    fun getPageFragment(position: Int): Fragment? =
        childFragmentManager.findFragmentByTag("f$position")

    fun getPlayer(): ExoPlayer = player

    companion object
}
