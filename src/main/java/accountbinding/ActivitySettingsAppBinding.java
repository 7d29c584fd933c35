/*
 * Holds the views of the app settings layout: seven setting rows and the toolbar under a
 * LinearLayout root. inflate builds the layout and passes its root to bind, which finds each of
 * these eight views and gives them to the constructor. Three rows are also exposed under a second
 * name, so two fields lead to the same row object.
 */
package accountbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

/**
 * Views of the layout activity_settings_app: the root and the views the screen looks up.
 */
public final class ActivitySettingsAppBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AccountSettingItem asiBgTimer;

    @NonNull
    public final AccountSettingItem asiDarkMode;

    @NonNull
    public final AccountSettingItem asiLanguage;

    @NonNull
    public final AccountSettingItem asiRtMarket;

    @NonNull
    public final AccountSettingItem layoutWidget;

    @NonNull
    public final AccountSettingItem scEmailBradaRo;

    @NonNull
    public final AccountSettingItem scNotifSetting;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /* The same rows under the names the settings listeners read them by. */

    @NonNull
    public final AccountSettingItem languageItem;

    @NonNull
    public final AccountSettingItem backgroundTimerSwitch;

    @NonNull
    public final AccountSettingItem rtMarketSwitch;

    /**
     * Takes only the eight found views; the three second-name fields get no parameter of their own
     * and are filled from the matching rows below.
     */
    public ActivitySettingsAppBinding(@NonNull LinearLayout rootView, @NonNull AccountSettingItem asiBgTimer, @NonNull AccountSettingItem asiDarkMode, @NonNull AccountSettingItem asiLanguage, @NonNull AccountSettingItem asiRtMarket, @NonNull AccountSettingItem layoutWidget, @NonNull AccountSettingItem scEmailBradaRo, @NonNull AccountSettingItem scNotifSetting, @NonNull CustomToolbarTextAlign toolbar) {
        this.rootView = rootView;
        this.asiBgTimer = asiBgTimer;
        this.asiDarkMode = asiDarkMode;
        this.asiLanguage = asiLanguage;
        this.asiRtMarket = asiRtMarket;
        this.layoutWidget = layoutWidget;
        this.scEmailBradaRo = scEmailBradaRo;
        this.scNotifSetting = scNotifSetting;
        this.toolbar = toolbar;
        // These copy references, not rows: languageItem is asiLanguage, backgroundTimerSwitch is
        // asiBgTimer and rtMarketSwitch is asiRtMarket, so a change made through either name shows
        // on the one view on screen.
        this.languageItem = asiLanguage;
        this.backgroundTimerSwitch = asiBgTimer;
        this.rtMarketSwitch = asiRtMarket;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the layout's root, which bind needs;
        // attaching is then done by addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_settings_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivitySettingsAppBinding bind(@NonNull View rootView) {
        // id is set before every lookup, so a break leaves in it the id of the view that was not
        // found, and the message below names it.
        int id = 0;
        // Lookups run in field order and the first null ends the block, so a layout missing
        // several views reports only the earliest; with both layoutWidget and toolbar missing,
        // layoutWidget is named.
        missingId: {
            id = R.id.asiBgTimer;
            AccountSettingItem asiBgTimer = ViewFinder.findView(id, rootView);
            if (asiBgTimer == null) {
                break missingId;
            }
            // The resource id here is asi_dark_mode while the field is asiDarkMode, so a search by
            // one spelling does not find the other.
            id = R.id.asi_dark_mode;
            AccountSettingItem asiDarkMode = ViewFinder.findView(id, rootView);
            if (asiDarkMode == null) {
                break missingId;
            }
            id = R.id.asiLanguage;
            AccountSettingItem asiLanguage = ViewFinder.findView(id, rootView);
            if (asiLanguage == null) {
                break missingId;
            }
            id = R.id.asiRtMarket;
            AccountSettingItem asiRtMarket = ViewFinder.findView(id, rootView);
            if (asiRtMarket == null) {
                break missingId;
            }
            id = R.id.layoutWidget;
            AccountSettingItem layoutWidget = ViewFinder.findView(id, rootView);
            if (layoutWidget == null) {
                break missingId;
            }
            id = R.id.scEmailBradaRo;
            AccountSettingItem scEmailBradaRo = ViewFinder.findView(id, rootView);
            if (scEmailBradaRo == null) {
                break missingId;
            }
            id = R.id.scNotifSetting;
            AccountSettingItem scNotifSetting = ViewFinder.findView(id, rootView);
            if (scNotifSetting == null) {
                break missingId;
            }
            id = R.id.toolbar;
            CustomToolbarTextAlign toolbar = ViewFinder.findView(id, rootView);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when all eight views were found; the root must be a LinearLayout or the
            // cast throws a ClassCastException.
            return new ActivitySettingsAppBinding((LinearLayout) rootView, asiBgTimer, asiDarkMode, asiLanguage, asiRtMarket, layoutWidget, scEmailBradaRo, scNotifSetting, toolbar);
        }
        // Reached only by a break; the id is turned into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
