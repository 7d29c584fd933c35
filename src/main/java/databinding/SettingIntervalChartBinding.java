/*
 * Holds the views of the activity_setting_interval_chart layout under a ConstraintLayout root:
 * reset and save buttons, a back icon, the rvInterval list and a description text. Both inflate
 * overloads pass the new root to bind, which finds the five views by id in order and builds the
 * binding only when all exist. No listeners or adapters are attached here, so the buttons do
 * nothing until the holding screen wires them.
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
import androidx.recyclerview.widget.RecyclerView;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout activity_setting_interval_chart: the root and the views the screen looks up.
 */
public final class SettingIntervalChartBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnReset;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageView ivBack;

    /**
     * No adapter is set by the binding; the list stays empty until its holder supplies one.
     */
    @NonNull
    public final RecyclerView rvInterval;

    @NonNull
    public final TextView tvDesc;

    public SettingIntervalChartBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReset, @NonNull Button btnSave, @NonNull ImageView ivBack, @NonNull RecyclerView rvInterval, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.btnSave = btnSave;
        this.ivBack = ivBack;
        this.rvInterval = rvInterval;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingIntervalChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingIntervalChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added by addView when asked, so bind works on the
        // layout root; parent must be non-null in that case.
        View root = inflater.inflate(R.layout.activity_setting_interval_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static SettingIntervalChartBinding bind(@NonNull View rootView) {
        // The id stays at the failed lookup, so a layout that has btnReset but lacks btnSave
        // reports btnSave.
        int id = 0;
        missingId: {
            id = R.id.btnReset;
            Button btnReset = ViewFinder.findView(id, rootView);
            if (btnReset == null) {
                break missingId;
            }
            id = R.id.btnSave;
            Button btnSave = ViewFinder.findView(id, rootView);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewFinder.findView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.rvInterval;
            RecyclerView rvInterval = ViewFinder.findView(id, rootView);
            if (rvInterval == null) {
                break missingId;
            }
            id = R.id.tvDesc;
            TextView tvDesc = ViewFinder.findView(id, rootView);
            if (tvDesc == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new SettingIntervalChartBinding((ConstraintLayout) rootView, btnReset, btnSave, ivBack, rvInterval, tvDesc);
        }
        // Built only after a break, with the id's resource name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
