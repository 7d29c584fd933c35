package v1;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

/** AppCompat's AppCompatResources: drawables (vectors included) that work on every API level. */
public final class CompatResources {

    private CompatResources() {
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
