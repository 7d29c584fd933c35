// Stand-in for the Zendesk messaging SDK's conversation engine type (answer bot, live chat).
package zendesk.classic.messaging;

public interface Engine {
    String getId();
}
