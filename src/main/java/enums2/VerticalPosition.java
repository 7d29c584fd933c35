/*
 * Names three vertical placement options: TOP, BOTTOM and AUTO.
 */
package enums2;

public enum VerticalPosition {
    TOP, BOTTOM, AUTO
}
