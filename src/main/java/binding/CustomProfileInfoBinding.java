/*
 * Binds the six child views of the custom_profile_info layout to fields, so a screen can reach
 * them without looking them up itself. inflate builds the layout and passes its root to bind. bind
 * finds each view by id under that root, then either returns a binding that holds all of them or
 * throws, naming the first id it could not find. The root must be a RelativeLayout, because bind
 * casts it to one.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout custom_profile_info: the root and the views the screen looks up.
 */
public final class CustomProfileInfoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final LinearLayout llSubcontentText;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvProfileInfo;

    @NonNull
    public final TextView tvSubcontentName;

    @NonNull
    public final TextView tvSubcontentRelation;

    public CustomProfileInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEdit, @NonNull LinearLayout llSubcontentText, @NonNull TextView tvLabel, @NonNull TextView tvProfileInfo, @NonNull TextView tvSubcontentName, @NonNull TextView tvSubcontentRelation) {
        this.rootView = rootView;
        this.ivEdit = ivEdit;
        this.llSubcontentText = llSubcontentText;
        this.tvLabel = tvLabel;
        this.tvProfileInfo = tvProfileInfo;
        this.tvSubcontentName = tvSubcontentName;
        this.tvSubcontentRelation = tvSubcontentRelation;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomProfileInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomProfileInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, and
        // bind needs that root; the parent still supplies the root's layout params. When
        // attachToParent is true the parent must not be null, or addView below fails.
        View root = inflater.inflate(R.layout.custom_profile_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static CustomProfileInfoBinding bind(@NonNull View rootView) {
        // id always holds the resource id being looked up at that moment, so after a break out of
        // the labelled block the message names exactly the missing view. Lookups run in field
        // order: if ivEdit is found but llSubcontentText is not, the exception names
        // llSubcontentText and the four later views are never searched for.
        int id = 0;
        missingId: {
            id = R.id.ivEdit;
            ImageView ivEdit = ViewFinder.findView(id, rootView);
            if (ivEdit == null) {
                break missingId;
            }
            id = R.id.llSubcontentText;
            LinearLayout llSubcontentText = ViewFinder.findView(id, rootView);
            if (llSubcontentText == null) {
                break missingId;
            }
            id = R.id.tvLabel;
            TextView tvLabel = ViewFinder.findView(id, rootView);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.tvProfileInfo;
            TextView tvProfileInfo = ViewFinder.findView(id, rootView);
            if (tvProfileInfo == null) {
                break missingId;
            }
            id = R.id.tvSubcontentName;
            TextView tvSubcontentName = ViewFinder.findView(id, rootView);
            if (tvSubcontentName == null) {
                break missingId;
            }
            id = R.id.tvSubcontentRelation;
            TextView tvSubcontentRelation = ViewFinder.findView(id, rootView);
            if (tvSubcontentRelation == null) {
                break missingId;
            }
            // Reached only when all six lookups returned a view; the cast throws
            // ClassCastException if the root given to bind is not a RelativeLayout.
            return new CustomProfileInfoBinding((RelativeLayout) rootView, ivEdit, llSubcontentText, tvLabel, tvProfileInfo, tvSubcontentName, tvSubcontentRelation);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
