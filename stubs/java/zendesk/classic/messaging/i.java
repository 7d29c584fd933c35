// Stand-in for the Zendesk messaging SDK's conversation model (shrunk name; not served by Maven Central): the
// context and helper the app's provider builds it from.
package zendesk.classic.messaging;

import android.content.Context;

public final class i {
    public final Context a;
    public final Object b;

    public i(Context context, Object contextHelper) {
        a = context;
        b = contextHelper;
    }
}
