/*
 * Wraps an inflated item_accordion layout in an object that holds its root and seven child views.
 * Both inflate overloads build the layout detached, add it to a parent only on request, then hand
 * the root to bind. bind looks the children up one at a time through ViewFinder and either builds
 * the binding or throws, so a caller never gets a partly filled one. Once built, the object only
 * holds references.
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
 * Views of the layout item_accordion: the root and the views the screen looks up.
 */
public final class AccordionItemBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; bind fills it with the view it was given, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Filled from the view with id ivPaymentMethodArrow, not from an id that matches the field
     * name.
     */
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView singleNote;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    /**
     * Stores each argument as given and checks none of them; bind is the path that makes sure all
     * eight are non-null.
     */
    public AccordionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull LinearLayout contentLayout, @NonNull LinearLayout header, @NonNull TextView contentText, @NonNull TextView singleNote, @NonNull TextView title, @NonNull View divider) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.contentLayout = contentLayout;
        this.header = header;
        this.contentText = contentText;
        this.singleNote = singleNote;
        this.title = title;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccordionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccordionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the addView below attaches only when
        // asked; with attachToParent true, the parent must not be null.
        View root = inflater.inflate(R.layout.item_accordion, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static AccordionItemBinding bind(@NonNull View rootView) {
        // Each id is stored before its lookup, so when a lookup returns null and breaks out, id
        // names that first missing view for the message below, and the later lookups are skipped.
        int id = 0;
        missingId: {
            id = R.id.ivPaymentMethodArrow;
            ImageView arrow = ViewFinder.findView(id, rootView);
            if (arrow == null) {
                break missingId;
            }
            id = R.id.llContent;
            LinearLayout contentLayout = ViewFinder.findView(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.llHeader;
            LinearLayout header = ViewFinder.findView(id, rootView);
            if (header == null) {
                break missingId;
            }
            id = R.id.tvContent;
            TextView contentText = ViewFinder.findView(id, rootView);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.tvSingleNote;
            TextView singleNote = ViewFinder.findView(id, rootView);
            if (singleNote == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView title = ViewFinder.findView(id, rootView);
            if (title == null) {
                break missingId;
            }
            id = R.id.viewDivider;
            View divider = ViewFinder.findView(id, rootView);
            if (divider == null) {
                break missingId;
            }
            // Reached only after all seven lookups succeed; the cast requires the root passed to
            // bind to be a LinearLayout.
            return new AccordionItemBinding((LinearLayout) rootView, arrow, contentLayout, header, contentText, singleNote, title, divider);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
