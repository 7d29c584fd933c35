/*
 * Names four text alignment options, one of them auto.
 */
package enums2;

public enum TextAlignment {
    auto, center, left, right
}
