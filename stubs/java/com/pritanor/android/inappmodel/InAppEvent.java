// Stand-in for the push SDK's stored in-app event (vendor SDK not served by Maven Central): its name and its JSON
// payload text.
package com.pritanor.android.inappmodel;

public final class InAppEvent {
    private final String eventName;
    private final String payload;

    public InAppEvent(String eventName, String payload) {
        this.eventName = eventName;
        this.payload = payload;
    }

    public String getEventName() {
        return eventName;
    }

    public String getPayload() {
        return payload;
    }
}
