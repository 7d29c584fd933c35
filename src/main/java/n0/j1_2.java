/*
 * Pairs a final, freshly created Object with a mutable int that starts at zero.
 */
package n0;

public final class j1_2 {
    public final Object a = new Object();
    public int b = 0;
}
