/*
 * Carries out a deferred activity action picked by the integer kind given to the constructor,
 * casting the stored target to the activity type that action needs. Kind 25 clears a pending flag
 * on the main activity. Kind 26 chooses a main screen from the app mode, launches it by class
 * name, then closes the transition activity without animation. Every other kind refreshes the text
 * and visibility of the lost button on a verification toolbar.
 */
package androidx.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import config.Constants;

import app.binding3.ToolbarTimerBinding;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_activity.transition.TransitionActivity;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.EmailVerificationFragment;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.VerificationOptionView;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import app.main2.BaseMainActivity;

import prefs.Preferences;

import app.prefs.AppSettings;

import util.DateFormatter;

import kotlin.jvm.internal.Intrinsics;

import app.verification3.VerificationConfigModel;

// Runs one of several deferred tasks, selected by a, on the object b.
public final class h_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * The target comes first and the kind second, the reverse of the field order.
     */
    public h_2(Object target, int kind) {
        this.a = kind;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 25: {
                BaseMainActivity baseMainActivity = (BaseMainActivity) this.b;
                // Throws if the target is null, so every branch needs a non-null activity of the
                // matching type.
                Intrinsics.checkNotNullParameter(baseMainActivity, "this$0");
                baseMainActivity.isPending = false;
                return;
            }
            case 26: {
                TransitionActivity transitionActivity = (TransitionActivity) this.b;
                Intrinsics.checkNotNullParameter(transitionActivity, "this$0");
                Context context = transitionActivity.getContext();
                // With no context the whole task is skipped, including the finish call, so the
                // transition activity stays open.
                if (context != null) {
                    // The mode is cached in AppSettings.appMode. On first use it is read from
                    // preferences, and a missing value, or one StringsKt.toIntOrNull returns null for, falls back to
                    // codeFirst.
                    if (AppSettings.appMode == null) {
                        new Preferences.SharedPrefsCache();
                        String cachedMode = Preferences.SharedPrefsCache.getString(transitionActivity, "SHARED_PREF_APP_MODE", "cache_data");
                        Integer parsedMode;
                        if (cachedMode == null || (parsedMode = StringsKt.toIntOrNull(cachedMode)) == null) {
                            parsedMode = Constants.codeFirst;
                        }
                        AppSettings.appMode = parsedMode;
                    }
                    Integer num = AppSettings.appMode;
                    int mode;
                    // A null cached mode falls back to codeFirst again.
                    if (num != null) {
                        mode = num.intValue();
                    } else {
                        Number number = Constants.codeFirst;
                        Intrinsics.checkNotNullExpressionValue(number, "CRYPTO_MODE");
                        mode = number.intValue();
                    }
                    Integer num2 = Constants.codeSecond;
                    String str;
                    // The stock screen opens only when codeSecond is set and equals the mode,
                    // after DateFormatter.applyMode runs with that mode. Otherwise a
                    // mainScreenType of 0 picks the lite screen and any other value picks the pro
                    // screen. For example, mode 3 with codeSecond 3 opens the stock screen, and
                    // mode 1 with mainScreenType 0 opens the lite one.
                    if (num2 == null || mode != num2.intValue()) {
                        if (transitionActivity.mainScreenType == 0) {
                            str = "id.co.alrozo.feature.main.lite.MainActivity";
                        } else {
                            str = "id.co.alrozo.feature.main.pro.MainActivity";
                        }
                    } else {
                        DateFormatter.applyMode(num2.intValue(), transitionActivity);
                        str = "id.co.alrozo.usstock.main.ui.main.USStockMainActivity";
                    }
                    // The class name is resolved inside the app's own package. If starting the
                    // activity throws, for instance because no such activity exists, a short toast
                    // is shown and the activity still finishes below.
                    try {
                        Intent intent = new Intent();
                        intent.setClassName(context.getPackageName(), str);
                        context.startActivity(intent);
                    } catch (Exception ignored) {
                        Toast.makeText(context, R.string.page_not_found, 0).show();
                    }
                    // Passing zero for both animations turns off the transition animation before
                    // this activity closes.
                    transitionActivity.overridePendingTransition(0, 0);
                    transitionActivity.finish();
                }
                return;
            }
            default: {
                VerificationBaseActivity verificationBaseActivity = (VerificationBaseActivity) this.b;
                Intrinsics.checkNotNullParameter(verificationBaseActivity, "this$0");
                androidx.viewbinding.ViewBinding viewBinding = verificationBaseActivity.getBinding();
                // The binding must be non-null and is cast to the toolbar timer layout.
                Intrinsics.checkNotNull(viewBinding);
                ToolbarTimerBinding toolbarTimerBinding = (ToolbarTimerBinding) viewBinding;
                TextView textView = toolbarTimerBinding.btnFirstButton;
                Object[] objArr = new Object[1];
                VerificationOptionView currentFragment = verificationBaseActivity.getCurrentFragment();
                // Without a current fragment, null is passed as the format argument of the lost
                // string.
                String shortTitle = null;
                if (currentFragment != null) {
                    shortTitle = currentFragment.getShortTitle();
                }
                objArr[0] = shortTitle;
                textView.setText(verificationBaseActivity.getString(R.string.lost_your, objArr));
                View view = toolbarTimerBinding.btnFirstButton;
                VerificationConfigModel verificationConfigModel = verificationBaseActivity.config;
                // 0 is View.VISIBLE and 8 is View.GONE.
                int visibility = 0;
                if (verificationConfigModel != null && verificationConfigModel.isShowButtonLost) {
                    // The lost button is hidden when an email verification option is offered
                    boolean hasEmailOption = false;
                    ArrayList<VerificationOptionView> fragments = verificationBaseActivity.fragments;
                    for (VerificationOptionView fragment : fragments) {
                        if (fragment instanceof EmailVerificationFragment) {
                            hasEmailOption = true;
                            break;
                        }
                    }
                    if (hasEmailOption) {
                        visibility = 8;
                    }
                } else {
                    // With no config, or with isShowButtonLost false, the button is hidden.
                    visibility = 8;
                }
                view.setVisibility(visibility);
                return;
            }
        }
    }
}
