// Stand-in for the Zendesk messaging SDK's input box state (shrunk name; not served by Maven Central): whether the
// box is enabled (c), its hint (f), attachment settings (g) and input type (h).
package zendesk.classic.messaging.ui;

import app.di.AttachmentSettings;

public final class g_2 {
    public final boolean c;
    public final String f;
    public final AttachmentSettings g;
    public final int h;

    public g_2(boolean enabled, String hint, AttachmentSettings attachmentSettings, int inputType) {
        c = enabled;
        f = hint;
        g = attachmentSettings;
        h = inputType;
    }
}
