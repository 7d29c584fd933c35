// Library-only branches moved out of RequestBuilder: the served Glide does this work under its real names; this file stays out of the build.
package app.glide2;

import androidx.annotation.NonNull;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.g_2;
import com.bumptech.glide.h_2;

import java.io.File;

import p4.l_2;

import w4.k_2;

/**
 * Overrides chainable builder methods so that each returns this builder typed as
 * RequestBuilder<TranscodeType>. Most defer to the same-named super method and cast its result. A
 * few instead write fields directly and return this.
 */
class RequestBuilderLibraryBranches<TranscodeType> {
    @Override
    @NonNull
    public final f5.a_2 A(float value) {
        return (RequestBuilder<TranscodeType>) super.A(value);
    }

    @Override
    @NonNull
    public final f5.a_2 B() {
        return (RequestBuilder<TranscodeType>) super.B();
    }

    @Override
    @NonNull
    public final f5.a_2 E(@NonNull w4.e item) {
        // Does not call super.E. It forwards to D with true as the second argument and casts
        // whatever D returns.
        return (RequestBuilder<TranscodeType>) D(item, true);
    }

    @Override
    @NonNull
    public final f5.a_2 G() {
        return (RequestBuilder<TranscodeType>) super.G();
    }

    @Override
    @NonNull
    public final g_2 H(f5.e listener) {
        // Calls super.H for its effect, but discards that method's return value and returns this
        // builder instead.
        super.H(listener);
        return this;
    }

    @Override
    @NonNull
    public final g_2 I_2(@NonNull f5.a_2 options) {
        return (RequestBuilder<TranscodeType>) super.I_2(options);
    }

    @Override
    public final g_2 J_2() {
        return (RequestBuilder<TranscodeType>) super.J_2();
    }

    @Override
    @NonNull
    public final g_2 M(f5.e listener) {
        return (RequestBuilder<TranscodeType>) super.M(listener);
    }

    @Override
    @NonNull
    public final g_2 N(Drawable drawable) {
        return (RequestBuilder<TranscodeType>) super.N(drawable);
    }

    @Override
    @NonNull
    public final g_2 O(File file) {
        // Sets K and N directly, with no super call. R and Q do the same with a String and an
        // Object, so the three differ only in the type they accept, and a later call of any of
        // them replaces K.
        this.K = file;
        this.N = true;
        return this;
    }

    @Override
    @NonNull
    public final g_2 P(Integer integer) {
        return (RequestBuilder<TranscodeType>) super.P(integer);
    }

    @Override
    @NonNull
    public final g_2 Q(Object object) {
        this.K = object;
        this.N = true;
        return this;
    }

    @Override
    @NonNull
    public final g_2 R(String string) {
        this.K = string;
        this.N = true;
        return this;
    }

    @Override
    @NonNull
    public final g_2 T() {
        super.T();
        return this;
    }

    @Override
    @NonNull
    public final g_2 U(@NonNull y4.c_2 item) {
        // Stores item in J and returns this, with no super call.
        this.J = item;
        return this;
    }

    @Override
    @NonNull
    public final f5.a_2 a(@NonNull f5.a_2 options) {
        // Routes to super.I_2 rather than super.a, so it behaves the same as I_2 above.
        return (RequestBuilder<TranscodeType>) super.I_2(options);
    }

    @Override
    @NonNull
    public final f5.a_2 c() {
        return (RequestBuilder<TranscodeType>) super.c();
    }

    @Override
    public final Object clone() {
        // clone, d_5 and J_2 all end in super.J_2, so each returns what that method returns, cast
        // to RequestBuilder.
        return (RequestBuilder<TranscodeType>) super.J_2();
    }

    @Override
    public final f5.a_2 d_5() {
        return (RequestBuilder<TranscodeType>) super.J_2();
    }

    @Override
    @NonNull
    public final f5.a_2 e(@NonNull Class type) {
        return (RequestBuilder<TranscodeType>) super.e(type);
    }

    @Override
    @NonNull
    public final f5.a_2 f(@NonNull l_2 item) {
        return (RequestBuilder<TranscodeType>) super.f(item);
    }

    @Override
    @NonNull
    public final f5.a_2 g(@NonNull k_2 item) {
        return (RequestBuilder<TranscodeType>) super.g(item);
    }

    @Override
    @NonNull
    public final f5.a_2 h(int value) {
        return (RequestBuilder<TranscodeType>) super.h(value);
    }

    @Override
    @NonNull
    public final f5.a_2 m() {
        return (RequestBuilder<TranscodeType>) super.m();
    }

    @Override
    @NonNull
    public final f5.a_2 n() {
        return (RequestBuilder<TranscodeType>) super.n();
    }

    @Override
    @NonNull
    public final f5.a_2 o() {
        return (RequestBuilder<TranscodeType>) super.o();
    }

    @Override
    @NonNull
    public final f5.a_2 r(int width, int height) {
        // Passes width and height unchanged to super.r; no range check is made here.
        return (RequestBuilder<TranscodeType>) super.r(width, height);
    }

    @Override
    @NonNull
    public final f5.a_2 t(int value) {
        return (RequestBuilder<TranscodeType>) super.t(value);
    }

    @Override
    @NonNull
    public final f5.a_2 u(Drawable drawable) {
        return (RequestBuilder<TranscodeType>) super.u(drawable);
    }

    @Override
    @NonNull
    public final f5.a_2 v() {
        return (RequestBuilder<TranscodeType>) super.v();
    }

    @Override
    @NonNull
    public final f5.a_2 y(@NonNull m4.f_2 option, @NonNull Object value) {
        // Forwards option and value unchanged to super.y and casts the result.
        return (RequestBuilder<TranscodeType>) super.y(option, value);
    }

    @Override
    @NonNull
    public final f5.a_2 z(@NonNull m4.e item) {
        return (RequestBuilder<TranscodeType>) super.z(item);
    }
}
