/*
 * Runs one of five internal mock and test actions, picked by the kind fixed at construction. Kind
 * 0 requests an integrity token. Its nonce is built from a timestamp kept increasing through
 * ServerTimeState, and InternalIntegrityCallback receives the result. Kinds 1 and 2 open the stock
 * mock data and remote config screens, kind 3 turns REST API mocking on, and any other value opens
 * the biometrics settings screen.
 */
package app.settings4;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.attestation.IntegrityTokenRequester;
import database2.PrefsHelper;
import a3.ServerTimeState;

import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity;
import id.co.alrozo.feature.account.ui.setting_account.internal.InternalSettingActivity;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingStockActivity;
import id.co.alrozo.feature.account.ui.setting_account.internal.RemoteConfigActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InternalSettingMockListener implements View.OnClickListener {

    public final int kind;
    public final InternalSettingActivity activity;

    public InternalSettingMockListener(InternalSettingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            InternalSettingActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            // Without a context, nothing happens on this click.
            if (activity.context != null) {
                // Waits (at most 50 tries) for a timestamp later than the last one handed out
                long curr = System.currentTimeMillis();
                int retry = 0;

                // Busy-waits. With a last timestamp of 1000 and a clock reading 1000, it rereads
                // the clock until the reading passes 1000. After 50 rereads it gives up and uses
                // the current reading, even if it is not larger.
                while (curr <= ServerTimeState.getLastTimestamp() && retry < 50) {
                    ++retry;
                    curr = System.currentTimeMillis();
                }

                // Storing the value makes the next caller wait past it as well.
                ServerTimeState.setLastTimestamp(curr);
                String.valueOf(curr);
                Context context = activity.context;
                Intrinsics.checkNotNull(context);
                curr = System.currentTimeMillis();
                retry = 0;

                // Repeats the wait, so the nonce timestamp is also later than the one just stored,
                // unless the 50 tries run out.
                while (curr <= ServerTimeState.getLastTimestamp() && retry < 50) {
                    ++retry;
                    curr = System.currentTimeMillis();
                }

                ServerTimeState.setLastTimestamp(curr);
                // For example, a reading of 1001 gives the nonce "1001testgetverdic".
                String nonce = String.valueOf(curr) + "testgetverdic";
                InternalIntegrityCallback callback = new InternalIntegrityCallback(activity);
                IntegrityTokenRequester.requestToken(context, nonce, callback, "test");
            }
        } else if (kind == 1) {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "this$0");
            Intent intent = new Intent(context, MockDataSettingStockActivity.class);
            context.startActivity(intent);
        } else if (kind == 2) {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "this$0");
            Intent intent = new Intent(context, RemoteConfigActivity.class);
            context.startActivity(intent);
        } else if (kind == 3) {
            InternalSettingActivity activity = this.activity;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            new PrefsHelper.SharedPrefsCache();
            // Stores the string "true" under the shared mock flag key in the "additional_data"
            // group; unlike the switch in SettingsSwitchListener, it only sets the flag and never
            // clears it.
            PrefsHelper.SharedPrefsCache.putString(activity, "SHARED_PREF_KEY_REST_API_MOCK_ENABLE", String.valueOf(true), "additional_data", null);
        } else {
            Context context = this.activity;
            Intrinsics.checkNotNullParameter(context, "this$0");
            Intent intent = new Intent(context, BiometricsInternalSettingActivity.class);
            context.startActivity(intent);
        }
    }
}
