package ie0;

/** The app's event bus, reachable both as the greenrobot default and under the short names. */
public class EventBus extends b_2 {

    private EventBus() {
        super(org.greenrobot.eventbus.EventBus.getDefault());
    }

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static b_2 b() {
        return b_2.b();
    }
}
