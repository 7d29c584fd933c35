// Stand-in for the push SDK's deeplink broadcaster (vendor SDK not served by Maven Central): builds the app-local
// broadcast that carries a deeplink and its payload, and sends it inside the app.
package com.pritanor.android.deeplink;

import android.content.Context;
import android.content.Intent;

public final class SMTDeepLinkHandler {
    private SMTDeepLinkHandler() {
    }

    public static Intent getSmtDeeplinkBroadcastIntent(Context context, String deeplink, String payload, Object extras, String source) {
        Intent intent = new Intent(context.getPackageName() + ".SMT_DEEPLINK");
        intent.setPackage(context.getPackageName());
        intent.putExtra("deeplink", deeplink);
        intent.putExtra("customPayload", payload);
        intent.putExtra("source", source);
        return intent;
    }

    public static void smtSendBroadcast(Context context, Intent intent, String source) {
        context.sendBroadcast(intent);
    }
}
