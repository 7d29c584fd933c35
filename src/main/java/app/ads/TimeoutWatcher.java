/*
 * Runs a watchdog thread that starts itself from the constructor and waits up to timeoutMs on a
 * one-count latch. If the latch is not counted down in time, it calls zza on the client and sets
 * timedOut. The client is held through a WeakReference, so a collected client gets no call and
 * timedOut stays false.
 */
package app.ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class TimeoutWatcher extends Thread {
    public final WeakReference<AdvertisingIdClient> listener;
    public final CountDownLatch latch;
    public final long timeoutMs;
    public boolean timedOut;

    public TimeoutWatcher(AdvertisingIdClient listener, long timeoutMs) {
        this.listener = new WeakReference(listener);
        this.timeoutMs = timeoutMs;
        this.latch = new CountDownLatch(1);
        this.timedOut = false;
        this.start();
    }

    // Calls back on the listener if the latch is not released within the timeout or the wait is interrupted.
    @Override
    public final void run() {
        try {
            // await returns false only when the time runs out, so counting the latch down once
            // cancels the callback.
            if (!this.latch.await(this.timeoutMs, TimeUnit.MILLISECONDS)) {
                AdvertisingIdClient listener = this.listener.get();
                if (listener != null) {
                    listener.zza();
                    this.timedOut = true;
                }
            }
        } catch (InterruptedException e) {
            AdvertisingIdClient listener = this.listener.get();
            if (listener != null) {
                listener.zza();
                this.timedOut = true;
            }
        }
    }
}
