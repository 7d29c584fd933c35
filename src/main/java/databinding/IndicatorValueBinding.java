/*
 * Binds an indicator-setting row, rooted in a ConstraintLayout, to a value EditText, two
 * ImageViews, a LinearLayout and a title. inflate creates the row and calls bind, which resolves
 * the five children in a fixed order, stopping at the first missing one, and builds the holder,
 * which keeps view references only and no setting values.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_setting_indicator_values: the root and the views the screen looks up.
 */
public final class IndicatorValueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The binding neither reads nor checks the text in this field; parsing any value is up to the
     * caller.
     */
    @NonNull
    public final EditText etValue;

    /**
     * ivCheckedState and ivColor share the ImageView type; the constructor and bind keep them in
     * this order, and swapping the two arguments would still compile.
     */
    @NonNull
    public final ImageView ivCheckedState;

    @NonNull
    public final ImageView ivColor;

    @NonNull
    public final LinearLayout llSelectionColor;

    @NonNull
    public final TextView tvTitle;

    public IndicatorValueBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etValue, @NonNull ImageView ivCheckedState, @NonNull ImageView ivColor, @NonNull LinearLayout llSelectionColor, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etValue = etValue;
        this.ivCheckedState = ivCheckedState;
        this.ivColor = ivColor;
        this.llSelectionColor = llSelectionColor;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorValueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorValueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the row's own root, with parent only supplying
        // layout params; the addView after it attaches it when asked.
        View root = inflater.inflate(R.layout.item_setting_indicator_values, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static IndicatorValueBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so if etValue and tvTitle are both absent the
        // message names etValue, the first tried.
        int id = 0;
        missingId: {
            id = R.id.etValue;
            EditText etValue = ViewFinder.findView(id, rootView);
            if (etValue == null) {
                break missingId;
            }
            id = R.id.ivCheckedState;
            ImageView ivCheckedState = ViewFinder.findView(id, rootView);
            if (ivCheckedState == null) {
                break missingId;
            }
            id = R.id.ivColor;
            ImageView ivColor = ViewFinder.findView(id, rootView);
            if (ivColor == null) {
                break missingId;
            }
            id = R.id.llSelectionColor;
            LinearLayout llSelectionColor = ViewFinder.findView(id, rootView);
            if (llSelectionColor == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            // Reached only when all five lookups returned views; the root is cast here, not
            // earlier.
            return new IndicatorValueBinding((ConstraintLayout) rootView, etValue, ivCheckedState, ivColor, llSelectionColor, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
