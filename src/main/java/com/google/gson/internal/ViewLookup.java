// Stands for androidx.viewbinding.ViewBindings under the name the bindings call.
package com.google.gson.internal;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Name the decompiled bindings use for ViewBindings.findChildViewById.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
