package events;

/**
 * The liveness screen's lifecycle events under the names that screen posts them by: the pause and
 * resume of app.events.LivenessEvent, which EventBusLifecycle carries.
 */
public final class LivenessEvent {
    private LivenessEvent() {
    }

    public static final class Pause {
        public static final app.events.LivenessEvent EVENT = app.events.LivenessEvent.Paused.INSTANCE;
    }

    public static final class Resume {
        public static final app.events.LivenessEvent EVENT = app.events.LivenessEvent.Resumed.INSTANCE;
    }
}
