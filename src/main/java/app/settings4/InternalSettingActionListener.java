/*
 * Runs one of five internal-settings actions on a click, picked by the kind fixed at construction.
 * Kind 0 closes the settings screen, 1 opens the mock data settings, 2 opens a KYC screen by class
 * name, 3 shares the response log file and shows a toast, and any other value navigates through a
 * KYC navigation contract.
 */
package app.settings4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.dialog3.AppHelper;
import app.navigation2.NavigationHelper;
import toast.ToastHelper;

import contract.KycNavigationContract;

import id.co.alrozo.R;
import id.co.alrozo.feature.account.ui.setting_account.internal.InternalSettingActivity;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InternalSettingActionListener implements View.OnClickListener {
    /**
     * Any value other than 0 to 3, negative ones included, selects the navigation-contract branch.
     */
    public final int kind;
    public final InternalSettingActivity activity;

    public InternalSettingActionListener(InternalSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            InternalSettingActivity activity = this.activity;
            // Fails fast with an exception if the activity reference is null, before the action
            // runs.
            Intrinsics.checkNotNullParameter(activity, "this$0");
            activity.finish();
        } else if (kind == 1) {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "this$0");
            Intent intent = new Intent(context, MockDataSettingActivity.class);
            context.startActivity(intent);
        } else if (kind == 2) {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "this$0");
            try {
                Intent intent = new Intent();
                // The target is named by a string, so no class reference is needed here; if it
                // cannot be resolved, startActivity throws and the catch shows a page-not-found
                // toast instead.
                intent.setClassName(context.getPackageName(), "id.co.alrozo.usstock.kyc.ui.main.KycMainActivity");
                context.startActivity(intent);
            } catch (Exception ex) {
                // 0 is Toast.LENGTH_SHORT.
                Toast toast = Toast.makeText(context, R.string.page_not_found, 0);
                toast.show();
            }
        } else if (kind == 3) {
            InternalSettingActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            AppHelper.shareLogFile(activity, "log_response.txt");
            ToastHelper.show(activity, "Log Response Export", 101, false, 0, 24);
        } else {
            InternalSettingActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            KycNavigationContract contract = new KycNavigationContract();
            // The contract supplies both the destination class, chosen with true, and the JSON
            // model handed to the navigation helper.
            NavigationHelper.navigateWithModel((Activity) activity, contract.getDestinationClass(true), contract.toJSON(), null);
        }
    }
}
