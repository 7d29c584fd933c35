package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Constructor.
     * @param rootLayout is the root layout
     * @param icon is the image view
     * @param text is the text view
     */
    public ItemTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon,
            @NonNull TextView text) {
        // No inflate here. The caller finds the icon and text views and passes them with the root,
        // which getRoot returns.
        this.rootLayout = rootLayout;
        this.icon=icon;
        this.text=text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;
}
