/*
 * Inflates the settings layout and, in setupViews, gives each button its own click listener.
 */
package app.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import app.clicks.MultiActionClickListener
import app.clicks.NavigationClickListener
import app.clicks.SettingsClickListener
import app.viewbinding.FragmentSettingsBinding
import ui.BaseFragment

/**
 * The settings screen (opened from My Studio): privacy policy, terms, share app, feedback, back
 * and premium.
 */
class ExportFragment : BaseFragment<FragmentSettingsBinding>() {

    /**
     * With false, the view is not attached to container here, because the fragment manager adds it
     * itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSettingsBinding =
        FragmentSettingsBinding.inflate(inflater, container, false)

    /**
     * Each listener is built with this fragment as its target and the number beside it. Changing
     * either one changes which screen or action that button reaches, so the pairs must stay
     * matched to their buttons.
     */
    override fun setupViews() {
        binding.buttonPrivacy.setOnClickListener(BackButtonListener(this, 1))
        binding.buttonTerms.setOnClickListener(ExploreClickListener(this, 1))
        binding.buttonShare.setOnClickListener(MenuClickListener(this, 0))
        binding.buttonFeedback.setOnClickListener(SettingsClickListener(this, 3))
        binding.buttonBack.setOnClickListener(MultiActionClickListener(this, 5))
        binding.buttonCrown.setOnClickListener(NavigationClickListener(this, 4))
    }
}
