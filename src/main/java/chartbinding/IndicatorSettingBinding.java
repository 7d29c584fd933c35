/*
 * Binds the views of the indicator setting layout: inflate builds the view tree from the layout
 * and hands its root to bind, which looks up each of the nine child views by id through ViewFinder
 * and returns a binding holding them. The first id not found stops the lookup and throws a
 * NullPointerException naming that id's resource. A layout that drops or renames one of these
 * views therefore fails when it is bound, not later when a field is used. All fields are set once
 * in the constructor.
 */
package chartbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
 * Views of the layout activity_setting_indicator_value_chart: the root and the views the screen looks up.
 */
public final class IndicatorSettingBinding implements ViewBinding {
    /**
     * The layout's own root, exposed only through getRoot; the other fields are its descendants.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnReset;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ConstraintLayout clInputBoll;

    @NonNull
    public final EditText etBandwidth;

    @NonNull
    public final EditText etPeriod;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvSetting;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleValue;

    public IndicatorSettingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReset, @NonNull Button btnSave, @NonNull ConstraintLayout clInputBoll, @NonNull EditText etBandwidth, @NonNull EditText etPeriod, @NonNull ImageView ivBack, @NonNull RecyclerView rvSetting, @NonNull TextView tvTitle, @NonNull TextView tvTitleValue) {
        this.rootView = rootView;
        this.btnReset = btnReset;
        this.btnSave = btnSave;
        this.clInputBoll = clInputBoll;
        this.etBandwidth = etBandwidth;
        this.etPeriod = etPeriod;
        this.ivBack = ivBack;
        this.rvSetting = rvSetting;
        this.tvTitle = tvTitle;
        this.tvTitleValue = tvTitleValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndicatorSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the root gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndicatorSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToParent false, because attaching here would make inflate
        // return the parent instead of the layout's root. The root is added by hand below. When
        // attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_setting_indicator_value_chart, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static IndicatorSettingBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so the exception after the block can name the
        // exact view that was missing.
        int id = 0;
        // Each lookup breaks out of this labelled block when its view is absent. Only the path
        // where all nine are found returns from inside it; every other path reaches the throw
        // below.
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
            id = R.id.clInputBoll;
            ConstraintLayout clInputBoll = ViewFinder.findView(id, rootView);
            if (clInputBoll == null) {
                break missingId;
            }
            id = R.id.etBandwidth;
            EditText etBandwidth = ViewFinder.findView(id, rootView);
            if (etBandwidth == null) {
                break missingId;
            }
            id = R.id.etPeriod;
            EditText etPeriod = ViewFinder.findView(id, rootView);
            if (etPeriod == null) {
                break missingId;
            }
            id = R.id.ivBack;
            ImageView ivBack = ViewFinder.findView(id, rootView);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.rvSetting;
            RecyclerView rvSetting = ViewFinder.findView(id, rootView);
            if (rvSetting == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewFinder.findView(id, rootView);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.tvTitleValue;
            TextView tvTitleValue = ViewFinder.findView(id, rootView);
            if (tvTitleValue == null) {
                break missingId;
            }
            // Casts the root to ConstraintLayout, so the layout's top element must be one or this
            // throws ClassCastException.
            return new IndicatorSettingBinding((ConstraintLayout) rootView, btnReset, btnSave, clInputBoll, etBandwidth, etPeriod, ivBack, rvSetting, tvTitle, tvTitleValue);
        }
        // getResourceName gives the full resource name of the missing id, for example
        // package:id/etPeriod when the period field is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
