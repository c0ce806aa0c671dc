/*
 * Static helpers grouped with the shared instance s, which as a ComponentProvider returns a new
 * single-element array holding a fresh ServiceComponent on each call to b.
 */
package androidx.activity;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import ads.core.ErrorLogger;

import components.Component;
import components.ComponentProvider;

import events.EventDispatcher;
import events.EventPayload;

import service.ServiceComponent;

public final class n_2 implements ComponentProvider {
    public static final n_2 s = new n_2();

    /**
     * Passes message and cause to ErrorLogger.e, then returns a new RemoteException that carries
     * neither of them.
     */
    public static RemoteException e(String message, Throwable cause) {
        ErrorLogger.e(message, cause);
        return new RemoteException();
    }

    public static String f(RecyclerView recyclerView, StringBuilder builder) {
        builder.append(recyclerView.B());
        return builder.toString();
    }

    /**
     * requireNonNull throws NullPointerException for a null dispatcher before any EventPayload is
     * built.
     */
    public static void g(EventDispatcher dispatcher, EventDispatcher source, String origin, String name, Bundle params, boolean flag) {
        Objects.requireNonNull(dispatcher);
        dispatcher.dispatch(new EventPayload(source, origin, name, params, flag));
    }

    public static int a(int value) {
        if (value == 1) {
            return 1;
        }
        if (value == 2) {
            return 2;
        }
        if (value == 3) {
            return 3;
        }
        // Values 1 to 4 come back unchanged; any other value ends in a NullPointerException,
        // because throw null throws one.
        if (value != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * The int result wraps on overflow; for example "ab" hashes to 3105, so offset 1 and factor 2
     * give 6212.
     */
    public static int d(String text, int offset, int factor) {
        return (text.hashCode() + offset) * factor;
    }

    @Override
    public Component[] b() {
        return new Component[]{new ServiceComponent()};
    }
}
