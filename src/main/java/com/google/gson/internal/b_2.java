package com.google.gson.internal;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Name the decompiled bindings use for a viewbinding library call: u = ViewBindings.findChildViewById.
 */
public final class b_2 {
    private b_2() {
    }

    public static View u(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
