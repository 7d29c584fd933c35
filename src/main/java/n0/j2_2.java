/*
 * Implements h2_2 with inert behaviour: the config callback and both boolean setters ignore their
 * arguments, b and c report false, f returns null, and g returns false for every frame passed to
 * it.
 */
package n0;

import androidx.annotation.NonNull;

public final class j2_2 implements h2_2 {
    @Override
    public final void a(@NonNull androidx.camera.core.impl.q.b_2 configChanged) {

    }

    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final void d(boolean enable) {

    }

    @Override
    public final void e(boolean enable) {

    }

    @Override
    public final androidx.camera.core.h_2 f() {
        return null;
    }

    @Override
    public final boolean g(@NonNull androidx.camera.core.h_2 rawFrame) {
        return false;
    }
}
