// Stand-in for the Zendesk chat SDK's pre-chat form field status.
package zendesk.chat;

public enum PreChatFormFieldStatus {
    OPTIONAL
}
