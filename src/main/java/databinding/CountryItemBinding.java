/*
 * Binds the item_list_country layout: a LinearLayout root, exposed as both rootView and llCountry,
 * with two ImageViews and a TextView. The inflate overloads build the row and pass it to bind.
 * bind looks up ivCheck, ivListItem and tvListItem by id and throws a NullPointerException naming
 * the first that returns null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout item_list_country: the root and the views the screen looks up.
 */
public final class CountryItemBinding implements ViewBinding {
    /**
     * Public here, unlike the private roots of the other bindings, so callers can read it directly
     * as well as through getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivCheck;

    @NonNull
    public final ImageView ivListItem;

    /**
     * Holds the same object as rootView. bind does not look it up by id.
     */
    @NonNull
    public final LinearLayout llCountry;

    @NonNull
    public final TextView tvListItem;

    public CountryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck, @NonNull ImageView ivListItem, @NonNull LinearLayout llCountry, @NonNull TextView tvListItem) {
        this.rootView = rootView;
        this.ivCheck = ivCheck;
        this.ivListItem = ivListItem;
        this.llCountry = llCountry;
        this.tvListItem = tvListItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. attachToParent true with a null parent throws at
        // addView.
        View root = inflater.inflate(R.layout.item_list_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static CountryItemBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.ivCheck;
            ImageView ivCheck = ViewFinder.findView(id, rootView);
            if (ivCheck == null) {
                break missingId;
            }
            id = R.id.ivListItem;
            ImageView ivListItem = ViewFinder.findView(id, rootView);
            if (ivListItem == null) {
                break missingId;
            }
            // llCountry is the root itself, so there is no lookup and no missing-id check for it.
            // A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout llCountry = (LinearLayout) rootView;
            id = R.id.tvListItem;
            TextView tvListItem = ViewFinder.findView(id, rootView);
            if (tvListItem == null) {
                break missingId;
            }
            return new CountryItemBinding((LinearLayout) rootView, ivCheck, ivListItem, llCountry, tvListItem);
        }
        // id is whichever of the three looked-up ids failed. llCountry can never be named.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
