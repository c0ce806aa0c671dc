/*
 * Adapts one owner object to two callback interfaces, and the int kind decides which player or
 * analytics event invoke sends. onPostMessage ignores kind and always forwards to the owner as a
 * bridge interface. invoke casts the owner according to kind, so the owner's type must match the
 * kind it was built with or the cast throws ClassCastException.
 */
package app.util2;

import android.net.Uri;
import android.webkit.WebView;

import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import analytics.AnalyticsListener;
import common.ListenerSet;
import player2.Player;
import webmessaging.ReplyProxy;
import webmessaging.WebMessage;
import webmessaging.WebMessaging;

import org.json.JSONException;

public final class BridgeCallbackAdapter implements ListenerSet.Event, WebMessaging.MessageListener {
    public final int kind;
    public final Object owner;

    public BridgeCallbackAdapter(final Object owner, final int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override // webmessaging.WebMessaging.MessageListener
    public final void onPostMessage(final WebView webView, final WebMessage message, final Uri uri, final boolean isMainFrame, final ReplyProxy replyProxy) throws IllegalAccessException, InvocationTargetException, JSONException {
        ((WebViewBridgeInterface) this.owner).onHandleCallback(webView, message, uri, isMainFrame, replyProxy);
    }

    @Override // common.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 reports the owner's playback error and kind 1 passes the owner as a cue list. Any
        // other value fires a no-argument analytics event that reads no owner state.
        switch (this.kind) {
            case 0:
                PlaybackInfo playbackInfo = (PlaybackInfo) this.owner;
                ((Player.Listener) obj).onPlayerErrorChanged(playbackInfo.playbackError);
                return;
            case 1:
                List list = (List) this.owner;
                ((Player.Listener) obj).onCuesChanged(list);
                return;
            default:
                ((AnalyticsListener) obj).onEvent();
                return;
        }
    }
}
