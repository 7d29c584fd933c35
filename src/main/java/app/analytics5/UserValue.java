/*
 * Wraps a required user id and compares by it alone.
 */
package app.analytics5;

import androidx.annotation.NonNull;

/** The user an event's data belongs to. */
public final class UserValue extends AnalyticsEvent.EventData.EventUser {
    private final String userId;

    public UserValue(String userId) {
        if (userId == null) {
            throw new NullPointerException("Null userId");
        }
        this.userId = userId;
    }

    @NonNull
    @Override
    public String userId() {
        return userId;
    }

    @Override
    public boolean equals(Object other) {
        // Accepts any EventUser with an equal userId, not just UserValue; null fails the
        // instanceof test and gives false.
        return other instanceof AnalyticsEvent.EventData.EventUser
                && userId.equals(((AnalyticsEvent.EventData.EventUser) other).userId());
    }

    @Override
    public int hashCode() {
        // For example, id "a" has hash 97, and 97 ^ 1000003 gives 999970.
        return userId.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "User{identifier=" + userId + "}";
    }
}
