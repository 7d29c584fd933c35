package events;

/**
 * Posted on the event bus once the app's language has been switched and the resources updated
 * (the settings screen posts it with kind 17). One instance is also kept process-wide in
 * sharedInstance, which TokenValidator holds.
 */
public final class LocaleChangedEvent {

    /** The process-wide instance, created on first use. */
    public static LocaleChangedEvent sharedInstance;

    /** Which caller made it. */
    public final int kind;

    public LocaleChangedEvent(int kind) {
        this.kind = kind;
    }
}
