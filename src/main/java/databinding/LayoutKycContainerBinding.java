/*
 * Inflates layout_kyc_container, or wraps an inflated copy, and exposes its root LinearLayout
 * together with two ViewStub placeholders. bind finds vsKyc and then vsKycPending, building the
 * binding only when both exist and otherwise throwing with the missing view's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout layout_kyc_container: the root and the views the screen looks up.
 */
public final class LayoutKycContainerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The stub object itself; after ViewStub.inflate it is detached from the hierarchy, so the
     * inflated content is reached through the view that inflate returns.
     */
    @NonNull
    public final ViewStub vsKyc;

    @NonNull
    public final ViewStub vsKycPending;

    public LayoutKycContainerBinding(@NonNull LinearLayout rootView, @NonNull ViewStub vsKyc, @NonNull ViewStub vsKycPending) {
        this.rootView = rootView;
        this.vsKyc = vsKyc;
        this.vsKycPending = vsKycPending;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutKycContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutKycContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the root's layout params come from parent, yet
        // the call still returns the root for bind.
        View root = inflater.inflate(R.layout.layout_kyc_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static LayoutKycContainerBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.vsKyc;
            ViewStub vsKyc = ViewFinder.findView(id, rootView);
            if (vsKyc == null) {
                break missingId;
            }
            id = R.id.vsKycPending;
            ViewStub vsKycPending = ViewFinder.findView(id, rootView);
            if (vsKycPending == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new LayoutKycContainerBinding((LinearLayout) rootView, vsKyc, vsKycPending);
        }
        // Only reached through a break, with id holding the stub id whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
