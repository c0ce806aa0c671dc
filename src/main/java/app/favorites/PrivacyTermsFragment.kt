/*
 * Shows a title and a web page, both taken from the fragment arguments. A progress bar stays
 * visible until the WebView reports the page finished. A back button closes the screen.
 */
package app.favorites

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import app.viewbinding.FragmentPrivacyTermsBinding
import ui.BaseFragment

class PrivacyTermsFragment : BaseFragment<FragmentPrivacyTermsBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPrivacyTermsBinding {
        return FragmentPrivacyTermsBinding.inflate(inflater, container, false)
    }

    override fun setupViews() {
        arguments?.apply {
            binding.tvTitle.text =  getString("key_type_name", "")
            // An empty or missing "key_url" skips the WebView setup, so the progress bar is never
            // hidden.
            val url = getString("key_url", "")
            if (!TextUtils.isEmpty(url)) {
                binding.webView.apply {
                    // The client is set before loadUrl, so the finish callback is in place for the
                    // first load.
                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView, url: String) {
                            super.onPageFinished(view, url)
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                    loadUrl(url)
                }
            }
        }

        binding.btnBack.setOnClickListener {
            // Back is delegated to the hosting activity; when the fragment is detached, activity
            // is null and nothing happens.
            activity?.onBackPressed()
        }
    }
}
