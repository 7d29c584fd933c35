/*
 * Callback that receives one non-null zendesk.classic.messaging.b_2 event per call.
 */
package app.di;

import androidx.annotation.NonNull;

public interface MessagingEventListener
{
    void onEvent(@NonNull zendesk.classic.messaging.b_2 event);
}
