// Stand-in for the Zendesk messaging SDK's input box presenter (shrunk name; not served by Maven Central): the
// screen's context (a), the attachments picked so far (c) and the typing event dispatcher (e).
package zendesk.classic.messaging.ui;

import android.content.Context;

import app.di.TypingEventDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    public final Context a;
    public final Attachments c = new Attachments();
    public final TypingEventDispatcher e;

    public f_2(Context context, TypingEventDispatcher typingEventDispatcher) {
        a = context;
        e = typingEventDispatcher;
    }

    /** The attachments picked for the next message. */
    public static final class Attachments {
        public final List<Object> a = new ArrayList<>();
    }
}
