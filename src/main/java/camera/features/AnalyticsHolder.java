/*
 * Keeps the q0.o_2 entry fetched from q0.l_2 once, when the instance is built.
 */
package camera.features;

public final class AnalyticsHolder {
    public final q0.o_2 analyticsConfig = q0.l_2.a(q0.o_2.class);
}
