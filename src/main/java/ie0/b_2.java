package ie0;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: the default greenrobot EventBus under the short names its callers use. */
public class b_2 {
    private static final b_2 DEFAULT = new b_2(EventBus.getDefault());

    private final EventBus bus;

    protected b_2(EventBus bus) {
        this.bus = bus;
    }

    /** The default bus. */
    public static b_2 b() {
        return DEFAULT;
    }

    public boolean e(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void f(Object event) {
        bus.post(event);
    }

    public void k(Object subscriber) {
        bus.register(subscriber);
    }

    public void n(Object subscriber) {
        bus.unregister(subscriber);
    }
}
