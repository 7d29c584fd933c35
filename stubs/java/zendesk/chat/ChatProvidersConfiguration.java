// Stand-in for the Zendesk chat SDK's provider settings (department and visitor details).
package zendesk.chat;

public final class ChatProvidersConfiguration {
    public final String department;
    public final VisitorInfo visitorInfo;

    ChatProvidersConfiguration(String department, VisitorInfo visitorInfo) {
        this.department = department;
        this.visitorInfo = visitorInfo;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String department;
        private VisitorInfo visitorInfo;

        public Builder withDepartment(String department) {
            this.department = department;
            return this;
        }

        public Builder withVisitorInfo(VisitorInfo visitorInfo) {
            this.visitorInfo = visitorInfo;
            return this;
        }

        public ChatProvidersConfiguration build() {
            return new ChatProvidersConfiguration(department, visitorInfo);
        }
    }
}
