/*
 * Inflates fragment_home_lite, or wraps an inflated copy, and exposes the root RelativeLayout with
 * two ViewStub placeholders found in it. bind looks up vsHomeAsset and then vsHomeWelcomeBinding,
 * and throws if either is absent. Inflating a stub is left to the caller through the stored
 * fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout fragment_home_lite: the root and the views the screen looks up.
 */
public final class LayoutHomeWelcomeContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the stub itself; once ViewStub.inflate runs, the stub leaves the hierarchy and
     * this field keeps pointing at the detached stub, not at the view that replaced it.
     */
    @NonNull
    public final ViewStub vsHomeAsset;

    @NonNull
    public final ViewStub vsHomeWelcomeBinding;

    public LayoutHomeWelcomeContainerBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub vsHomeAsset, @NonNull ViewStub vsHomeWelcomeBinding) {
        this.rootView = rootView;
        this.vsHomeAsset = vsHomeAsset;
        this.vsHomeWelcomeBinding = vsHomeWelcomeBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHomeWelcomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHomeWelcomeContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is not delegated to the inflater, so the returned view is the layout's root,
        // which bind then casts.
        View root = inflater.inflate(R.layout.fragment_home_lite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static LayoutHomeWelcomeContainerBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            // Order matters only for the report: if both stubs are absent, the message names
            // vsHomeAsset because its lookup breaks first.
            id = R.id.vsHomeAsset;
            ViewStub vsHomeAsset = ViewFinder.findView(id, rootView);
            if (vsHomeAsset == null) {
                break missingId;
            }
            id = R.id.vsHomeWelcomeBinding;
            ViewStub vsHomeWelcomeBinding = ViewFinder.findView(id, rootView);
            if (vsHomeWelcomeBinding == null) {
                break missingId;
            }
            return new LayoutHomeWelcomeContainerBinding((RelativeLayout) rootView, vsHomeAsset, vsHomeWelcomeBinding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
