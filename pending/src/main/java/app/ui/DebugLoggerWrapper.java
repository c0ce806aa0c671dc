package app.ui;

import android.util.Log;

import provider.Provider;

import tracking.TrackerContext;

public final class DebugLoggerWrapper implements Provider {
    public final Object source;

    public DebugLoggerWrapper(Object source) {
        this.source = source;
    }

    @Override
    public Object get() {
        return source;
    }

    public boolean isDebugLoggable() {
        // The ready check comes first, so getLogger is only called on a ready TrackerContext;
        // source must be one.
        return ((TrackerContext) source).isReady()
                && Log.isLoggable(((TrackerContext) source).getLogger().getLogTag(), Log.DEBUG);
    }
}
