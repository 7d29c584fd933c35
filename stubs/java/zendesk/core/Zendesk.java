// Stand-in for the Zendesk support SDK's core entry point (not served by Maven Central).
// It keeps what it is given and connects to nothing.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private String url;
    private String applicationId;
    private String clientId;
    private AnonymousIdentity identity;

    /** Keeps the settings; no service is contacted. */
    public void init(Context context, String url, String applicationId, String clientId) {
        this.url = url;
        this.applicationId = applicationId;
        this.clientId = clientId;
    }

    public boolean isInitialized() {
        return url != null;
    }

    public void setIdentity(AnonymousIdentity identity) {
        this.identity = identity;
    }

    public AnonymousIdentity getIdentity() {
        return identity;
    }
}
