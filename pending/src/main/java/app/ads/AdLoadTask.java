package app.ads;

import android.content.Context;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import d9.e;

import ads.core.nw;

import pa.k0_2;
import pa.t0_2;

import qa.v0_2;

import va.b5_2;
import va.b6_2;

/**
 * One runnable serves two jobs, chosen by taskType in each constructor. The four fields hold
 * different types for each job.
 */
public final class AdLoadTask implements Runnable {
    // 0: ad load, otherwise: measurement service request
    public final int taskType;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public AdLoadTask(Context context, d9.b_2 listener, e adRequest, k0_2 callback) {
        this.taskType = 0;
        this.first = context;
        this.second = listener;
        this.third = adRequest;
        this.fourth = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (taskType) {
            case 0:
                {
                    Context context = (Context) this.first;
                    d9.b_2 listener = (d9.b_2) this.second;
                    e adRequest = (e) this.third;
                    k0_2 callback = (k0_2) this.fourth;
                    // A null request passes null to nw instead of failing.
                    new nw(context, listener, adRequest == null ? null : adRequest.a).b(callback);
                    return;
                }
            default:
                {
                    // In the measurement layout, fourth is the service, first the receiver, and
                    // second and third the two strings.
                    b5_2 client = ((AppMeasurementDynamiteService) this.fourth).s.w();
                    v0_2 receiver = (v0_2) this.first;
                    String firstValue = (String) this.second;
                    String secondValue = (String) this.third;
                    // Keep s() and a() ahead of B(false) and F(...).
                    client.s();
                    client.a();
                    b6_2 metadata = client.B(false);
                    client.F(new t0_2(client, firstValue, secondValue, metadata, receiver));
                    return;
                }
        }
    }

    /**
     * In this variant fourth holds the service, not a callback.
     */
    public AdLoadTask(AppMeasurementDynamiteService service, v0_2 receiver, String firstValue, String secondValue) {
        this.taskType = 1;
        this.fourth = service;
        this.first = receiver;
        this.second = firstValue;
        this.third = secondValue;
    }
}
