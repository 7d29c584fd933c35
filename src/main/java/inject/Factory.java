package inject;

/** Provides an instance on request; each implementation says what it makes. */
public interface Factory {
    Object get();
}
