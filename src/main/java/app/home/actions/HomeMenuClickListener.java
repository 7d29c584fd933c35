/*
 * Handles taps on home menu items, and the kind given at construction chooses one of four actions.
 * The actions are applying a settings change and restarting into a transition screen, opening a
 * main entry screen, opening account settings, or opening the market detail for the BTC/IDR pair.
 * Screens started by fully qualified class name sit inside try blocks, so a failure to start them
 * shows a short page-not-found toast instead of escaping the click handler.
 */
package app.home.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.navigation.MainEntryContract;

import app.navigation2.NavigationHelper;

import app.prefs.AppSettings;

import contract.MarketDetailNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.feature.home.lite.ui.HomeFragment;

import app.main2.BaseFragment;

public final class HomeMenuClickListener implements View.OnClickListener {

    /**
     * 0 to 2 select specific actions; any other value opens the market detail.
     */
    public final int kind;
    public final HomeFragment fragment;

    public HomeMenuClickListener(int kind, HomeFragment fragment) {

        this.kind = kind;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        switch (this.kind) {
            case 0: {
                Fragment fragment
                        = (Fragment) this.fragment;
                int flags = HomeFragment.NO_FLAGS;

                Context context = fragment.requireContext();

                // The change is applied first, while the fragment still has a context and before
                // its activity is finished.
                AppSettings.applyConfigChange(1, context);

                // Close the whole task and reopen the app through the transition screen
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.finishAffinity();
                }

                // The activity is fetched again rather than reused, and passing 0 for both
                // animations turns off the transition animation.
                activity = fragment.getActivity();
                if (activity != null) {
                    activity.overridePendingTransition(0, 0);
                }

                // requireContext sits outside the try block, so its exception when the fragment is
                // detached is not turned into a toast.
                Context navigateTransition = fragment.requireContext();

                try {
                    Intent intent = new Intent();
                    intent.setClassName(navigateTransition.getPackageName(), "id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity");
                    navigateTransition.startActivity(intent);
                } catch (Exception e) {
                    // Any exception from starting the activity, such as an unresolved class, ends
                    // in a short toast.
                    Toast.makeText(navigateTransition, R.string.page_not_found, Toast.LENGTH_SHORT).show();
                }

                return;
            }
            case 1: {
                BaseFragment fragment = (BaseFragment) this.fragment;
                int flags = HomeFragment.NO_FLAGS;

                MainEntryContract request = new MainEntryContract(2);
                Context ctx = fragment.getMContext();

                String destination
                        = request.getDestinationClass(false);
                String json = request.toJSON();

                NavigationHelper.navigateWithModel(ctx, destination, json, (Integer)null);

                return;
            }
            case 2: {
                BaseFragment fragment = (BaseFragment) this.fragment;
                int flags = HomeFragment.NO_FLAGS;

                Context ctx = fragment.getMContext();

                try {
                    Intent intent = new Intent();
                    intent.setClassName(ctx.getPackageName(), "id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity");
                    ctx.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(ctx, R.string.page_not_found, Toast.LENGTH_SHORT).show();
                }

                return;
            }
            default: {
                Fragment fragment = (Fragment) this.fragment;
                int flags = HomeFragment.NO_FLAGS;

                MarketDetailNavigationContract marketRequest
                        = new MarketDetailNavigationContract("btc_idr", "BTCIDR", (String)null, "BTC/IDR", "btc");

                Context ctx = (Context)fragment.requireContext();

                // Only this branch passes FLAG_ACTIVITY_NEW_TASK; the other contract branch passes
                // no flags.
                NavigationHelper.navigateWithModel(
                        ctx,
                        marketRequest.getDestinationClass(false),
                        marketRequest.toJSON(),
                        Intent.FLAG_ACTIVITY_NEW_TASK
                );
            }
        }
    }

}
