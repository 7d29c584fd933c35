package app.flags;

import java.util.HashMap;

/**
 * A process-wide registry of flags and their entries. The Google Authenticator set-up reads it
 * once so that it is initialised; nothing in this program registers into it.
 */
public final class FlagRegistry {
    /** A flag's key. */
    public static final class Flag {
    }

    /** A flag's registered value. */
    public static final class Entry {
    }

    public static final HashMap<Flag, Entry> flags = new HashMap<>();

    private FlagRegistry() {
    }
}
