/*
 * Turns text edits into typing-started events and pushes back a delayed typing-stopped callback on
 * each keystroke.
 */
package chat.messaging;

import android.text.Editable;

import app.di.TypingEventDispatcher;
import app.liveness.ConstantUtils;

public final class InputTextWatcher extends zendesk.commonui.k_2 {

    public final zendesk.classic.messaging.ui.f_2 messageInput;

    public InputTextWatcher(zendesk.classic.messaging.ui.f_2 messageInput) {
        super();
        this.messageInput = messageInput;
    }

    @Override public void afterTextChanged(Editable s) {
        TypingEventDispatcher userTypingEventDispatcher = this.messageInput.e;

        // While typing is under way, each edit removes the pending stop callback and posts it
        // again. With a timeout T, edits at time 0 and T/2 make the stop callback run at 1.5T.
        if (userTypingEventDispatcher.isTyping) {
            userTypingEventDispatcher.handler.removeCallbacks(userTypingEventDispatcher.typingStoppedRunnable);
            userTypingEventDispatcher.handler.postDelayed(userTypingEventDispatcher.typingStoppedRunnable, TypingEventDispatcher.TYPING_TIMEOUT);
        } else {
            // On the first edit the flag is set before the started event is sent, so the edits
            // that follow take the branch above and send no further started events.
            userTypingEventDispatcher.isTyping = true;
            userTypingEventDispatcher.eventListener.onEvent(new zendesk.classic.messaging.b_2.o_2(ConstantUtils.currentDate(userTypingEventDispatcher.timeSource.a)));
            userTypingEventDispatcher.handler.postDelayed(userTypingEventDispatcher.typingStoppedRunnable, TypingEventDispatcher.TYPING_TIMEOUT);
        }
    }
}
