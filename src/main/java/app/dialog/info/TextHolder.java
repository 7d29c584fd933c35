/*
 * Mutable holder around a single string that callers may reassign.
 */
package app.dialog.info;

public final class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
