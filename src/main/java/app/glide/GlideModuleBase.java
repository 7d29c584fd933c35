/*
 * Gives Glide modules an empty default for the deprecated component-registration callback, so a
 * subclass overrides it only when it has components to register.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

public abstract class GlideModuleBase implements ComponentRegistrar2 {
    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide, @NonNull Registry registry) {
    }
}
