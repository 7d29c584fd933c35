/*
 * Binds the views of the layout adapteritem_manage_favorites to typed fields, so callers reach the
 * star icon and both name texts without looking them up again. Both inflate methods build the root
 * unattached, add it to the parent only when asked, and end in bind. bind looks each view up in
 * turn and stops at the first one missing.
 */
package favoritebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout adapteritem_manage_favorites: the root and the views the screen looks up.
 */
public final class ManageFavoriteItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivStartFill;

    @NonNull
    public final TextView tvPairsFullName;

    @NonNull
    public final TextView tvPairsName;

    public ManageFavoriteItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStartFill, @NonNull TextView tvPairsFullName, @NonNull TextView tvPairsName) {
        this.rootView = rootView;
        this.ivStartFill = ivStartFill;
        this.tvPairsFullName = tvPairsFullName;
        this.tvPairsName = tvPairsName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ManageFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent, so its XML layout sizes
        // are not applied until some caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ManageFavoriteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False is passed so that addView below does the attaching and bind always gets the
        // layout's own root; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.adapteritem_manage_favorites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ManageFavoriteItemBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id that was not found and
        // the throw below can name it.
        int id = 0;
        missingId: {
            id = R.id.ivStartFill;
            ImageView ivStartFill = ViewFinder.findView(id, rootView);
            if (ivStartFill == null) {
                break missingId;
            }
            id = R.id.tvPairsFullName;
            TextView tvPairsFullName = ViewFinder.findView(id, rootView);
            if (tvPairsFullName == null) {
                break missingId;
            }
            id = R.id.tvPairsName;
            TextView tvPairsName = ViewFinder.findView(id, rootView);
            if (tvPairsName == null) {
                break missingId;
            }
            // The root is cast, so a layout whose root is not a ConstraintLayout fails here with
            // ClassCastException.
            return new ManageFavoriteItemBinding((ConstraintLayout) rootView, ivStartFill, tvPairsFullName, tvPairsName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
