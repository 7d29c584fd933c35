package config;

import java.util.HashMap;
import java.util.Objects;

/**
 * The remote config values the app has fetched, by key. The verification screens read their
 * switches (e.g. VerificationState) from here.
 */
public final class RemoteConfig {

    public static final HashMap<Key, Entry> cache = new HashMap<>();

    private RemoteConfig() {
    }

    /** The name of one remote config value. */
    public static final class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key && Objects.equals(name, ((Key) other).name);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(name);
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** One fetched value. */
    public static final class Entry {
        public final Object value;

        public Entry(Object value) {
            this.value = value;
        }
    }
}
