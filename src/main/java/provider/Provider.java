package provider;

/** Supplies an instance each time it is asked. */
public interface Provider {
    Object get();
}
