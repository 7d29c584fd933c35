package id.co.alrozo.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * The filled-order detail (activity_order_filled_detail): toolbar, fill progress with its percentage, the cancelled note and the list of fills.
 */
public final class ActivityOrderFilledDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final LinearProgressIndicator lpBar;
    @NonNull
    public final RecyclerView rvOrderFilled;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvPercentage;

    private ActivityOrderFilledDetailBinding(@NonNull View rootView, @NonNull CustomToolbarTextAlign toolbar, @NonNull LinearProgressIndicator lpBar, @NonNull RecyclerView rvOrderFilled, @NonNull TextView tvInfo, @NonNull TextView tvPercentage) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.lpBar = lpBar;
        this.rvOrderFilled = rvOrderFilled;
        this.tvInfo = tvInfo;
        this.tvPercentage = tvPercentage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOrderFilledDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOrderFilledDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activity_order_filled_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ActivityOrderFilledDetailBinding bind(@NonNull View view) {
        CustomToolbarTextAlign toolbar = ViewFinder.findChildViewById(R.id.toolbar, view);
        if (toolbar == null) {
            throw missing(view, R.id.toolbar);
        }
        LinearProgressIndicator lpBar = ViewFinder.findChildViewById(R.id.lpBar, view);
        if (lpBar == null) {
            throw missing(view, R.id.lpBar);
        }
        RecyclerView rvOrderFilled = ViewFinder.findChildViewById(R.id.rvOrderFilled, view);
        if (rvOrderFilled == null) {
            throw missing(view, R.id.rvOrderFilled);
        }
        TextView tvInfo = ViewFinder.findChildViewById(R.id.tvInfo, view);
        if (tvInfo == null) {
            throw missing(view, R.id.tvInfo);
        }
        TextView tvPercentage = ViewFinder.findChildViewById(R.id.tvPercentage, view);
        if (tvPercentage == null) {
            throw missing(view, R.id.tvPercentage);
        }
        return new ActivityOrderFilledDetailBinding(view, toolbar, lpBar, rvOrderFilled, tvInfo, tvPercentage);
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
