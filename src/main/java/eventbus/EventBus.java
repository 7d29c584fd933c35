package eventbus;

/**
 * The app's event bus: the default greenrobot EventBus, with the short names some screens call
 * it by ({@link #b()} for the default bus, then {@link #e} is-registered, {@link #k} register,
 * {@link #n} unregister and {@link #f} post).
 */
public final class EventBus {

    private static final EventBus DEFAULT = new EventBus(org.greenrobot.eventbus.EventBus.getDefault());

    private final org.greenrobot.eventbus.EventBus bus;

    private EventBus(org.greenrobot.eventbus.EventBus bus) {
        this.bus = bus;
    }

    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static EventBus b() {
        return DEFAULT;
    }

    public boolean e(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    public void k(Object subscriber) {
        bus.register(subscriber);
    }

    public void n(Object subscriber) {
        bus.unregister(subscriber);
    }

    public void f(Object event) {
        bus.post(event);
    }
}
