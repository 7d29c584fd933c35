// Stand-in for the Zendesk chat SDK's entry point. It keeps the given settings; no chat service is
// contacted.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private String accountKey;
    private String appId;
    private ChatProvidersConfiguration providersConfiguration;

    public void init(Context context, String accountKey, String appId) {
        this.accountKey = accountKey;
        this.appId = appId;
    }

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        this.providersConfiguration = configuration;
    }

    public ChatProvidersConfiguration getChatProvidersConfiguration() {
        return providersConfiguration;
    }
}
