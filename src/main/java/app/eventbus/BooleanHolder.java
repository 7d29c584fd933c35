/*
 * Holds one mutable, nullable Boolean in a public field, so callers can share and change it.
 */
package app.eventbus;

public final class BooleanHolder {
    public Boolean value;

    public BooleanHolder(Boolean _value) {
        this.value = _value;
    }
}
