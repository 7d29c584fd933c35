package compat;

/** AndroidX's ContextCompat (permission checks, colours, drawables) under the name these callers import. */
public class ContextCompat extends androidx.core.content.ContextCompat {

    protected ContextCompat() {
    }
}
