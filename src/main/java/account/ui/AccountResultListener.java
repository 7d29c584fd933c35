/*
 * Bundles several callbacks for account screens into one listener. onActivityResult branches on
 * the caseIndex passed at construction: it updates the address province (0), closes registration
 * screens on a configured result code (2, 3), submits biometric verification (4), reloads the
 * profile after a photo change (6), or passes a path back from the photo preview (any other index,
 * including 1 and 5). The scroll, text and refresh callbacks ignore caseIndex and always cast
 * owner to ReferralOldActivity, CreateAccountActivity and SettingAccountActivity respectively. The
 * owner must therefore be the class that the callback in use expects.
 */
package account.ui;

import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.widget.NestedScrollView;

import com.google.gson.Gson;

import ui.binding.ActivityReferralOldBinding;
import ui.binding.TwoFactorInputBinding;

import id.co.alrozo.account.R;
import id.co.alrozo.core.core_common.shared_component.edittexts.EditTextPasswordWithLabel;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.account.ui.change_address.ChangeAddressActivity;
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity;
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity;
import id.co.alrozo.feature.account.ui.create_account.RegisterProviderPasswordActivity;
import id.co.alrozo.feature.account.ui.setting_account.SecuritySettingActivity;
import id.co.alrozo.feature.account.ui.setting_account.SettingAccountActivity;
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity;
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity;
import id.co.alrozo.feature.account.ui.setting_account.referral_old.ReferralOldActivity;

import java.util.Map;

import app.account.register.CreateAccountViewModel;

import app.main2.BaseActivity2;

import androidx.viewbinding.ViewBinding;

import app.register.RegisterBiometricResultModel;

import config.Constants;

import account2.AccountManager;

import toast.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

public final class AccountResultListener implements ActivityResultCallback<ActivityResult>, EditTextPasswordWithLabel.TextListener, CustomSwipeRefreshLayout.OnRefreshListener, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, NestedScrollView.OnScrollChangeListener {
    /**
     * Used only to pick the onActivityResult branch.
     */
    public final int caseIndex;
    public final BaseActivity2 owner;

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the view and scrollY are passed on. The horizontal and old positions are not used.
        a(v, scrollY);
    }

    public final void a(NestedScrollView v, int scrollY) {
        ReferralOldActivity this$0 = (ReferralOldActivity) this.owner;
        int i = ReferralOldActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(v, "<anonymous parameter 0>");
        // The toolbar only shows once the content has scrolled past the header
        if (scrollY > 30) {
            // The threshold is strict and the switch is abrupt. At scrollY 30 the toolbar is
            // hidden (alpha 0), and at scrollY 31 it is fully shown (alpha 1), with no fade in
            // between.
            ViewBinding binding = this$0.getBinding();
            Intrinsics.checkNotNull(binding);
            ((ActivityReferralOldBinding) binding).toolbar.setAlpha(1.0F);
        } else {
            ViewBinding binding2 = this$0.getBinding();
            Intrinsics.checkNotNull(binding2);
            ((ActivityReferralOldBinding) binding2).toolbar.setAlpha(0.0F);
        }
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (this.caseIndex) {
            case 0:
                ChangeAddressActivity this$0 = (ChangeAddressActivity) this.owner;
                ActivityResult it = (ActivityResult) obj;
                int i = ChangeAddressActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Needs RESULT_OK with data. The province name goes into errorText and the
                // province id becomes the selected province.
                if (it.getResultCode() == -1 && it.getData() != null) {
                    ViewBinding binding = this$0.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((TwoFactorInputBinding) binding).errorText.setText(it.getData().getStringExtra("KEY_NAME_PROVINCE"));
                    this$0.setSelectedProvince(it.getData().getStringExtra("KEY_NAME_PROVINCE_ID"));
                    // Every province pick clears the selected city and empties its field, so the
                    // city has to be chosen again after the province changes.
                    this$0.setSelectedCity(null);
                    ViewBinding binding2 = this$0.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    ((TwoFactorInputBinding) binding2).hintText.setText("");
                    // Province id "0" disables the city field. Any other id enables the city
                    // field.
                    if (Intrinsics.areEqual(this$0.getSelectedProvince(), "0")) {
                        ViewBinding binding3 = this$0.getBinding();
                        Intrinsics.checkNotNull(binding3);
                        ((TwoFactorInputBinding) binding3).hintText.setEnabled(false);
                        return;
                    }
                    ViewBinding binding4 = this$0.getBinding();
                    Intrinsics.checkNotNull(binding4);
                    ((TwoFactorInputBinding) binding4).hintText.setEnabled(true);
                    return;
                }
                return;
            case 2:
                RegisterDashboardActivity this$02 = (RegisterDashboardActivity) this.owner;
                ActivityResult data = (ActivityResult) obj;
                int i2 = RegisterDashboardActivity.ZERO;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Cases 2 and 3 finish the screen only when the result code equals
                // Constants.codeBase. While codeBase is null, no result closes it.
                Integer num = Constants.codeBase;
                if (num != null) {
                    int intValue = num.intValue();
                    int i3 = data.getResultCode();
                    if (i3 == intValue) {
                        this$02.finish();
                        return;
                    }
                }
                return;
            case 3:
                RegisterProviderPasswordActivity this$03 = (RegisterProviderPasswordActivity) this.owner;
                ActivityResult data2 = (ActivityResult) obj;
                int i4 = RegisterProviderPasswordActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Integer num2 = Constants.codeBase;
                if (num2 != null) {
                    int intValue2 = num2.intValue();
                    int i5 = data2.getResultCode();
                    if (i5 == intValue2) {
                        this$03.finish();
                        return;
                    }
                }
                return;
            case 4:
                SecuritySettingActivity this$04 = (SecuritySettingActivity) this.owner;
                ActivityResult it2 = (ActivityResult) obj;
                int i6 = SecuritySettingActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // The register_biometric_intent extra holds JSON for RegisterBiometricResultModel.
                // Gson returns null for a null string, and a null model ends here without
                // submitting.
                if (it2.getResultCode() == -1 && it2.getData() != null) {
                    RegisterBiometricResultModel registerBiometricResultModel = (RegisterBiometricResultModel) new Gson().fromJson(it2.getData().getStringExtra("register_biometric_intent"), RegisterBiometricResultModel.class);
                    if (registerBiometricResultModel != null) {
                        String str = registerBiometricResultModel.registerPin;
                        Map<String, String> map = registerBiometricResultModel.twoFactor;
                        String str2 = registerBiometricResultModel.publicKey;
                        String str3 = registerBiometricResultModel.verdict;
                        // The arguments go in a different order from the one in which the fields
                        // are read: pin, signed data, public key, verdict, then the two-factor
                        // map.
                        this$04.submitVerification(str, registerBiometricResultModel.signedData, str2, str3, map);
                        return;
                    }
                    return;
                }
                return;
            // The default label sits before case 6 in the source, but Java still matches the
            // listed labels first. So 1, 5 and any unlisted index run this branch.
            default:
                PreviewZoomImageActivity this$05 = (PreviewZoomImageActivity) this.owner;
                ActivityResult it3 = (ActivityResult) obj;
                int i7 = PreviewZoomImageActivity.defaultResId;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                // A RESULT_OK that carries a RETURN_PATH extra is handed to this activity's own
                // caller as RESULT_OK, and then the activity finishes. Without the extra, the
                // activity stays open.
                if (it3.getResultCode() == -1 && it3.getData() != null) {
                    String stringExtra = it3.getData().getStringExtra("RETURN_PATH");
                    if (stringExtra != null) {
                        Intent intent = new Intent();
                        intent.putExtra("RETURN_PATH", stringExtra);
                        this$05.setResult(-1, intent);
                        this$05.finish();
                        return;
                    }
                    return;
                }
                return;
            case 6:
                MyProfileActivity this$06 = (MyProfileActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                int i8 = MyProfileActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Only RESULT_OK reloads the account through AccountManager and shows the
                // photo-changed toast.
                if (activityResult.getResultCode() == -1) {
                    this$06.getViewModel();
                    AccountManager.loadAccount(this$06);
                    String string = this$06.getString(R.string.toast_info_change_photo);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(accountRes.str\u2026.toast_info_change_photo)");
                    ToastHelper.showToast(this$06, string, 103, true, 0, 16);
                    return;
                }
                return;
        }
    }

    /**
     * Only code is used and number is ignored. The value is stored as the pending value and then
     * read back for validateForm, whose first two arguments are passed as null.
     */
    @Override
    public final void onTextChanged(String code, String number) {
        CreateAccountActivity this$0 = (CreateAccountActivity) this.owner;
        int i = CreateAccountActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.setPendingValue(code);
        // The typed password is kept on the screen and in the form (its password field).
        this$0.getViewModel().validateForm(null, null, this$0.getPendingValue());
    }

    /**
     * Serves both the custom and the androidx swipe-refresh listener. Either gesture reloads the
     * account for SettingAccountActivity.
     */
    @Override
    public final void onRefresh() {
        SettingAccountActivity this$0 = (SettingAccountActivity) this.owner;
        int i = SettingAccountActivity.VISIBLE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getViewModel();
        AccountManager.loadAccount(this$0);
    }

    /**
     * Stores the index and owner without checks. A mismatch appears only as a ClassCastException
     * when a callback fires.
     */
    public AccountResultListener(BaseActivity2 baseActivity2, int i) {
        this.caseIndex = i;
        this.owner = baseActivity2;
    }
}
