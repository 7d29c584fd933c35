/*
 * Binds the sheet_test_push layout: its LinearLayout root and a single text input, typeInput.
 * inflate creates the sheet and hands its root to bind, which finds the input or throws naming its
 * id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout sheet_test_push: the root and the views the screen looks up.
 */
public final class OpenOrderResponse implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText typeInput;

    public OpenOrderResponse(@NonNull LinearLayout rootView, @NonNull EditText typeInput) {
        this.rootView = rootView;
        this.typeInput = typeInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpenOrderResponse inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpenOrderResponse inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the sheet's own root for bind; a null parent together
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.sheet_test_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static OpenOrderResponse bind(@NonNull View rootView) {
        // With only one view to find, the id set below is the only one a failed lookup can name.
        int id = 0;
        missingId: {
            id = R.id.typeInput;
            EditText typeInput = ViewFinder.findView(id, rootView);
            if (typeInput == null) {
                break missingId;
            }
            // The cast throws ClassCastException when the sheet's root is not a LinearLayout.
            return new OpenOrderResponse((LinearLayout) rootView, typeInput);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
