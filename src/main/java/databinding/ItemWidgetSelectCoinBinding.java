/*
 * Binds an inflated item_widget_select_coin tree to its ConstraintLayout root plus a CheckBox, an
 * ImageView and a TextView. Inflation always ends in bind, which checks the three children in the
 * order cbListItem, ivListItem, tvListItem and throws on the first absent one. The public
 * constructor is the only way around those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout item_widget_select_coin: the root and the views the screen looks up.
 */
public final class ItemWidgetSelectCoinBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbListItem;

    @NonNull
    public final ImageView ivListItem;

    @NonNull
    public final TextView tvListItem;

    public ItemWidgetSelectCoinBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbListItem, @NonNull ImageView ivListItem, @NonNull TextView tvListItem) {
        this.rootView = rootView;
        this.cbListItem = cbListItem;
        this.ivListItem = ivListItem;
        this.tvListItem = tvListItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWidgetSelectCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWidgetSelectCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but without attaching lets parent shape the layout parameters
        // while bind still gets the inflated root. addView runs only for attachToParent true and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.item_widget_select_coin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ItemWidgetSelectCoinBinding bind(@NonNull View rootView) {
        // Each assignment comes before its lookup, so at the throw id is the id of the first
        // missing child, never the initial 0.
        int id = 0;
        missingId: {
            id = R.id.cbListItem;
            CheckBox cbListItem = ViewFinder.findView(id, rootView);
            if (cbListItem == null) {
                break missingId;
            }
            id = R.id.ivListItem;
            ImageView ivListItem = ViewFinder.findView(id, rootView);
            if (ivListItem == null) {
                break missingId;
            }
            id = R.id.tvListItem;
            TextView tvListItem = ViewFinder.findView(id, rootView);
            if (tvListItem == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout here; a different root type throws
            // ClassCastException after the three lookups succeed.
            return new ItemWidgetSelectCoinBinding((ConstraintLayout) rootView, cbListItem, ivListItem, tvListItem);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
