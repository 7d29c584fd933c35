// Stand-in for the Zendesk chat SDK's chat menu actions.
package zendesk.chat;

public enum ChatMenuAction {
    END_CHAT
}
