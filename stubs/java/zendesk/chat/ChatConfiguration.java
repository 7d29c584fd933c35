// Stand-in for the Zendesk chat SDK's chat screen configuration.
package zendesk.chat;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import zendesk.config.SdkConfiguration;

public final class ChatConfiguration implements SdkConfiguration {
    public final List<ChatMenuAction> menuActions;
    public final PreChatFormFieldStatus nameFieldStatus;
    public final PreChatFormFieldStatus emailFieldStatus;
    public final PreChatFormFieldStatus phoneFieldStatus;

    ChatConfiguration(Builder builder) {
        menuActions = builder.menuActions;
        nameFieldStatus = builder.nameFieldStatus;
        emailFieldStatus = builder.emailFieldStatus;
        phoneFieldStatus = builder.phoneFieldStatus;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public List<SdkConfiguration> getConfigurations() {
        return Collections.<SdkConfiguration>singletonList(this);
    }

    public static final class Builder {
        private List<ChatMenuAction> menuActions = Collections.emptyList();
        private PreChatFormFieldStatus nameFieldStatus;
        private PreChatFormFieldStatus emailFieldStatus;
        private PreChatFormFieldStatus phoneFieldStatus;

        public Builder withChatMenuActions(ChatMenuAction... actions) {
            menuActions = Arrays.asList(actions);
            return this;
        }

        public Builder withNameFieldStatus(PreChatFormFieldStatus status) {
            nameFieldStatus = status;
            return this;
        }

        public Builder withEmailFieldStatus(PreChatFormFieldStatus status) {
            emailFieldStatus = status;
            return this;
        }

        public Builder withPhoneFieldStatus(PreChatFormFieldStatus status) {
            phoneFieldStatus = status;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
