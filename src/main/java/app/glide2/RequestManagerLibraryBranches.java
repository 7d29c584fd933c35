// Library-only branches moved out of RequestManager: the served Glide does this work under its real names; this file stays out of the build.
package app.glide2;

import androidx.annotation.NonNull;

import android.graphics.drawable.Drawable;
import c5.g_2;
import c5.m_2;
import com.bumptech.glide.h_2;
import java.io.File;

/**
 * Overrides cast superclass results to RequestBuilder. These casts hold only if the superclass
 * obtains its builders from d.
 */
class RequestManagerLibraryBranches {
    @Override
    @NonNull
    public final com.bumptech.glide.g_2 d(@NonNull Class type) {
        // Each builder gets this manager's a and b fields and this manager itself.
        return new RequestBuilder<>(this.a, this, type, this.b);
    }

    @Override
    @NonNull
    public final com.bumptech.glide.g_2 g() {
        return (RequestBuilder) super.g();
    }

    @Override
    @NonNull
    public final com.bumptech.glide.g_2 i() {
        return (RequestBuilder) super.i();
    }

    @Override
    @NonNull
    public final com.bumptech.glide.g_2 o(Drawable drawable) {
        return (RequestBuilder) super.o(drawable);
    }

    @Override
    @NonNull
    public final com.bumptech.glide.g_2 p(File file) {
        return (RequestBuilder) super.p(file);
    }

    @Override
    @NonNull
    public final com.bumptech.glide.g_2 q(Integer integer) {
        return (RequestBuilder) super.q(integer);
    }

    @Override
    @NonNull
    public final com.bumptech.glide.g_2 r(String string) {
        return (RequestBuilder) super.r(string);
    }

    @Override
    public final void u(@NonNull f5.f_2 options) {
        // Options of another type are wrapped so the stored options are always RequestOptions
        if (options instanceof RequestOptions) {
            super.u(options);
        } else {
            // A null options value fails instanceof and lands here, so it is passed to a new
            // RequestOptions rather than straight to the superclass.
            super.u(new RequestOptions().a(options));
        }
    }
}
