/*
 * Binds the trade detail layout's views to typed fields. Both inflate overloads end in bind, which
 * looks up each required view through the find helper and builds the binding only when all eight
 * are present; the private constructor only stores them. Several fields are named differently from
 * their layout ids, so renaming an id means changing the matching find call, not the field.
 */
package id.co.alrozo.usstock_history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.usstock.history.custom.CustomHistoryDetailComponent;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the US stock trade detail screen (activity_history_detail_trade): toolbar, the trade id
 * with its status info icon, the detail rows, the links to the trade activities and to support,
 * the container the trade activities open in, and the cancel-order button.
 */
public final class ActivityHistoryDetailTradeBinding implements ViewBinding {
    /**
     * bind casts the received view to LinearLayout, so the layout's root must be one, or bind
     * throws a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final FrameLayout fcvTransactionActivity;
    @NonNull
    public final TextView tvTradeId;
    @NonNull
    public final ImageView ivStatusInfo;
    @NonNull
    public final CustomHistoryDetailComponent detailComponent;
    @NonNull
    public final TextView tvTradeActivities;
    @NonNull
    public final TextView tvCallCS;
    @NonNull
    public final Button actionButton;

    private ActivityHistoryDetailTradeBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarTextAlign toolbar,
            @NonNull FrameLayout fcvTransactionActivity, @NonNull TextView tvTradeId, @NonNull ImageView ivStatusInfo,
            @NonNull CustomHistoryDetailComponent detailComponent, @NonNull TextView tvTradeActivities,
            @NonNull TextView tvCallCS, @NonNull Button actionButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.fcvTransactionActivity = fcvTransactionActivity;
        this.tvTradeId = tvTradeId;
        this.ivStatusInfo = ivStatusInfo;
        this.detailComponent = detailComponent;
        this.tvTradeActivities = tvTradeActivities;
        this.tvCallCS = tvCallCS;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryDetailTradeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryDetailTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the inflated root and not the parent. The
        // parent only lends layout params until the addView below attaches the root.
        View view = inflater.inflate(R.layout.activity_history_detail_trade, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks the views up in field order; the first one missing is reported. */
    @NonNull
    public static ActivityHistoryDetailTradeBinding bind(@NonNull View view) {
        // Here field names differ from ids: toolbar is appBarHistoryDetail, tvTradeId is
        // tvValueTradeIdCopy, detailComponent is customHistoryDetail and actionButton is
        // btnCancelOrder.
        CustomToolbarTextAlign toolbar = find(view, R.id.appBarHistoryDetail);
        FrameLayout fcvTransactionActivity = find(view, R.id.fcvTransactionActivity);
        TextView tvTradeId = find(view, R.id.tvValueTradeIdCopy);
        ImageView ivStatusInfo = find(view, R.id.ivStatusInfo);
        CustomHistoryDetailComponent detailComponent = find(view, R.id.customHistoryDetail);
        TextView tvTradeActivities = find(view, R.id.tvTradeActivities);
        TextView tvCallCS = find(view, R.id.tvCallCS);
        Button actionButton = find(view, R.id.btnCancelOrder);
        return new ActivityHistoryDetailTradeBinding((LinearLayout) view, toolbar, fcvTransactionActivity, tvTradeId,
                ivStatusInfo, detailComponent, tvTradeActivities, tvCallCS, actionButton);
    }

    @NonNull
    private static <T extends View> T find(@NonNull View view, int id) {
        // T is taken from the caller's variable, so one helper serves every view class. A null
        // result from ViewFinder is the only case this helper reports.
        T found = ViewFinder.findChildViewById(id, view);
        if (found == null) {
            // The message gives the id's resource name, for example one ending in
            // "id/btnCancelOrder" when the cancel button is absent. The throw stops bind before
            // any later lookup.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return found;
    }
}
