/*
 * Gathers small, unrelated behaviours behind one class with no instance fields that implements
 * several callback interfaces, so each shared static instance can be handed to any of them. Static
 * helpers read a view's position on screen and wrap an initializer in one of two LazyValue kinds.
 * The two key-format methods convert between Tink-style serialized forms and parameter objects:
 * one parses AES-GCM parameters, the other serializes ChaCha20Poly1305 parameters.
 */
package util.view;

import android.graphics.Point;
import android.view.View;

import callable.Producer;

import com.google.gson.internal.p_2;

import convert.ResourceConverter;

import crypto.AesGcmParametersBuilder;

import function.ValueFunction;

import java.security.GeneralSecurityException;
import java.util.TreeSet;

import ads.core.a5_2;
import ads.core.dm1;
import ads.core.fx1;
import ads.core.gx1;
import ads.core.h02;
import ads.core.i02;
import ads.core.ju1;
import ads.core.k52;
import ads.core.l52;
import ads.core.le_2;
import ads.core.li0;
import ads.core.n20;
import ads.core.pj0;
import ads.core.rw1;
import ads.core.rz1;
import ads.core.s90;
import ads.core.tw1;
import ads.core.uw1;
import ads.core.wu1;
import ads.core.x32;
import ads.core.xu1;
import ads.core.y22;
import ads.core.yz1;
import ads.core.zu1;

import lazy.LazyValue;
import lazy.SynchronizedLazyValue;
import lazy.UnsafeLazyValue;

import options.LoadOptions;

import resource.ResourceHandle;

import source.ValueSource;

public class LazyHelper implements p_2, ResourceConverter, ValueFunction,
        n20, li0, dm1, rw1, uw1 {
    /**
     * With no instance fields, these instances differ only by identity and behave the same
     * whichever one a caller picks.
     */
    public static final LazyHelper INSTANCE_A = new LazyHelper();
    public static final LazyHelper INSTANCE_B = new LazyHelper();
    public static final LazyHelper INSTANCE_C = new LazyHelper();
    public static final s90 sizeSetF3 = new s90(3);
    public static final le_2 sizeSetAny5 = new le_2(5);
    public static final LazyHelper adPlaceReceiver = new LazyHelper();
    public static final LazyHelper q7Receiver = new LazyHelper();
    public static final LazyHelper iReceiver = new LazyHelper();
    public static final k52 KEYSET_HOLDER = new k52();
    public static final l52 SECONDARY_HOLDER = new l52();
    public static final a5_2 PARAMETERS_HOLDER = new a5_2();

    /**
     * getLocationOnScreen fills the two-slot array with the view's top-left x and y in screen
     * pixels, so a view drawn at (40, 120) yields Point(40, 120).
     */
    public static final Point getScreenLocation(View v) {
        int[] l = new int[2];
        l[0] = l[1] = 0;
        v.getLocationOnScreen(l);
        return new Point(l[0], l[1]);
    }


    @Override
    public void a() {
    }

    @Override
    public Object apply(Object x0) {
        // Unwraps the source's value; an argument of any other type fails with ClassCastException.
        return ((ValueSource) x0).getValue();
    }

    @Override
    public ResourceHandle convert(
            ResourceHandle resource, LoadOptions options) {
        // Identity conversion: the same handle comes back and the options are ignored.
        return resource;
    }

    @Override
    public Object a_6() {
        throw new IllegalStateException();
    }

    @Override
    public void h_4(Object item) {
        ((pj0) item).t();
    }

    @Override
    public Object m() {
        // Returns a fresh empty TreeSet on each call; it orders elements naturally, so they must
        // be mutually Comparable.
        return new TreeSet();
    }


    /**
     * The initializer passes through a5_2.w with its parameter name before wrapping; this factory
     * and unsafeLazy differ only in the LazyValue class they return.
     */
    public static final LazyValue synchronizedLazy(Producer initializer) {
        a5_2.w(initializer, "initializer");
        return new SynchronizedLazyValue<>(initializer);
    }

    public static final LazyValue unsafeLazy(Producer initializer) {
        a5_2.w(initializer, "initializer");
        return new UnsafeLazyValue<>(initializer);
    }


    /**
     * Accepts the serialized form only if its type URL names AesGcmKey; any other URL throws
     * IllegalArgumentException, and a failed payload parse is rethrown as GeneralSecurityException
     * with the cause kept. Key size comes from the parsed value, IV and tag sizes are fixed at 12
     * and 16 bytes, and the variant is derived from format.b.B().
     */
    @Override
    public a5_2 b_5(gx1 serialization) throws GeneralSecurityException {
        fx1 format = (fx1) serialization;
        tw1 registration = ju1.a;
        if (!format.b.D().equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters: ".concat(String.valueOf(format.b.D())));
        }
        rz1 parameters;
        try {
            // keeps the checked parse exception catchable
            if (false) {
                throw (x32) null;
            }
            parameters = rz1.A(format.b.C(), y22.c);
        } catch (x32 e) {
            throw new GeneralSecurityException("Parsing AesGcmParameters failed: ", e);
        }
        AesGcmParametersBuilder builder = new AesGcmParametersBuilder();
        builder.setKeySize(parameters.x());
        builder.ivSize = 12;
        builder.tagSize = 16;
        builder.variant = ju1.a(format.b.B());
        return builder.build();
    }


    /**
     * Maps each of the three recognised variants in format.d0 to its own value for builder.i; any
     * other variant throws GeneralSecurityException naming it, so no key format is built.
     */
    @Override
    public gx1 l(a5_2 parameters) throws GeneralSecurityException {
        xu1 format = (xu1) parameters;
        tw1 registration = zu1.a;
        h02 builder = i02.x();
        builder.j("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key");
        builder.k(yz1.y().b());
        if (wu1.b.equals(format.d0)) {
            builder.i(2);
        } else if (wu1.c.equals(format.d0)) {
            builder.i(5);
        } else if (wu1.d.equals(format.d0)) {
            builder.i(4);
        } else {
            throw new GeneralSecurityException("Unable to serialize variant: ".concat(format.d0.a));
        }
        return new fx1((i02) builder.e());
    }

}
