/*
 * Holds the six views of the marketcomponentheader_categoryinfo layout under a ConstraintLayout
 * root: three images, a Lottie animation view and two texts. Both inflate overloads end in bind,
 * which looks each view up by id in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first missing id. The public constructor allows building one
 * from views obtained another way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout marketcomponentheader_categoryinfo: the root and the views the screen looks up.
 */
public final class ResultBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root it receives to ConstraintLayout, so binding a root
     * of another type throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btSettingFav;

    @NonNull
    public final ImageView ivChildCategory;

    @NonNull
    public final ImageView ivInformation;

    /**
     * The binding only holds the animation view; starting or configuring the animation is left to
     * the code that uses it.
     */
    @NonNull
    public final LottieAnimationView lottie;

    @NonNull
    public final TextView tvChildCategory;

    @NonNull
    public final TextView tvTitleChildCategory;

    public ResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btSettingFav, @NonNull ImageView ivChildCategory, @NonNull ImageView ivInformation, @NonNull LottieAnimationView lottie, @NonNull TextView tvChildCategory, @NonNull TextView tvTitleChildCategory) {
        this.rootView = rootView;
        this.btSettingFav = btSettingFav;
        this.ivChildCategory = ivChildCategory;
        this.ivInformation = ivInformation;
        this.lottie = lottie;
        this.tvChildCategory = tvChildCategory;
        this.tvTitleChildCategory = tvTitleChildCategory;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the layout's own root, not parent, reaches bind. Here
        // parent only supplies layout parameters, and it must be non-null when attachToParent is
        // true, because addView is then called on it.
        View root = inflater.inflate(R.layout.marketcomponentheader_categoryinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ResultBinding bind(@NonNull View rootView) {
        // Left at the last id tried, so a layout missing both ivInformation and lottie reports
        // ivInformation, the earlier of the two in lookup order.
        int id = 0;
        missingId: {
            id = R.id.btSettingFav;
            ImageView btSettingFav = ViewFinder.findView(id, rootView);
            if (btSettingFav == null) {
                break missingId;
            }
            id = R.id.ivChildCategory;
            ImageView ivChildCategory = ViewFinder.findView(id, rootView);
            if (ivChildCategory == null) {
                break missingId;
            }
            id = R.id.ivInformation;
            ImageView ivInformation = ViewFinder.findView(id, rootView);
            if (ivInformation == null) {
                break missingId;
            }
            id = R.id.lottie;
            LottieAnimationView lottie = ViewFinder.findView(id, rootView);
            if (lottie == null) {
                break missingId;
            }
            id = R.id.tvChildCategory;
            TextView tvChildCategory = ViewFinder.findView(id, rootView);
            if (tvChildCategory == null) {
                break missingId;
            }
            id = R.id.tvTitleChildCategory;
            TextView tvTitleChildCategory = ViewFinder.findView(id, rootView);
            if (tvTitleChildCategory == null) {
                break missingId;
            }
            return new ResultBinding((ConstraintLayout) rootView, btSettingFav, ivChildCategory, ivInformation, lottie, tvChildCategory, tvTitleChildCategory);
        }
        // Runs only after a break; the id is turned into its resource name so the message shows
        // which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
