package com.google.gson.internal

import android.view.View
import androidx.viewbinding.ViewBindings

/** ViewBindings.findChildViewById under the name the adapters use. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById<View>(rootView, id)
}
