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
 * Views of the layout activity_mock_data_setting: the root and the views the screen looks up.
 */
public final class ActivityMockDataSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btUpdateRealtimeConfig;

    @NonNull
    public final Button btnRealtimeMock;

    @NonNull
    public final Button btnRealtimeMockInit;

    @NonNull
    public final EditText etDelay;

    @NonNull
    public final EditText etOverideSummary;

    @NonNull
    public final EditText etTotalCoinSummary;

    @NonNull
    public final ProgressBar progressBarInitData;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView tvInitData;

    public ActivityMockDataSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btUpdateRealtimeConfig, @NonNull Button btnRealtimeMock, @NonNull Button btnRealtimeMockInit, @NonNull EditText etDelay, @NonNull EditText etOverideSummary, @NonNull EditText etTotalCoinSummary, @NonNull ProgressBar progressBarInitData, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvInitData) {
        this.rootView = rootView;
        this.btUpdateRealtimeConfig = btUpdateRealtimeConfig;
        this.btnRealtimeMock = btnRealtimeMock;
        this.btnRealtimeMockInit = btnRealtimeMockInit;
        this.etDelay = etDelay;
        this.etOverideSummary = etOverideSummary;
        this.etTotalCoinSummary = etTotalCoinSummary;
        this.progressBarInitData = progressBarInitData;
        this.toolbar = toolbar;
        this.tvInitData = tvInitData;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMockDataSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMockDataSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mock_data_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityMockDataSettingBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.btUpdateRealtimeConfig;
            Button btUpdateRealtimeConfig = ViewFinder.findView(id, rootView);
            if (btUpdateRealtimeConfig == null) {
                break missingId;
            }
            id = R.id.btnRealtimeMock;
            Button btnRealtimeMock = ViewFinder.findView(id, rootView);
            if (btnRealtimeMock == null) {
                break missingId;
            }
            id = R.id.btnRealtimeMockInit;
            Button btnRealtimeMockInit = ViewFinder.findView(id, rootView);
            if (btnRealtimeMockInit == null) {
                break missingId;
            }
            id = R.id.etDelay;
            EditText etDelay = ViewFinder.findView(id, rootView);
            if (etDelay == null) {
                break missingId;
            }
            id = R.id.etOverideSummary;
            EditText etOverideSummary = ViewFinder.findView(id, rootView);
            if (etOverideSummary == null) {
                break missingId;
            }
            id = R.id.etTotalCoinSummary;
            EditText etTotalCoinSummary = ViewFinder.findView(id, rootView);
            if (etTotalCoinSummary == null) {
                break missingId;
            }
            id = R.id.progressBarInitData;
            ProgressBar progressBarInitData = ViewFinder.findView(id, rootView);
            if (progressBarInitData == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvInitData;
            TextView tvInitData = ViewFinder.findView(id, rootView);
            if (tvInitData == null) {
                break missingId;
            }
            return new ActivityMockDataSettingBinding((LinearLayout) rootView, btUpdateRealtimeConfig, btnRealtimeMock, btnRealtimeMockInit, etDelay, etOverideSummary, etTotalCoinSummary, progressBarInitData, toolbar, tvInitData);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
