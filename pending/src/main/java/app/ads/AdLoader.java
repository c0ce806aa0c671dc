package app.ads;

import android.content.Context;

import d9.e;

import ads.internal.client.r;

import ads.core.nw;
import ads.core.pj;
import ads.core.q10;
import ads.core.yk;

import pa.k0_2;

import t8.j_2;

public final class AdLoader {

    public final j_2 info;

    public AdLoader(j_2 info) {
        this.info = info;
    }

    public String getAdUnitId() {
        return (String) this.info.s;
    }

    public static void loadAd(final Context context, d9.b_2 listener, final e adRequest, final k0_2 callback) {
        pj.a(context);
        // Both flags must be on to load on the q10.b executor; otherwise nw starts from the
        // calling thread.
        if (((Boolean) yk.j.g()).booleanValue() && ((Boolean) r.d.c.a(pj.R8)).booleanValue()) {
            q10.b.execute(new AdLoadTask(context, listener, adRequest, callback));
        } else {
            // adRequest must be non-null here; only AdLoadTask passes null through.
            new nw(context, listener, adRequest.a).b(callback);
        }
    }
}
