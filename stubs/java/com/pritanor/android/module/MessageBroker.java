// Stand-in for the push SDK's message broker (vendor SDK not served by Maven Central). The app's dispatch classes
// hand it a message; with no engagement service here it is only logged.
package com.pritanor.android.module;

import com.pritanor.android.logger.SMTLogger;

public final class MessageBroker {
    public static void b(MessageBroker broker, String topic, Object message) {
        SMTLogger.internal("MessageBroker", "message for " + topic + " not delivered: no engagement service");
    }
}
