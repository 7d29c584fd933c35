/*
 * Binds the order layout: a LinearLayout root and the amountInput text view. inflate produces the
 * layout detached, adds it to a parent on request, and calls bind, which throws if amountInput is
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout order: the root and the views the screen looks up.
 */
public final class OrderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as TextView, so any TextView subclass, EditText included, satisfies the lookup in
     * bind.
     */
    @NonNull
    public final TextView amountInput;

    public OrderBinding(@NonNull LinearLayout rootView, @NonNull TextView amountInput) {
        this.rootView = rootView;
        this.amountInput = amountInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent when attachToParent is true, since addView is then called on it.
     */
    @NonNull
    public static OrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static OrderBinding bind(@NonNull View rootView) {
        // With only one lookup, a break always leaves id equal to R.id.amountInput.
        int id = 0;
        missingId: {
            id = R.id.amountInput;
            TextView amountInput = ViewFinder.findView(id, rootView);
            if (amountInput == null) {
                break missingId;
            }
            // The LinearLayout cast on the root comes after the lookup succeeds.
            return new OrderBinding((LinearLayout) rootView, amountInput);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
