// Library-only branches moved out of RequestOptions: the served Glide does this work under its real names; this file stays out of the build.
package app.glide2;

import androidx.annotation.NonNull;

import android.graphics.drawable.Drawable;
import p4.l_2;
import w4.k_2;

/**
 * Each override passes the call to the superclass and casts the result to RequestOptions, so a
 * chain of option calls keeps the RequestOptions type; if the superclass ever returned another
 * type, the cast would throw ClassCastException.
 */
class RequestOptionsLibraryBranches {
    @Override
    @NonNull
    public final f5.a_2 A(float multiplier) {
        return (RequestOptions) super.A(multiplier);
    }

    @Override
    @NonNull
    public final f5.a_2 B() {
        return (RequestOptions) super.B();
    }

    @Override
    @NonNull
    public final f5.a_2 E(@NonNull w4.e options) {
        // Unlike its neighbours, this does not call super.E: it passes the options to D with true
        // and casts that result.
        return (RequestOptions) D(options, true);
    }

    @Override
    @NonNull
    public final f5.a_2 G() {
        return (RequestOptions) super.G();
    }

    /**
     * Declared to return RequestOptions itself, so callers need no cast; the RequestManager branch
     * uses it to turn options of another type into RequestOptions.
     */
    @NonNull
    @Override
    public final RequestOptions a(@NonNull f5.a_2<?> options) {
        return (RequestOptions) super.a(options);
    }

    @Override
    @NonNull
    public final f5.a_2 b() {
        return (RequestOptions) super.b();
    }

    @Override
    @NonNull
    public final f5.a_2 c() {
        throw null;
    }

    @Override
    public final Object clone() {
        // Clone goes through d_5 rather than Object.clone, so it yields what the d_5 override
        // below gives, cast to RequestOptions.
        return (RequestOptions) super.d_5();
    }

    @Override
    public final f5.a_2 d_5() {
        return (RequestOptions) super.d_5();
    }

    @NonNull
    @Override
    public final f5.a_2 e(@NonNull Class options) {
        return (RequestOptions) super.e(options);
    }

    @Override
    @NonNull
    public final f5.a_2 f(@NonNull l_2 options) {
        return (RequestOptions) super.f(options);
    }

    @Override
    @NonNull
    public final f5.a_2 g(@NonNull k_2 options) {
        return (RequestOptions) super.g(options);
    }

    @Override
    @NonNull
    public final f5.a_2 h(int options) {
        return (RequestOptions) super.h(options);
    }

    @Override
    @NonNull
    public final f5.a_2 i() {
        throw null;
    }

    @Override
    @NonNull
    public final f5.a_2 j() {
        return (RequestOptions) super.j();
    }

    @Override
    @NonNull
    public final f5.a_2 l() {
        // Sets y on this instance and returns the same object, without calling the superclass or
        // making a copy.
        y = true;
        return this;
    }

    @Override
    @NonNull
    public final f5.a_2 m() {
        return (RequestOptions) super.m();
    }

    @Override
    @NonNull
    public final f5.a_2 n() {
        return (RequestOptions) super.n();
    }

    @Override
    @NonNull
    public final f5.a_2 o() {
        return (RequestOptions) super.o();
    }

    @Override
    @NonNull
    public final f5.a_2 q() {
        // Both size arguments are Integer.MIN_VALUE, and the call goes through this class's own r
        // override, so the result gets the same cast as any other resize.
        return (RequestOptions) r(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    @Override
    @NonNull
    public final f5.a_2 r(int width, int height) {
        return (RequestOptions) super.r(width, height);
    }

    @Override
    @NonNull
    public final f5.a_2 t(int value) {
        return (RequestOptions) super.t(value);
    }

    @Override
    @NonNull
    public final f5.a_2 u(Drawable options) {
        return (RequestOptions) super.u(options);
    }

    @Override
    @NonNull
    public final f5.a_2 v() {
        return (RequestOptions) super.v();
    }

    @NonNull
    @Override
    public final f5.a_2 y(@NonNull m4.f_2 option, @NonNull Object value) {
        // Takes any option key with any value; nothing here checks that the value fits the option.
        return (RequestOptions) super.y(option, value);
    }

    @NonNull
    @Override
    public final f5.a_2 z(@NonNull m4.e options) {
        return (RequestOptions) super.z(options);
    }
}
