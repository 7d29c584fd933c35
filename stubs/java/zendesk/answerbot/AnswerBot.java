// Stand-in for the Zendesk answer-bot module; it only records its initialisation.
package zendesk.answerbot;

import zendesk.core.Zendesk;
import zendesk.support.Support;

public enum AnswerBot {
    INSTANCE;

    private boolean initialized;

    public void init(Zendesk zendesk, Support support) {
        initialized = zendesk != null && support != null;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
