package com.google.gson.internal;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Names the decompiled code uses for Kotlin library calls: r = the owner's lifecycleScope,
 * t = listOf(one element), u = listOf(items), p = a collection's indices, x = the index-overflow
 * error of an indexed loop. An instance is the sticker delete icon's event (the editor's `c_2()`):
 * releasing the icon removes the selected sticker.
 */
public final class c_2 implements com.bs.tech.hsticker.StickerIconEvent {
    public c_2() {
    }

    @Override
    public void onActionDown(com.bs.tech.hsticker.StickerView view, android.view.MotionEvent event) {
    }

    @Override
    public void onActionMove(com.bs.tech.hsticker.StickerView view, android.view.MotionEvent event) {
    }

    @Override
    public void onActionUp(com.bs.tech.hsticker.StickerView view, android.view.MotionEvent event) {
        view.removeCurrentSticker();
    }

    public static LifecycleCoroutineScope r(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** listOf(items). */
    @SafeVarargs
    public static <T> java.util.List<T> u(T... items) {
        return java.util.Arrays.asList(items);
    }

    public static <T> java.util.List<T> t(T element) {
        return java.util.Collections.singletonList(element);
    }

    public static kotlin.ranges.IntRange p(java.util.Collection<?> items) {
        return kotlin.collections.CollectionsKt.getIndices(items);
    }

    public static void x() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
