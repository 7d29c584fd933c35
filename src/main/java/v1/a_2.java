package v1;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** AndroidX's ContextCompat: colours, drawables and permission checks that work on every API level. */
public class a_2 extends androidx.core.content.ContextCompat {

    protected a_2() {
    }

    public static int getColor(@NonNull Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }

    @Nullable
    public static ColorStateList getColorStateList(@NonNull Context context, int id) {
        return androidx.core.content.ContextCompat.getColorStateList(context, id);
    }

    @Nullable
    public static Drawable getDrawable(@NonNull Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }

    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
