package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_mock_data_setting_stock: the root and the views the screen looks up.
 */
public final class ActivityMockDataSettingStockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btUpdateRealtimeStockConfig;

    @NonNull
    public final Button btnRealtimeStockMock;

    @NonNull
    public final Button btnRealtimeStockMockInit;

    @NonNull
    public final EditText etDelayStock;

    @NonNull
    public final EditText etOverideData;

    @NonNull
    public final ProgressBar progressBarInitData;

    @NonNull
    public final CustomToolbarTextAlign toolbarStock;

    @NonNull
    public final TextView tvInitDataStock;

    public ActivityMockDataSettingStockBinding(@NonNull LinearLayout rootView, @NonNull Button btUpdateRealtimeStockConfig, @NonNull Button btnRealtimeStockMock, @NonNull Button btnRealtimeStockMockInit, @NonNull EditText etDelayStock, @NonNull EditText etOverideData, @NonNull ProgressBar progressBarInitData, @NonNull CustomToolbarTextAlign toolbarStock, @NonNull TextView tvInitDataStock) {
        this.rootView = rootView;
        this.btUpdateRealtimeStockConfig = btUpdateRealtimeStockConfig;
        this.btnRealtimeStockMock = btnRealtimeStockMock;
        this.btnRealtimeStockMockInit = btnRealtimeStockMockInit;
        this.etDelayStock = etDelayStock;
        this.etOverideData = etOverideData;
        this.progressBarInitData = progressBarInitData;
        this.toolbarStock = toolbarStock;
        this.tvInitDataStock = tvInitDataStock;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMockDataSettingStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMockDataSettingStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mock_data_setting_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityMockDataSettingStockBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.btUpdateRealtimeStockConfig;
            Button btUpdateRealtimeStockConfig = ViewFinder.findView(id, rootView);
            if (btUpdateRealtimeStockConfig == null) {
                break missingId;
            }
            id = R.id.btnRealtimeStockMock;
            Button btnRealtimeStockMock = ViewFinder.findView(id, rootView);
            if (btnRealtimeStockMock == null) {
                break missingId;
            }
            id = R.id.btnRealtimeStockMockInit;
            Button btnRealtimeStockMockInit = ViewFinder.findView(id, rootView);
            if (btnRealtimeStockMockInit == null) {
                break missingId;
            }
            id = R.id.etDelayStock;
            EditText etDelayStock = ViewFinder.findView(id, rootView);
            if (etDelayStock == null) {
                break missingId;
            }
            id = R.id.etOverideData;
            EditText etOverideData = ViewFinder.findView(id, rootView);
            if (etOverideData == null) {
                break missingId;
            }
            id = R.id.progressBarInitData;
            ProgressBar progressBarInitData = ViewFinder.findView(id, rootView);
            if (progressBarInitData == null) {
                break missingId;
            }
            id = R.id.toolbarStock;
            CustomToolbarTextAlign toolbarStock = ViewFinder.findView(id, rootView);
            if (toolbarStock == null) {
                break missingId;
            }
            id = R.id.tvInitDataStock;
            TextView tvInitDataStock = ViewFinder.findView(id, rootView);
            if (tvInitDataStock == null) {
                break missingId;
            }
            return new ActivityMockDataSettingStockBinding((LinearLayout) rootView, btUpdateRealtimeStockConfig, btnRealtimeStockMock, btnRealtimeStockMockInit, etDelayStock, etOverideData, progressBarInitData, toolbarStock, tvInitDataStock);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
