// Stand-in for the Zendesk messaging SDK's message list settings (shrunk name; not served by Maven Central), named
// only as the argument of n_2 by the app's provider.
package zendesk.classic.messaging;

public final class m_2 {
}
