/*
 * Inflates the nationality layout and collects its root, next button and toolbar into one holder
 * of final fields. inflate delegates to bind, which looks up each required child by id and either
 * builds the holder or throws, so a returned instance never lacks a view.
 */
package ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

import app.util.ViewFinder;
import id.co.alrozo.R;

public final class AlignedToolbarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button button;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    public AlignedToolbarBinding(@NonNull ConstraintLayout root, @NonNull Button button,
            @NonNull CustomToolbarTextAlign toolbar) {
        this.root = root;
        this.button = button;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /** The KYC nationality step (NationalityFragment): its toolbar and its next button. */
    @NonNull
    public static AlignedToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlignedToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not the parent;
        // addView then attaches it, so a true attachToParent needs a non-null parent.
        View view = inflater.inflate(R.layout.fragment_nationality, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AlignedToolbarBinding bind(@NonNull View view) {
        // missingId tracks the id being checked, so the exception names the first view not found,
        // e.g. btnNext before toolbar.
        int missingId = R.id.btnNext;
        Button button = ViewFinder.findChildViewById(missingId, view);
        if (button != null) {
            missingId = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findChildViewById(missingId, view);
            if (toolbar != null) {
                // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
                return new AlignedToolbarBinding((ConstraintLayout) view, button, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
