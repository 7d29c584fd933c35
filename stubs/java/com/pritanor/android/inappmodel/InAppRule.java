// Stand-in for the push SDK's in-app message rule (vendor SDK not served by Maven Central): the rule's details
// with the custom payload the marketer attached.
package com.pritanor.android.inappmodel;

public final class InAppRule {
    private final RuleDetails ruleDetails = new RuleDetails();

    public RuleDetails getRuleDetails() {
        return ruleDetails;
    }

    public static final class RuleDetails {
        private String customPayload = "";

        public String getCustomPayload() {
            return customPayload;
        }

        public void setCustomPayload(String customPayload) {
            this.customPayload = customPayload == null ? "" : customPayload;
        }
    }
}
