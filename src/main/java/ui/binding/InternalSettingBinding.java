/*
 * Holds the twenty-one views of the internal settings layout as public final fields: the root,
 * eight Buttons, a second LinearLayout, a custom toolbar and ten TextViews. The constructor only
 * stores its arguments and does no lookup or validation. The screen must look up every view and
 * pass them in parameter order. getRoot returns the LinearLayout root as a View.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of a layout that the screen looks up by id and hands in (see InternalSettingActivity.kt).
 */
public final class InternalSettingBinding implements androidx.viewbinding.ViewBinding {
    /**
     * rootView is public and typed LinearLayout, so callers needing that type read it directly
     * instead of casting getRoot.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnBiometricsSetting;

    @NonNull
    public final Button btnForceError;

    @NonNull
    public final Button btnMockData;

    @NonNull
    public final Button btnMockDataStock;

    @NonNull
    public final Button btnPlayIntegrity;

    @NonNull
    public final Button btnStartKyc;

    @NonNull
    public final Button btnStartLiveness;

    @NonNull
    public final Button btnStartUsStockKyc;

    /**
     * lnDevTools is a LinearLayout separate from rootView. Changing its visibility affects only
     * the views inside it.
     */
    @NonNull
    public final LinearLayout lnDevTools;

    /**
     * toolbar is the shared CustomToolbarTextAlign component, not a framework Toolbar, so its API
     * is that component's own.
     */
    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * The fields from tvDebugAnalytics on are plain TextViews, not Buttons. Any click handling or
     * text they carry is attached by the screen.
     */
    @NonNull
    public final TextView tvDebugAnalytics;

    @NonNull
    public final TextView tvDynamicEnv;

    @NonNull
    public final TextView tvEnableDca;

    @NonNull
    public final TextView tvEnableLogResponse;

    @NonNull
    public final TextView tvExportLogResponse;

    @NonNull
    public final TextView tvFetchRemoteConfig;

    @NonNull
    public final TextView tvGooglePlay;

    @NonNull
    public final TextView tvMockRestApi;

    @NonNull
    public final TextView tvOverrideRemoteConfig;

    @NonNull
    public final TextView tvScreenSize;

    public InternalSettingBinding(@NonNull LinearLayout rootView, @NonNull Button btnBiometricsSetting, @NonNull Button btnForceError, @NonNull Button btnMockData, @NonNull Button btnMockDataStock, @NonNull Button btnPlayIntegrity, @NonNull Button btnStartKyc, @NonNull Button btnStartLiveness, @NonNull Button btnStartUsStockKyc, @NonNull LinearLayout lnDevTools, @NonNull CustomToolbarTextAlign toolbar, @NonNull TextView tvDebugAnalytics, @NonNull TextView tvDynamicEnv, @NonNull TextView tvEnableDca, @NonNull TextView tvEnableLogResponse, @NonNull TextView tvExportLogResponse, @NonNull TextView tvFetchRemoteConfig, @NonNull TextView tvGooglePlay, @NonNull TextView tvMockRestApi, @NonNull TextView tvOverrideRemoteConfig, @NonNull TextView tvScreenSize) {
        this.rootView = rootView;
        this.btnBiometricsSetting = btnBiometricsSetting;
        this.btnForceError = btnForceError;
        this.btnMockData = btnMockData;
        this.btnMockDataStock = btnMockDataStock;
        this.btnPlayIntegrity = btnPlayIntegrity;
        this.btnStartKyc = btnStartKyc;
        this.btnStartLiveness = btnStartLiveness;
        this.btnStartUsStockKyc = btnStartUsStockKyc;
        this.lnDevTools = lnDevTools;
        this.toolbar = toolbar;
        this.tvDebugAnalytics = tvDebugAnalytics;
        this.tvDynamicEnv = tvDynamicEnv;
        this.tvEnableDca = tvEnableDca;
        this.tvEnableLogResponse = tvEnableLogResponse;
        this.tvExportLogResponse = tvExportLogResponse;
        this.tvFetchRemoteConfig = tvFetchRemoteConfig;
        this.tvGooglePlay = tvGooglePlay;
        this.tvMockRestApi = tvMockRestApi;
        this.tvOverrideRemoteConfig = tvOverrideRemoteConfig;
        this.tvScreenSize = tvScreenSize;
    }

    /**
     * getRoot declares View as its return type, even though the stored root is a LinearLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
