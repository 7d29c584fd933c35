/*
 * Wraps an inflated item_analytic_adapter view tree in an object whose final fields hold the
 * LinearLayout root and five TextViews. Both inflate overloads end in bind, and a caller can also
 * hand an existing root straight to bind. The public constructor skips every lookup and stores
 * whatever it is given. All fields are set once and never change, so the binding stays tied to the
 * one tree it was built from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout item_analytic_adapter: the root and the views the screen looks up.
 */
public final class ItemAnalyticAdapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAppsflyer;

    @NonNull
    public final TextView tvClassName;

    @NonNull
    public final TextView tvEventName;

    @NonNull
    public final TextView tvFirebaseEvent;

    @NonNull
    public final TextView tvTime;

    public ItemAnalyticAdapterBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAppsflyer, @NonNull TextView tvClassName, @NonNull TextView tvEventName, @NonNull TextView tvFirebaseEvent, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.tvAppsflyer = tvAppsflyer;
        this.tvClassName = tvClassName;
        this.tvEventName = tvEventName;
        this.tvFirebaseEvent = tvFirebaseEvent;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAnalyticAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAnalyticAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater use it for the root's layout parameters, while false
        // keeps it from attaching. Attaching is done by hand below, so bind always receives the
        // layout's own root rather than the parent. If attachToParent is true, parent must be
        // non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_analytic_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ItemAnalyticAdapterBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a break out of the block reports exactly the first view
        // that came back null. The starting 0 is always overwritten before any break.
        int id = 0;
        missingId: {
            id = R.id.tvAppsflyer;
            TextView tvAppsflyer = ViewFinder.findView(id, rootView);
            if (tvAppsflyer == null) {
                break missingId;
            }
            id = R.id.tvClassName;
            TextView tvClassName = ViewFinder.findView(id, rootView);
            if (tvClassName == null) {
                break missingId;
            }
            id = R.id.tvEventName;
            TextView tvEventName = ViewFinder.findView(id, rootView);
            if (tvEventName == null) {
                break missingId;
            }
            id = R.id.tvFirebaseEvent;
            TextView tvFirebaseEvent = ViewFinder.findView(id, rootView);
            if (tvFirebaseEvent == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewFinder.findView(id, rootView);
            if (tvTime == null) {
                break missingId;
            }
            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException here, after all lookups have succeeded.
            return new ItemAnalyticAdapterBinding((LinearLayout) rootView, tvAppsflyer, tvClassName, tvEventName, tvFirebaseEvent, tvTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
