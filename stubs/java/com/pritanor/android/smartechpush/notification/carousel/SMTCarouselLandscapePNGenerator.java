// Stand-in for the push SDK's carousel notification builder (vendor SDK not served by Maven Central). The stand-in
// SDK renders no notifications, so the posted step does nothing.
package com.pritanor.android.smartechpush.notification.carousel;

import android.content.Context;
import android.os.Handler;

public final class SMTCarouselLandscapePNGenerator {
    public static void a(Handler handler, int code, Context context, SMTCarouselLandscapePNGenerator generator) {
    }
}
