/*
 * Wraps an owner object so it can act as a player event, a tab configuration strategy, a bundle
 * listener or a task continuation; kind is read only by invoke. Each of the other callbacks casts
 * the owner to the one type it needs, so calling a callback whose type does not match the owner
 * throws ClassCastException. The continuation clears cached and stored configs after a successful
 * task, then pushes that task's experiment list to the A/B testing component.
 */
package app.util2;

import android.os.Bundle;
import android.util.Log;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Objects;

import abt.AbtException;
import kotlin.jvm.internal.Intrinsics;
import app.favorites.MainFragment;
import bundles.BundleListener;
import common.ListenerSet;
import config.RemoteConfigHelper;
import configcache.ConfigCache;
import configcache.ConfigContainer;
import configcache.ConfigStorage;
import listeners.BundleForwarder;
import player2.MediaItem;
import player2.MediaMetadata;
import player2.Player;
import tasks.Continuation;
import tasks.SuccessContinuation;
import tasks.Task;
import tasks.TaskImpl;
import tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONException;

public final class CallbackAdapter implements ListenerSet.Event, TabLayoutMediator.TabConfigurationStrategy, BundleListener, Continuation, SuccessContinuation {
    public final int kind;
    public final Object owner;

    public CallbackAdapter(final Object owner, final int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // common.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 announces the owner as the new media item; every other kind treats the owner as
        // media metadata.
        switch (this.kind) {
            case 0:
                MediaItem mediaItem = (MediaItem) this.owner;
                ((Player.Listener) obj).onMediaItemChanged(mediaItem);
                return;
            default:
                MediaMetadata mediaMetadata = (MediaMetadata) this.owner;
                ((Player.Listener) obj).onMediaMetadataChanged(mediaMetadata);
                return;
        }
    }

    @Override // bundles.BundleListener
    public final void onBundle(Bundle bundle) {
        ((BundleForwarder) this.owner).delegate.onBundle(bundle);
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        MainFragment fragment = (MainFragment) this.owner;
        int defaultIndex = MainFragment.DEFAULT_INDEX;
        // Throws the Kotlin null-check exception when the owner fragment is null, before its
        // section titles are read.
        Intrinsics.checkNotNull(fragment, "this$0");
        // The tab receives the title at its own position, so sectionTitles needs at least position
        // plus one entries or ArrayList.get throws.
        tab.c((CharSequence) ((ArrayList) fragment.sectionTitles.getValue()).get(position));
    }

    @Override // tasks.Continuation
    public final Object onDone(Task task) {
        RemoteConfigHelper remoteConfigHelper = (RemoteConfigHelper) this.owner;
        Objects.requireNonNull(remoteConfigHelper);
        // A failed task returns false at once and touches nothing. Every successful path below
        // returns true, even when the result is null or parsing fails.
        if (task.isSuccessful()) {
            ConfigCache configCache = remoteConfigHelper.fetchedConfigsCache;
            // The cached container task is swapped for a completed null one under the cache's
            // monitor, so the swap does not interleave with other code that locks the same cache.
            synchronized (configCache) {
                configCache.cachedContainerTask = (TaskImpl) Tasks.forResult(null);
            }
            ConfigStorage configStorage = configCache.storage;
            synchronized (configStorage) {
                configStorage.context.deleteFile(configStorage.fileName);
            }
            if (task.getResult() != null) {
                final JSONArray jSONArray = ((ConfigContainer) task.getResult()).abtExperiments;
                if (remoteConfigHelper.abTesting != null) {
                    try {
                        // Converts the JSON experiments to maps and replaces the whole experiment
                        // set. Parse errors are logged as errors and update failures as warnings;
                        // neither is rethrown.
                        remoteConfigHelper.abTesting.replaceAllExperiments(RemoteConfigHelper.toExperimentInfoMaps(jSONArray));
                        return true;
                    } catch (JSONException e) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                        return true;
                    } catch (AbtException e2) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e2);
                        return true;
                    }
                }
                return true;
            }
            Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
            return true;
        }
        return false;
    }

    @Override // tasks.SuccessContinuation
    public final Task onSuccess(final Object obj) {
        final com.google.firebase.remoteconfig.internal.b_2.a_2 fetchResponse = (com.google.firebase.remoteconfig.internal.b_2.a_2) this.owner;
        final ConfigContainer container = (ConfigContainer) obj;
        final int[] durations = com.google.firebase.remoteconfig.internal.b_2.j;
        // Returns an already completed task holding the owner. obj is still cast to
        // ConfigContainer, so any other type throws.
        return Tasks.forResult(fetchResponse);
    }
}
