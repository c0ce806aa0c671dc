package com.google.gson.internal;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * Names the decompiled code uses for Kotlin library calls: r = the owner's lifecycleScope,
 * t = listOf(one element), x = the index-overflow error of an indexed loop.
 */
public final class c_2 {
    private c_2() {
    }

    public static LifecycleCoroutineScope r(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static <T> java.util.List<T> t(T element) {
        return java.util.Collections.singletonList(element);
    }

    public static void x() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
