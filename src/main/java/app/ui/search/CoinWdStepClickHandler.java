/*
 * Handles clicks across the coin withdrawal flow, choosing an action by kind and casting target to
 * the matching screen: closing a sheet, toggling address edit mode, finishing step 1, showing an
 * information dialog about the total withdrawal on step 2, or leaving the success screen for
 * history. The last branch reads the stored user settings to pick which history destination to
 * open, then finishes the success screen. A target of the wrong type for its kind makes the cast
 * throw ClassCastException.
 */
package app.ui.search;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import contract.HistoryNavigationContract;

import id.co.alrozo.feature.fund.wd.coin.ui.address_mngmt.list.CoinListAddressActivity;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_1.CoinWDStep1Activity;
import id.co.alrozo.feature.fund.wd.coin.ui.crypto_wd.step_2.CoinWDStep2Activity;
import id.co.alrozo.feature.fund.wd.coin.ui.wd_succeed.CryptoWithdrawalSuccessActivity;
import id.co.alrozo.wd_coin.R;

import java.util.ArrayList;

import app.dialog.ActionDialog;
import app.navigation2.NavigationHelper;
import dialogmodel.DialogType;
import dialogmodel.TextType;
import preferences.UserPreferences;
import database2.PrefsHelper;

/**
 * Click handlers for steps, or related.
 */
public final class CoinWdStepClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CoinWdStepClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    BottomSheetDialog bottomSheet = (BottomSheetDialog) target;
                    bottomSheet.dismiss();
                    return;
                }
            case 1:
                {
                    CoinListAddressActivity activity = (CoinListAddressActivity) target;
                    activity.toggleEditMode();
                    return;
                }
            case 2:
                {
                    CoinWDStep1Activity activity = (CoinWDStep1Activity) target;
                    activity.finish();
                    return;
                }
            case 3:
                {
                    CoinWDStep2Activity activity = (CoinWDStep2Activity) target;
                    new ArrayList<>();
                    new ArrayList<>();
                    // Title and message are read from the step-2 activity's resources; only the
                    // message is wrapped in a TextType styled with a color attribute, while the
                    // title goes into DialogType as plain text.
                    String title = activity.getResources().getString(R.string.info_total_withdraw_title);
                    String message = activity.getResources().getString(R.string.info_total_withdraw);
                    TextType text = new TextType(message, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 3, null, 8);
                    DialogType dialogType = new DialogType(3, 1, 0, false, title, null, text, null, 0, 0, false, false,
                            false, false, 0, 65452);
                    // The dialog is configured by field assignment before show, and no dismiss or
                    // action callbacks are set, so closing it only hides the information.
                    ActionDialog dialog = new ActionDialog();
                    dialog.dialogType = dialogType;
                    dialog.gravity = 80;
                    dialog.onDismissListener = null;
                    dialog.onActionClick = null;
                    dialog.show(activity.getSupportFragmentManager(), "");
                    return;
                }
            default:
                {
                    CryptoWithdrawalSuccessActivity activity = (CryptoWithdrawalSuccessActivity) target;
                    // Apart from the trailing int argument, every constructor argument is null;
                    // the contract's JSON form is later passed to the opened screen.
                    HistoryNavigationContract contract = new HistoryNavigationContract(null, null, null, null, null,
                            null, null, null, null, 511, null);
                    UserPreferences settings = null;
                    try {
                        // Settings are read from the shared-preferences cache under a fixed key
                        // pair; any exception leaves settings null, so navigation still happens.
                        settings = (UserPreferences) PrefsHelper.SharedPrefsCache.getObject(activity, UserPreferences.class,
                                "SHARED_PREF_KEY_OBJECT_SETTINGS", "additional_data");
                    } catch (Exception e) {
                        // Missing or unreadable settings fall back to the default destination
                    }
                    int mode;
                    // A null lite/pro mode, or an exception reading it, counts as mode 0. Only mode 1
                    // chooses the other destination class.
                    if (settings != null) {
                        try {
                            Integer value = settings.getLiteProMode();
                            if (value != null) {
                                mode = value;
                            } else {
                                mode = 0;
                            }
                        } catch (Exception e) {
                            mode = 0;
                        }
                    } else {
                        mode = 0;
                    }
                    // mode == 1 selects one destination class and every other mode the other, so a
                    // stored mode of 2 behaves like 0. Finishing afterwards removes the success
                    // screen, so back does not return to it.
                    NavigationHelper.open(activity, contract.getDestinationClass(mode == 1), contract.toJSON(), null);
                    activity.finish();
                    return;
                }
        }
    }
}
