// Stand-in for the Zendesk answer-bot conversation engine handed to the messaging screen.
package zendesk.answerbot;

import zendesk.classic.messaging.Engine;

public final class AnswerBotEngine implements Engine {
    private AnswerBotEngine() {
    }

    public static AnswerBotEngine engine() {
        return new AnswerBotEngine();
    }

    @Override
    public String getId() {
        return "answer_bot";
    }
}
