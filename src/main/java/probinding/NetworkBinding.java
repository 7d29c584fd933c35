/*
 * Holds four views of a row layout that the caller finds and passes in; the class has no inflate
 * or bind method, so the constructor is its only way in, and the ConstraintLayout given first is
 * the row's root.
 */
package probinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of a layout that the screen looks up by id and hands in (see NetworkAdapter.kt).
 */
public final class NetworkBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCheckNetwork;

    @NonNull
    public final TextView tvMaintenance;

    @NonNull
    public final TextView tvName;

    public NetworkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCheckNetwork, @NonNull TextView tvMaintenance, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivCheckNetwork = ivCheckNetwork;
        this.tvMaintenance = tvMaintenance;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same rootView the constructor received, so the binding's root and its
        // rootView field are one object.
        return rootView;
    }
}
