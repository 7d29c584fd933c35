package id.co.alrozo.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.datepicker.DatePickerView;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * The order history filter (activity_order_filter): asset picker, type and order-method lists, the date range, and the reset / apply buttons.
 */
public final class ActivityOrderFilterBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomToolbarTextAlign appbar;
    @NonNull
    public final Button btnReset;
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final DatePickerView newDatePicker;
    @NonNull
    public final RecyclerView rvOrder;
    @NonNull
    public final RecyclerView rvType;
    @NonNull
    public final TextView tvObveBex;
    @NonNull
    public final TextView tvTypeLabel;

    private ActivityOrderFilterBinding(@NonNull View rootView, @NonNull CustomToolbarTextAlign appbar, @NonNull Button btnReset, @NonNull Button btnSubmit, @NonNull DatePickerView newDatePicker, @NonNull RecyclerView rvOrder, @NonNull RecyclerView rvType, @NonNull TextView tvObveBex, @NonNull TextView tvTypeLabel) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnReset = btnReset;
        this.btnSubmit = btnSubmit;
        this.newDatePicker = newDatePicker;
        this.rvOrder = rvOrder;
        this.rvType = rvType;
        this.tvObveBex = tvObveBex;
        this.tvTypeLabel = tvTypeLabel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_order_filter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ActivityOrderFilterBinding bind(@NonNull View view) {
        CustomToolbarTextAlign appbar = ViewFinder.findChildViewById(R.id.appbar, view);
        if (appbar == null) {
            throw missing(view, R.id.appbar);
        }
        Button btnReset = ViewFinder.findChildViewById(R.id.btnReset, view);
        if (btnReset == null) {
            throw missing(view, R.id.btnReset);
        }
        Button btnSubmit = ViewFinder.findChildViewById(R.id.btnSubmit, view);
        if (btnSubmit == null) {
            throw missing(view, R.id.btnSubmit);
        }
        DatePickerView newDatePicker = ViewFinder.findChildViewById(R.id.newDatePicker, view);
        if (newDatePicker == null) {
            throw missing(view, R.id.newDatePicker);
        }
        RecyclerView rvOrder = ViewFinder.findChildViewById(R.id.rvOrder, view);
        if (rvOrder == null) {
            throw missing(view, R.id.rvOrder);
        }
        RecyclerView rvType = ViewFinder.findChildViewById(R.id.rvType, view);
        if (rvType == null) {
            throw missing(view, R.id.rvType);
        }
        TextView tvObveBex = ViewFinder.findChildViewById(R.id.tvObveBex, view);
        if (tvObveBex == null) {
            throw missing(view, R.id.tvObveBex);
        }
        TextView tvTypeLabel = ViewFinder.findChildViewById(R.id.tvTypeLabel, view);
        if (tvTypeLabel == null) {
            throw missing(view, R.id.tvTypeLabel);
        }
        return new ActivityOrderFilterBinding(view, appbar, btnReset, btnSubmit, newDatePicker, rvOrder, rvType, tvObveBex, tvTypeLabel);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
