/*
 * Click handler that starts the market search screen from PelroLorFragment through the fragment's
 * activity result launcher. It builds the search contract from the current balance mode, reads the
 * lite/pro mode from stored user settings to pick the destination class, and launches an intent
 * that carries the contract as JSON.
 */
package pelrolor;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import app.navigation.SearchMarketContract;
import app.navigation2.NavigationHelper;
import id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment;
import preferences.UserPreferences;
import database2.PrefsHelper;
import kotlin.jvm.internal.Intrinsics;

public final class PelroLorNavigationClickListener implements View.OnClickListener {
    public final PelroLorFragment fragment;

    public PelroLorNavigationClickListener(PelroLorFragment pelroLorFragment) {
        this.fragment = pelroLorFragment;
    }

    @Override
    public final void onClick(View view) {
        PelroLorFragment pelroLorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(pelroLorFragment, "this$0");
        SearchMarketContract searchMarketContract = new SearchMarketContract(pelroLorFragment.isBalanceMode);
        ActivityResultLauncher<Intent> activityLauncher = pelroLorFragment.getActivityLauncher();
        Context context = pelroLorFragment.requireContext();
        Context hostContext = pelroLorFragment.getHostContext();
        UserPreferences userPreferences = null;
        // Settings are read through the host context under the settings object key; any exception
        // during the read leaves userPreferences null.
        try {
            new PrefsHelper.Storage();
            userPreferences = (UserPreferences) PrefsHelper.Storage.getObject(hostContext, UserPreferences.class, "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data");
        } catch (Exception e) {
            // Unreadable settings fall back to the default market mode
        }
        // A missing settings object, a null mode or a failing read each yield 0. Only a stored
        // value of exactly 1 selects the other destination; e.g. 2 is treated the same as 0.
        int marketMode;
        if (userPreferences != null) {
            try {
                Integer mode = userPreferences.getLiteProMode();
                if (mode != null) {
                    marketMode = mode;
                } else {
                    marketMode = 0;
                }
            } catch (Exception e) {
                marketMode = 0;
            }
        } else {
            marketMode = 0;
        }
        // The intent is built with requireContext, which throws if the fragment is not attached,
        // while the settings above were read through getHostContext.
        activityLauncher.launch(NavigationHelper.createModelIntent(context, searchMarketContract.getDestinationClass(marketMode == 1), searchMarketContract.toJSON()));
    }
}
