/*
 * Wraps the internal settings screen's layout in a typed holder. inflate turns the layout resource
 * into a view tree. bind then finds the thirty views the screen uses under its root and passes
 * them, with the root, to the constructor, and getRoot hands the tree's top back to whoever shows
 * it. Every field is final and set once, so a binding always points into the tree it was built
 * from. A newly inflated tree needs a new binding. bind can also be called alone on a tree that
 * was inflated elsewhere.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import id.co.alrozo.R;
import id.co.alrozo.ui.customs.CustomSwitchLayout;

/**
 * Views of the layout activity_settings_internal: the root and the views the screen looks up.
 */
public final class ActivitySettingsInternalBinding implements ViewBinding {
    /**
     * The top of the bound tree. It is private, so callers reach it only through getRoot. It is
     * typed LinearLayout because bind casts the root to that type before building the binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view below is filled with the view whose id has the same name, except toolbar,
     * whose type differs from its name. When the binding comes from bind, none of them is null,
     * since bind throws before construction if any lookup returns null.
     */
    @NonNull
    public final Button btnSetup;

    @NonNull
    public final Button btnThemeDark;

    @NonNull
    public final Button btnThemeLight;

    @NonNull
    public final Button btnVerifyBiometrics;

    @NonNull
    public final CustomSwitchLayout cslFirebaseRemoteConfig;

    @NonNull
    public final ImageView ivArrowBack;

    @NonNull
    public final LinearLayout llDisableBiometric;

    @NonNull
    public final LinearLayout llDynamicEnv;

    @NonNull
    public final LinearLayout llEnableBiometricReset;

    @NonNull
    public final LinearLayout llEnableDebugAnalytics;

    @NonNull
    public final LinearLayout llEnableLogResponse;

    @NonNull
    public final LinearLayout llExportAlarmLog;

    @NonNull
    public final LinearLayout llExportLog;

    @NonNull
    public final LinearLayout llExportLogResponse;

    @NonNull
    public final LinearLayout llFirebaseRemoteConfigItem;

    @NonNull
    public final LinearLayout llForceEnableDcaFeature;

    @NonNull
    public final LinearLayout llForceError;

    @NonNull
    public final LinearLayout llOverrideFirebaseRemoteConfig;

    @NonNull
    public final LinearLayout llRemoteConfigFetch;

    @NonNull
    public final LinearLayout llResolution;

    @NonNull
    public final LinearLayout llTheme;

    /**
     * The five switches are looked up by their own ids, separately from the rows with similar
     * names. The binding does not link a switch to any row, so any such link has to be made by the
     * code that uses the binding.
     */
    @NonNull
    public final SwitchCompat scDisableBiometric;

    @NonNull
    public final SwitchCompat scEnableBiometricReset;

    @NonNull
    public final SwitchCompat scEnableDebugAnalytics;

    @NonNull
    public final SwitchCompat scEnableLogResponse;

    @NonNull
    public final SwitchCompat scForceEnableDcaFeature;

    /**
     * Bound from the id named toolbar but typed as AppBarLayout. Code using this field gets the
     * app bar container, not a Toolbar subclass.
     */
    @NonNull
    public final AppBarLayout toolbar;

    @NonNull
    public final TextView tvForceError;

    @NonNull
    public final TextView tvRemoteConfig;

    @NonNull
    public final TextView tvResolution;

    /**
     * Stores each argument unchanged in the field of the same name and does no checks of its own.
     * The non-null guarantee therefore comes from bind, not from this constructor.
     */
    public ActivitySettingsInternalBinding(@NonNull LinearLayout rootView, @NonNull Button btnSetup, @NonNull Button btnThemeDark, @NonNull Button btnThemeLight, @NonNull Button btnVerifyBiometrics, @NonNull CustomSwitchLayout cslFirebaseRemoteConfig, @NonNull ImageView ivArrowBack, @NonNull LinearLayout llDisableBiometric, @NonNull LinearLayout llDynamicEnv, @NonNull LinearLayout llEnableBiometricReset, @NonNull LinearLayout llEnableDebugAnalytics, @NonNull LinearLayout llEnableLogResponse, @NonNull LinearLayout llExportAlarmLog, @NonNull LinearLayout llExportLog, @NonNull LinearLayout llExportLogResponse, @NonNull LinearLayout llFirebaseRemoteConfigItem, @NonNull LinearLayout llForceEnableDcaFeature, @NonNull LinearLayout llForceError, @NonNull LinearLayout llOverrideFirebaseRemoteConfig, @NonNull LinearLayout llRemoteConfigFetch, @NonNull LinearLayout llResolution, @NonNull LinearLayout llTheme, @NonNull SwitchCompat scDisableBiometric, @NonNull SwitchCompat scEnableBiometricReset, @NonNull SwitchCompat scEnableDebugAnalytics, @NonNull SwitchCompat scEnableLogResponse, @NonNull SwitchCompat scForceEnableDcaFeature, @NonNull AppBarLayout toolbar, @NonNull TextView tvForceError, @NonNull TextView tvRemoteConfig, @NonNull TextView tvResolution) {
        this.rootView = rootView;
        this.btnSetup = btnSetup;
        this.btnThemeDark = btnThemeDark;
        this.btnThemeLight = btnThemeLight;
        this.btnVerifyBiometrics = btnVerifyBiometrics;
        this.cslFirebaseRemoteConfig = cslFirebaseRemoteConfig;
        this.ivArrowBack = ivArrowBack;
        this.llDisableBiometric = llDisableBiometric;
        this.llDynamicEnv = llDynamicEnv;
        this.llEnableBiometricReset = llEnableBiometricReset;
        this.llEnableDebugAnalytics = llEnableDebugAnalytics;
        this.llEnableLogResponse = llEnableLogResponse;
        this.llExportAlarmLog = llExportAlarmLog;
        this.llExportLog = llExportLog;
        this.llExportLogResponse = llExportLogResponse;
        this.llFirebaseRemoteConfigItem = llFirebaseRemoteConfigItem;
        this.llForceEnableDcaFeature = llForceEnableDcaFeature;
        this.llForceError = llForceError;
        this.llOverrideFirebaseRemoteConfig = llOverrideFirebaseRemoteConfig;
        this.llRemoteConfigFetch = llRemoteConfigFetch;
        this.llResolution = llResolution;
        this.llTheme = llTheme;
        this.scDisableBiometric = scDisableBiometric;
        this.scEnableBiometricReset = scEnableBiometricReset;
        this.scEnableDebugAnalytics = scEnableDebugAnalytics;
        this.scEnableLogResponse = scEnableLogResponse;
        this.scForceEnableDcaFeature = scForceEnableDcaFeature;
        this.toolbar = toolbar;
        this.tvForceError = tvForceError;
        this.tvRemoteConfig = tvRemoteConfig;
        this.tvResolution = tvResolution;
    }

    /**
     * Required by ViewBinding. It returns the same root object on every call, so whatever displays
     * it gets the tree whose children the public fields point at.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment. LayoutInflater needs a parent to build layout
     * params, so the root's layout_ attributes from the XML are not turned into params here.
     */
    @NonNull
    public static ActivitySettingsInternalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. parent may be null only when attachToParent is false,
     * because the attach branch calls addView on it.
     */
    @NonNull
    public static ActivitySettingsInternalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build the root's layout params from its XML
        // attributes. Attachment is still false here and is done by hand below. This keeps the
        // returned view the layout's own root rather than the parent, which inflating with attach
        // set to true would return.
        View root = inflater.inflate(R.layout.activity_settings_internal, parent, false);
        if (attachToParent) {
            // The root is added after inflation, so it joins the parent carrying the layout params
            // built in the inflate call above.
            parent.addView(root);
        }
        // bind runs on the fresh root, so a layout that lacks any expected id fails right here
        // instead of later in the screen code.
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivitySettingsInternalBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is overwritten before the first lookup, so
        // the starting zero never reaches the error message.
        int id = 0;
        // Every lookup sits inside this labeled block. A null result breaks out past the return,
        // so the throw below is reached only for a missing view, and at that point id still names
        // the view that failed.
        missingId: {
            // Lookups run in the same order as the constructor's parameters, and only the first
            // missing view is reported. For example, if btnThemeLight and tvResolution are both
            // absent, the block stops at the third lookup and the message names btnThemeLight.
            id = R.id.btnSetup;
            Button btnSetup = ViewFinder.findView(id, rootView);
            if (btnSetup == null) {
                break missingId;
            }
            id = R.id.btnThemeDark;
            Button btnThemeDark = ViewFinder.findView(id, rootView);
            if (btnThemeDark == null) {
                break missingId;
            }
            id = R.id.btnThemeLight;
            Button btnThemeLight = ViewFinder.findView(id, rootView);
            if (btnThemeLight == null) {
                break missingId;
            }
            id = R.id.btnVerifyBiometrics;
            Button btnVerifyBiometrics = ViewFinder.findView(id, rootView);
            if (btnVerifyBiometrics == null) {
                break missingId;
            }
            id = R.id.cslFirebaseRemoteConfig;
            CustomSwitchLayout cslFirebaseRemoteConfig = ViewFinder.findView(id, rootView);
            if (cslFirebaseRemoteConfig == null) {
                break missingId;
            }
            id = R.id.ivArrowBack;
            ImageView ivArrowBack = ViewFinder.findView(id, rootView);
            if (ivArrowBack == null) {
                break missingId;
            }
            // The fifteen row layouts are looked up one after another. A missing row is reported
            // before any switch or text lookup is tried.
            id = R.id.llDisableBiometric;
            LinearLayout llDisableBiometric = ViewFinder.findView(id, rootView);
            if (llDisableBiometric == null) {
                break missingId;
            }
            id = R.id.llDynamicEnv;
            LinearLayout llDynamicEnv = ViewFinder.findView(id, rootView);
            if (llDynamicEnv == null) {
                break missingId;
            }
            id = R.id.llEnableBiometricReset;
            LinearLayout llEnableBiometricReset = ViewFinder.findView(id, rootView);
            if (llEnableBiometricReset == null) {
                break missingId;
            }
            id = R.id.llEnableDebugAnalytics;
            LinearLayout llEnableDebugAnalytics = ViewFinder.findView(id, rootView);
            if (llEnableDebugAnalytics == null) {
                break missingId;
            }
            id = R.id.llEnableLogResponse;
            LinearLayout llEnableLogResponse = ViewFinder.findView(id, rootView);
            if (llEnableLogResponse == null) {
                break missingId;
            }
            id = R.id.llExportAlarmLog;
            LinearLayout llExportAlarmLog = ViewFinder.findView(id, rootView);
            if (llExportAlarmLog == null) {
                break missingId;
            }
            id = R.id.llExportLog;
            LinearLayout llExportLog = ViewFinder.findView(id, rootView);
            if (llExportLog == null) {
                break missingId;
            }
            id = R.id.llExportLogResponse;
            LinearLayout llExportLogResponse = ViewFinder.findView(id, rootView);
            if (llExportLogResponse == null) {
                break missingId;
            }
            id = R.id.llFirebaseRemoteConfigItem;
            LinearLayout llFirebaseRemoteConfigItem = ViewFinder.findView(id, rootView);
            if (llFirebaseRemoteConfigItem == null) {
                break missingId;
            }
            id = R.id.llForceEnableDcaFeature;
            LinearLayout llForceEnableDcaFeature = ViewFinder.findView(id, rootView);
            if (llForceEnableDcaFeature == null) {
                break missingId;
            }
            id = R.id.llForceError;
            LinearLayout llForceError = ViewFinder.findView(id, rootView);
            if (llForceError == null) {
                break missingId;
            }
            id = R.id.llOverrideFirebaseRemoteConfig;
            LinearLayout llOverrideFirebaseRemoteConfig = ViewFinder.findView(id, rootView);
            if (llOverrideFirebaseRemoteConfig == null) {
                break missingId;
            }
            id = R.id.llRemoteConfigFetch;
            LinearLayout llRemoteConfigFetch = ViewFinder.findView(id, rootView);
            if (llRemoteConfigFetch == null) {
                break missingId;
            }
            id = R.id.llResolution;
            LinearLayout llResolution = ViewFinder.findView(id, rootView);
            if (llResolution == null) {
                break missingId;
            }
            id = R.id.llTheme;
            LinearLayout llTheme = ViewFinder.findView(id, rootView);
            if (llTheme == null) {
                break missingId;
            }
            id = R.id.scDisableBiometric;
            SwitchCompat scDisableBiometric = ViewFinder.findView(id, rootView);
            if (scDisableBiometric == null) {
                break missingId;
            }
            id = R.id.scEnableBiometricReset;
            SwitchCompat scEnableBiometricReset = ViewFinder.findView(id, rootView);
            if (scEnableBiometricReset == null) {
                break missingId;
            }
            id = R.id.scEnableDebugAnalytics;
            SwitchCompat scEnableDebugAnalytics = ViewFinder.findView(id, rootView);
            if (scEnableDebugAnalytics == null) {
                break missingId;
            }
            id = R.id.scEnableLogResponse;
            SwitchCompat scEnableLogResponse = ViewFinder.findView(id, rootView);
            if (scEnableLogResponse == null) {
                break missingId;
            }
            id = R.id.scForceEnableDcaFeature;
            SwitchCompat scForceEnableDcaFeature = ViewFinder.findView(id, rootView);
            if (scForceEnableDcaFeature == null) {
                break missingId;
            }
            id = R.id.toolbar;
            AppBarLayout toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvForceError;
            TextView tvForceError = ViewFinder.findView(id, rootView);
            if (tvForceError == null) {
                break missingId;
            }
            id = R.id.tvRemoteConfig;
            TextView tvRemoteConfig = ViewFinder.findView(id, rootView);
            if (tvRemoteConfig == null) {
                break missingId;
            }
            // Last lookup. Getting past it means all thirty views were found, and the return below
            // runs.
            id = R.id.tvResolution;
            TextView tvResolution = ViewFinder.findView(id, rootView);
            if (tvResolution == null) {
                break missingId;
            }
            // The root is cast to LinearLayout only after every child was found. A root of another
            // type therefore throws ClassCastException here rather than the missing-view message,
            // so the layout's root element has to be a LinearLayout.
            return new ActivitySettingsInternalBinding((LinearLayout) rootView, btnSetup, btnThemeDark, btnThemeLight, btnVerifyBiometrics, cslFirebaseRemoteConfig, ivArrowBack, llDisableBiometric, llDynamicEnv, llEnableBiometricReset, llEnableDebugAnalytics, llEnableLogResponse, llExportAlarmLog, llExportLog, llExportLogResponse, llFirebaseRemoteConfigItem, llForceEnableDcaFeature, llForceError, llOverrideFirebaseRemoteConfig, llRemoteConfigFetch, llResolution, llTheme, scDisableBiometric, scEnableBiometricReset, scEnableDebugAnalytics, scEnableLogResponse, scForceEnableDcaFeature, toolbar, tvForceError, tvRemoteConfig, tvResolution);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package, type and entry name, so the message shows the id as written in the layout
        // instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
