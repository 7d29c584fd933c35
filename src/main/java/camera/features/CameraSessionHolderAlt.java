/*
 * Fetches the q0.n_2 entry from q0.l_2 once for each instance and keeps it.
 */
package camera.features;

public final class CameraSessionHolderAlt {
    public final q0.n_2 sessionConfig = q0.l_2.a(q0.n_2.class);
}
