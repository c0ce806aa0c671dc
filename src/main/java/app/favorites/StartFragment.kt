package app.favorites

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alroren.epicreel.storymaker.R

/**
 * The start screen, shown while MainActivity waits for its ready signals.
 */
class StartFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager attaches the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_start, container, false)
}
