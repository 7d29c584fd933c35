// Stand-in for the Zendesk messaging SDK's message list presenter (shrunk name; not served by Maven Central): it
// keeps the settings the app's provider hands in.
package zendesk.classic.messaging;

public final class n_2 {
    public final m_2 a;

    public n_2(m_2 settings) {
        a = settings;
    }
}
