/*
 * Binds the item_pie_legend_detail row. bind finds the flag image and two text views under the
 * root. Through the shorter constructor, the root is stored twice: as the private root and as the
 * public content field.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout item_pie_legend_detail: the root and the views the screen looks up.
 */
public final class ItemPieLegendDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as content whenever the four-argument constructor
     * or bind built the binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /** The legend row's content: the root layout itself. */
    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView ivFlag;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvPercentage;

    /**
     * Delegates with rootView passed as content as well, so the two fields share one view. bind
     * uses this form.
     */
    public ItemPieLegendDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFlag, @NonNull TextView tvCoin, @NonNull TextView tvPercentage) {
        this(rootView, rootView, ivFlag, tvCoin, tvPercentage);
    }

    /**
     * Lets a caller pass a content view that differs from the root. Within this class, only the
     * shorter constructor calls it, and always with the root as content.
     */
    public ItemPieLegendDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content, @NonNull ImageView ivFlag, @NonNull TextView tvCoin, @NonNull TextView tvPercentage) {
        this.rootView = rootView;
        this.content = content;
        this.ivFlag = ivFlag;
        this.tvCoin = tvCoin;
        this.tvPercentage = tvPercentage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPieLegendDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPieLegendDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the legend row itself. Attachment is
        // done by hand below, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_pie_legend_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ItemPieLegendDetailBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // id is set before each lookup, so a break always reports the view just tried. For
            // example, with ivFlag present and tvCoin absent, the block breaks at the second
            // lookup and the message names tvCoin.
            id = R.id.ivFlag;
            ImageView ivFlag = ViewFinder.findView(id, rootView);
            if (ivFlag == null) {
                break missingId;
            }
            id = R.id.tvCoin;
            TextView tvCoin = ViewFinder.findView(id, rootView);
            if (tvCoin == null) {
                break missingId;
            }
            id = R.id.tvPercentage;
            TextView tvPercentage = ViewFinder.findView(id, rootView);
            if (tvPercentage == null) {
                break missingId;
            }
            // The cast happens after the three lookups. A root of another type fails with
            // ClassCastException instead of the missing-view message.
            return new ItemPieLegendDetailBinding((ConstraintLayout) rootView, ivFlag, tvCoin, tvPercentage);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
