/*
 * Holds the staking layout's root and its four child views as typed fields, so callers need not
 * search the tree each time. The inflate overloads build the tree and pass its root to bind. bind
 * fetches the children in a fixed order and either returns a binding or throws. getRoot returns
 * the LinearLayout that bind received.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout staking: the root and the views the screen looks up.
 */
public final class StakingBinding implements ViewBinding {
    /**
     * Private and read through getRoot, whose return type narrows ViewBinding's View to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final TextView minimumText;

    @NonNull
    public final LinearLayout llAmount;

    @NonNull
    public final TextView errorText;

    /**
     * Stores each argument as given, with no null or parent check; only bind verifies that each
     * view was found.
     */
    public StakingBinding(@NonNull LinearLayout rootView, @NonNull EditText amountInput, @NonNull TextView minimumText, @NonNull LinearLayout llAmount, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.minimumText = minimumText;
        this.llAmount = llAmount;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StakingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build layout params from, so the root's
        // own layout attributes wait until something adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StakingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent gives the root matching layout params, but attaching is never
        // done here. The attach happens once, below. With attachToParent true, a null parent makes
        // addView throw NullPointerException.
        View root = inflater.inflate(R.layout.staking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static StakingBinding bind(@NonNull View rootView) {
        // Every lookup sets id first, so at the throw it holds the id of the first view found
        // missing. The lookup order decides which one is named when several are absent.
        int id = 0;
        missingId: {
            id = R.id.amountInput;
            EditText amountInput = ViewFinder.findView(id, rootView);
            if (amountInput == null) {
                break missingId;
            }
            id = R.id.minimumText;
            TextView minimumText = ViewFinder.findView(id, rootView);
            if (minimumText == null) {
                break missingId;
            }
            id = R.id.llAmount;
            LinearLayout llAmount = ViewFinder.findView(id, rootView);
            if (llAmount == null) {
                break missingId;
            }
            id = R.id.errorText;
            TextView errorText = ViewFinder.findView(id, rootView);
            if (errorText == null) {
                break missingId;
            }
            // The cast needs the inflated root to be a LinearLayout; another root type throws
            // ClassCastException here, after all four lookups have passed.
            return new StakingBinding((LinearLayout) rootView, amountInput, minimumText, llAmount, errorText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
