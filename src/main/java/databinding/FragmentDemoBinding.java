/*
 * Binds the fragment_demo tree, a ConstraintLayout holding a start button, an image and two texts;
 * bind finds the four in a fixed order and throws at the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout fragment_demo: the root and the views the screen looks up.
 */
public final class FragmentDemoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnStartSimulation;

    @NonNull
    public final ImageView ivSimulationIntro;

    @NonNull
    public final TextView tvTradingSimulationDesc;

    @NonNull
    public final TextView tvTradingSimulationTitle;

    /**
     * Public, so callers may pass views they found themselves; unlike bind, it does no null or
     * type checks of its own.
     */
    public FragmentDemoBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartSimulation, @NonNull ImageView ivSimulationIntro, @NonNull TextView tvTradingSimulationDesc, @NonNull TextView tvTradingSimulationTitle) {
        this.rootView = rootView;
        this.btnStartSimulation = btnStartSimulation;
        this.ivSimulationIntro = ivSimulationIntro;
        this.tvTradingSimulationDesc = tvTradingSimulationDesc;
        this.tvTradingSimulationTitle = tvTradingSimulationTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate with a null parent and false: the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the returned View is the ConstraintLayout root; when
        // attachToParent is true, addView attaches it, and a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_demo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentDemoBinding bind(@NonNull View rootView) {
        // Carries the id of the lookup in progress into the throw; each break comes after id was
        // set, so zero is never reported.
        int id = 0;
        missingId: {
            id = R.id.btnStartSimulation;
            Button btnStartSimulation = ViewFinder.findView(id, rootView);
            if (btnStartSimulation == null) {
                break missingId;
            }
            id = R.id.ivSimulationIntro;
            ImageView ivSimulationIntro = ViewFinder.findView(id, rootView);
            if (ivSimulationIntro == null) {
                break missingId;
            }
            id = R.id.tvTradingSimulationDesc;
            TextView tvTradingSimulationDesc = ViewFinder.findView(id, rootView);
            if (tvTradingSimulationDesc == null) {
                break missingId;
            }
            // The title is looked up after the description, so if both are absent the error names
            // tvTradingSimulationDesc.
            id = R.id.tvTradingSimulationTitle;
            TextView tvTradingSimulationTitle = ViewFinder.findView(id, rootView);
            if (tvTradingSimulationTitle == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout; another type throws ClassCastException.
            return new FragmentDemoBinding((ConstraintLayout) rootView, btnStartSimulation, ivSimulationIntro, tvTradingSimulationDesc, tvTradingSimulationTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
