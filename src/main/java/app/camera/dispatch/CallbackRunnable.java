/*
 * Defers one of two calls behind Runnable.run. Kind 0 treats the handler field as a
 * RequestCallback and calls onError. Any other kind passes handler, code, context and generator to
 * the generator class's static a method. The constructor only stores its arguments, so a wrong
 * object type fails with ClassCastException only when run executes.
 */
package app.camera.dispatch;

import android.content.Context;
import android.os.Handler;

import com.pritanor.android.smartechpush.notification.carousel.SMTCarouselLandscapePNGenerator;

public final class CallbackRunnable implements Runnable {
    public final Object generator;

    public final int code;
    public final Object context;
    public final int kind;
    public final Object handler;

    public CallbackRunnable(Handler handler, int code, Object context, Object generator, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.code = code;
        this.context = context;
        this.generator = generator;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((RequestCallback) handler).onError();
                return;
            default:
                SMTCarouselLandscapePNGenerator.a((Handler) handler, code, (Context) context, (SMTCarouselLandscapePNGenerator) generator);
                return;
        }
    }
}
