/*
 * Handles clicks for a group of account screens by branching on an integer case and casting the
 * stored activity to the screen type that case expects. Most cases only close that screen. Case 0
 * validates the change-address form and sends an update through the account repository. Case 4
 * shows or hides the delete-account terms dialog. Case 9 picks a fee list from the user profile
 * and opens ZendaTixActivity with it, moving large lists through static SessionState fields
 * instead of the intent. The default case opens the help page with the referral code.
 */
package account.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import id.co.alrozo.R;
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl;
import id.co.alrozo.feature.account.ui.change_address.ChangeAddressActivity;
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity;
import id.co.alrozo.feature.account.ui.create_account.RegisterDashboardActivity;
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity;
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity;
import id.co.alrozo.feature.account.ui.lock_account.LockAccountActivity;
import id.co.alrozo.feature.account.ui.setting_account.internal.BiometricsInternalSettingActivity;
import id.co.alrozo.feature.account.ui.setting_account.internal.MockDataSettingActivity;
import id.co.alrozo.feature.account.ui.setting_account.internal.RemoteConfigActivity;
import id.co.alrozo.feature.account.ui.setting_account.market_fee.ZendaTixActivity;
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity;
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_email.ChangeEmailActivity;
import id.co.alrozo.feature.account.ui.setting_account.myprofile.change_data.change_phone_number.ChangePhoneNumberActivity;
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralInvitedActivity;
import id.co.alrozo.feature.account.ui.setting_account.referral_old.ReferralOldActivity;
import id.co.alrozo.ui.shared.twoFactor.wd_field.TwoFactorField;

import app.main2.BaseActivity2;
import app.main2.ViewModelResult;
import app.prefs.SessionState;
import app.settings2.ZendaTix;
import app.settings2.ZendaTixV2;
import app.signin.SignInRepository;
import app.tnc.dialog.DeleteAccountTncDialog;
import app.util.CommonHelpers;
import account.request.AccountUpdateRequest;
import ui.binding.TwoFactorInputBinding;
import user.profile.UserProfile;
import unnamed.InputFieldStyles;
import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

/**
 * Click listener shared by several account screens. The case identifier picks
 * which screen's click handling runs, and the owner is that screen's activity.
 */
public final class ActionClickListener implements View.OnClickListener {

  /**
   * Selects the branch in onClick. Values 0 through 12 map to specific screens, and any other
   * value, negative ones included, runs the default referral-help branch. It is final, so one
   * listener instance always serves the same screen.
   */
  public final int caseId;

  /**
   * Cast in onClick to the activity class the case expects. A mismatched case and owner pair is
   * not detected here and only throws ClassCastException on the first click.
   */
  public final BaseActivity2 owner;

  /**
   * Stores both values without checking them. A null owner passes the constructor and the cast,
   * and is then rejected by the "this$0" null check at the start of the chosen branch.
   */
  public ActionClickListener(BaseActivity2 owner, int caseId) {
    this.caseId = caseId;
    this.owner = owner;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    // Both fields are copied to locals once, and every branch reads only these locals.
    int currentCase = this.caseId;
    BaseActivity2 baseActivity2 = this.owner;
    switch (currentCase) {
      case 0:
        final ChangeAddressActivity changeAddressActivity = (ChangeAddressActivity) baseActivity2;
        int changeAddressDefault = ChangeAddressActivity.DEFAULT_VALUE;
        // Throws when the owner is null, before any binding or view model is touched.
        Intrinsics.checkNotNullParameter(changeAddressActivity, "this$0");
        EditText addressInput = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).codeInput;
        Intrinsics.checkNotNullExpressionValue(addressInput, "binding.etNewAddress");
        // Only the address field has its error style cleared before the checks run. The other
        // marked fields are styled again only when they are found empty.
        InputFieldStyles.clearError(addressInput);
        // The five fields are checked one after another without stopping at the first failure, so
        // one click marks every empty field. For example, an empty address and an empty city both
        // get the error style, and the other three fields are left alone.
        boolean addressEmpty = TextUtils.isEmpty(
            ((TwoFactorInputBinding) changeAddressActivity.getBinding()).codeInput.getText());
        if (addressEmpty) {
          EditText emptyAddressInput = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).codeInput;
          Intrinsics.checkNotNullExpressionValue(emptyAddressInput, "binding.etNewAddress");
          InputFieldStyles.showError(emptyAddressInput);
        }
        boolean addressValid = !addressEmpty;
        boolean twoFactorEmpty = TextUtils.isEmpty(
            ((TwoFactorInputBinding) changeAddressActivity.getBinding()).twoFactorField.getFieldValue());
        if (twoFactorEmpty) {
          TwoFactorField twoFactorField = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).twoFactorField;
          Intrinsics.checkNotNullExpressionValue(twoFactorField, "binding.twoFactorField");
          // The two-factor field gets no error style; it shakes for 500 ms instead.
          YoYo.with(Techniques.Shake).duration(500L).playOn(twoFactorField);
        }
        boolean twoFactorValid = !twoFactorEmpty;
        boolean postCodeEmpty = TextUtils.isEmpty(((TwoFactorInputBinding) changeAddressActivity.getBinding()).passwordInput.getText());
        if (postCodeEmpty) {
          EditText postCodeInput = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).passwordInput;
          Intrinsics.checkNotNullExpressionValue(postCodeInput, "binding.etPostCode");
          InputFieldStyles.showError(postCodeInput);
        }
        boolean postCodeValid = !postCodeEmpty;
        boolean provinceEmpty = TextUtils.isEmpty(((TwoFactorInputBinding) changeAddressActivity.getBinding()).errorText.getText());
        if (provinceEmpty) {
          TextView provinceView = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).errorText;
          Intrinsics.checkNotNullExpressionValue(provinceView, "binding.tvProvince");
          InputFieldStyles.showError(provinceView);
        }
        boolean provinceValid = !provinceEmpty;
        boolean cityEmpty = TextUtils.isEmpty(((TwoFactorInputBinding) changeAddressActivity.getBinding()).hintText.getText());
        if (cityEmpty) {
          TextView cityView = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).hintText;
          Intrinsics.checkNotNullExpressionValue(cityView, "binding.tvCity");
          InputFieldStyles.showError(cityView);
        }
        boolean cityValid = !cityEmpty;
        // One toast covers any number of failed fields. The 0 duration is Toast.LENGTH_SHORT.
        if (!addressValid || !twoFactorValid || !postCodeValid || !provinceValid || !cityValid) {
          Toast.makeText(changeAddressActivity, changeAddressActivity.getString(R.string.form_invalid), 0).show();
        }
        // This repeats the condition above, and its return keeps the update request from being
        // sent while any of the five values is empty.
        if (!addressValid || !twoFactorValid || !postCodeValid || !provinceValid || !cityValid) {
            return;
        }
        AccountViewModel openOrderResponse = changeAddressActivity.getViewModel();
        // The values are read again after validation and passed on as typed, without trimming. A
        // field holding only spaces is not empty for TextUtils.isEmpty, so it passes validation.
        String newAddress = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).codeInput.getText().toString();
        String province = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).errorText.getText().toString();
        String city = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).hintText.getText().toString();
        String postCode = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).passwordInput.getText().toString();
        // The two-factor parameters come from the field as a map and are handed to the request
        // unchanged.
        HashMap twoFactorParams = ((TwoFactorInputBinding) changeAddressActivity.getBinding()).twoFactorField.getTwoFactorParams();
        Intrinsics.checkNotNullParameter(newAddress, "newAddress");
        Intrinsics.checkNotNullParameter(province, "province");
        Intrinsics.checkNotNullParameter(city, "city");
        Intrinsics.checkNotNullParameter(postCode, "postCode");
        // The busy state is posted before the request starts, so the screen shows progress while
        // the call is running. AccountRequestCallback receives the same view model and
        // handles the result.
        openOrderResponse.getMutableResult().postValue(new ViewModelResult<>(null, "", null, Boolean.TRUE));
        AccountRepositoryImpl accountRepositoryImpl = openOrderResponse.getAccountController();
        AccountRequestCallback accountRequestCallback = new AccountRequestCallback(openOrderResponse);
        accountRepositoryImpl.getClass();
        // The request object holds the repository and the five form values, and the repository's
        // service caller runs it with the callback as its second argument. The listener returns
        // straight after this call and does not wait for the result.
        accountRepositoryImpl.getServiceCaller().execute((kotlin.jvm.functions.Function1) new AccountUpdateRequest(accountRepositoryImpl,
            newAddress, province, city, postCode, twoFactorParams), accountRequestCallback);
        return;
      case 1:
        CreateAccountActivity createAccountActivity = (CreateAccountActivity) baseActivity2;
        int createAccountFlags = CreateAccountActivity.DEFAULT_FLAGS;
        Intrinsics.checkNotNullParameter(createAccountActivity, "this$0");
        // Leaving account creation clears the session data (with the FALSE flag) and the temporary
        // sign-in account before the screen finishes, so the partly created account is not kept.
        CommonHelpers.clearSessionData(createAccountActivity, Boolean.FALSE);
        SignInRepository.clearTemporaryAccount(createAccountActivity);
        createAccountActivity.finish();
        return;
      case 2:
        RegisterDashboardActivity registerDashboardActivity = (RegisterDashboardActivity) baseActivity2;
        int registerDashboardFlags = RegisterDashboardActivity.ZERO;
        Intrinsics.checkNotNullParameter(registerDashboardActivity, "this$0");
        // Cases 2, 3, 5 to 8, 10 and 12 only finish their owning activity.
        registerDashboardActivity.finish();
        return;
      case 3:
        DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) baseActivity2;
        int deleteAccountFlag = DeleteAccountActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(deleteAccountActivity, "this$0");
        deleteAccountActivity.finish();
        return;
      case 4:
        DeleteAccountConfirmActivity deleteAccountConfirmActivity = (DeleteAccountConfirmActivity) baseActivity2;
        int deleteConfirmFlags = DeleteAccountConfirmActivity.FLAG_NONE;
        Intrinsics.checkNotNullParameter(deleteAccountConfirmActivity, "this$0");
        // The dialog comes from the activity's getPresenter, so repeated clicks work on the same
        // instance. Its htmlContent is replaced with the activity's getPlaceholder value on every
        // click, even when that click ends up dismissing the dialog.
        DeleteAccountTncDialog deleteAccountTncDialog = deleteAccountConfirmActivity.getPresenter();
        FragmentManager supportFragmentManager = deleteAccountConfirmActivity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        String url = deleteAccountConfirmActivity.getPlaceholder();
        deleteAccountTncDialog.getClass();
        Intrinsics.checkNotNullParameter(url, "url");
        deleteAccountTncDialog.htmlContent = url;
        // Show the dialog if it is not attached yet, otherwise close it.
        if (supportFragmentManager.findFragmentByTag(deleteAccountTncDialog.dialogKey) == null) {
          deleteAccountTncDialog.show(supportFragmentManager, deleteAccountTncDialog.dialogKey);
          return;
        } else {
          deleteAccountTncDialog.dismissAllowingStateLoss();
          return;
        }
      case 5:
        LockAccountActivity lockAccountActivity = (LockAccountActivity) baseActivity2;
        int lockAccountDefault = LockAccountActivity.defaultValue;
        Intrinsics.checkNotNullParameter(lockAccountActivity, "this$0");
        lockAccountActivity.finish();
        return;
      case 6:
        BiometricsInternalSettingActivity biometricsActivity = (BiometricsInternalSettingActivity) baseActivity2;
        int biometricsDefault = BiometricsInternalSettingActivity.DEFAULT_INT;
        Intrinsics.checkNotNullParameter(biometricsActivity, "this$0");
        biometricsActivity.finish();
        return;
      case 7:
        MockDataSettingActivity mockDataActivity = (MockDataSettingActivity) baseActivity2;
        int mockDataDefault = MockDataSettingActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(mockDataActivity, "this$0");
        mockDataActivity.finish();
        return;
      case 8:
        RemoteConfigActivity remoteConfigActivity = (RemoteConfigActivity) baseActivity2;
        int remoteConfigDefault = RemoteConfigActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(remoteConfigActivity, "this$0");
        remoteConfigActivity.finish();
        return;
      case 9:
        final MyProfileActivity myProfileActivity = (MyProfileActivity) baseActivity2;
        final int myProfileCode = MyProfileActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(myProfileActivity, "this$0");
        // getUserInfo is called again for each lookup instead of being held once. A null profile
        // makes both flags false; with the lite flag off, that leads to the legacy path with an
        // empty list.
        UserProfile profileForV2 = myProfileActivity.getUserInfo();
        Collection<ZendaTixV2> zendaTixListV2;
        boolean hasZendaTixListV2;
        if (profileForV2 != null && (zendaTixListV2 = profileForV2.getZendaTixListV2()) != null) {
            hasZendaTixListV2 = !zendaTixListV2.isEmpty();
        } else {
            hasZendaTixListV2 = false;
        }
        UserProfile profileForLite = myProfileActivity.getUserInfo();
        Collection<ZendaTixV2> zendaTixListLite;
        boolean hasZendaTixListLite;
        if (profileForLite != null && (zendaTixListLite = profileForLite.getZendaTixListLite()) != null) {
            hasZendaTixListLite = !zendaTixListLite.isEmpty();
        } else {
            hasZendaTixListLite = false;
        }
        // Lists that serialize to more than 1024 bytes are handed over through SessionState instead of the intent.
        int serializedSize = 0;
        // With the lite fee flag set, the lite list is used only when it is non-empty. Otherwise
        // this branch falls through to the V2 list, even an empty one, and still flags
        // isZendaTixListV2 as true. The non-lite check of hasZendaTixListV2 further down is
        // never reached in that case.
        if (myProfileActivity.isLiteFee()) {
            if (hasZendaTixListLite) {
                UserProfile liteProfile = myProfileActivity.getUserInfo();
                ArrayList<ZendaTixV2> liteFees = liteProfile != null ? liteProfile.getZendaTixListLite() : null;
                if (liteFees == null) {
                    liteFees = new ArrayList<>();
                }
                Intent liteIntent = new Intent(myProfileActivity, ZendaTixActivity.class);
                // The list is serialized only to measure its size. The bytes are then discarded,
                // and the list object itself is stored in SessionState or put in the intent.
                try {
                    ByteArrayOutputStream liteBytes = new ByteArrayOutputStream();
                    ObjectOutputStream liteOut = new ObjectOutputStream
                        (liteBytes);
                    liteOut.writeObject(liteFees);
                    liteOut.flush();
                    liteOut.close();
                    // Measured after close, so the count includes every byte written. The
                    // 1024-byte limit below is compared against this value.
                    serializedSize = liteBytes.toByteArray().length;
                } catch (IOException ignored) {
                }
                // For example, a list that serializes to 1500 bytes is stored in SessionState and
                // the intent carries no "zendaTixList" extra. A list of 800 bytes travels in the
                // intent, and SessionState is left as it was.
                if (serializedSize > 1024) {
                    SessionState.eventList = liteFees;
                } else {
                    liteIntent.putExtra("zendaTixList", liteFees);
                }
                // isMarketFeeListV2 is true on the lite, lite-fallback and standard V2 paths. Only
                // isZendaTixListLite tells the lite list apart from the V2 list.
                liteIntent.putExtra("isMarketFeeListV2", true);
                liteIntent.putExtra("isZendaTixListLite", true);
                myProfileActivity.startActivity(liteIntent);
                return;
            }
            // Reached with the lite flag on when the lite list is null or empty. A null V2 list
            // becomes an empty list, and it is still sent as a V2 list.
            UserProfile v2Profile = myProfileActivity.getUserInfo();
            ArrayList<ZendaTixV2> v2Fees = v2Profile != null ? v2Profile.getZendaTixListV2() : null;
            if (v2Fees == null) {
                v2Fees = new ArrayList<>();
            }
            Intent v2Intent = new Intent(myProfileActivity, ZendaTixActivity.class);
            try {
                ByteArrayOutputStream v2Bytes = new ByteArrayOutputStream();
                ObjectOutputStream v2Out = new ObjectOutputStream
                    (v2Bytes);
                v2Out.writeObject(v2Fees);
                v2Out.flush();
                v2Out.close();
                serializedSize = v2Bytes.toByteArray().length;
            } catch (IOException ignored) {
            }
            // Same size rule as the lite path: large V2 lists are stored in
            // SessionState.eventList, the field the lite path also uses.
            if (serializedSize > 1024) {
                SessionState.eventList = v2Fees;
            } else {
                v2Intent.putExtra("zendaTixList", v2Fees);
            }
            v2Intent.putExtra("isMarketFeeListV2", true);
            v2Intent.putExtra("isZendaTixListLite", false);
            myProfileActivity.startActivity(v2Intent);
            return;
        }
        // Standard path: the lite flag is off and the V2 list is non-empty. It uses the same flags
        // as the lite fallback above and the same size handling.
        if (hasZendaTixListV2) {
            UserProfile standardProfile = myProfileActivity.getUserInfo();
            ArrayList<ZendaTixV2> standardFees = standardProfile != null ? standardProfile.getZendaTixListV2() : null;
            if (standardFees == null) {
                standardFees = new ArrayList<>();
            }
            Intent standardIntent = new Intent(myProfileActivity, ZendaTixActivity.class);
            try {
                ByteArrayOutputStream standardBytes = new ByteArrayOutputStream();
                ObjectOutputStream standardOut = new ObjectOutputStream
                    (standardBytes);
                standardOut.writeObject(standardFees);
                standardOut.flush();
                standardOut.close();
                serializedSize = standardBytes.toByteArray().length;
            } catch (IOException ignored) {
            }
            if (serializedSize > 1024) {
                SessionState.eventList = standardFees;
            } else {
                standardIntent.putExtra("zendaTixList", standardFees);
            }
            standardIntent.putExtra("isMarketFeeListV2", true);
            standardIntent.putExtra("isZendaTixListLite", false);
            myProfileActivity.startActivity(standardIntent);
            return;
        }
        // Legacy path: reached only when the lite flag is off and the V2 list is null or empty. It
        // sends ZendaTix items rather than ZendaTixV2 and sets both flags false, so the receiver
        // must read the list with the legacy type.
        UserProfile legacyProfile = myProfileActivity.getUserInfo();
        // Uses the profile's legacy getZendaTixList; a null profile or a null list becomes an
        // empty list.
        ArrayList<ZendaTix> legacyFees = legacyProfile != null ? legacyProfile.getZendaTixList() : null;
        if (legacyFees == null) {
            legacyFees = new ArrayList<>();
        }
        Intent legacyIntent = new Intent(myProfileActivity, ZendaTixActivity.class);
        try {
            ByteArrayOutputStream legacyBytes = new ByteArrayOutputStream();
            ObjectOutputStream legacyOut = new ObjectOutputStream
                (legacyBytes);
            legacyOut.writeObject(legacyFees);
            legacyOut.flush();
            legacyOut.close();
            serializedSize = legacyBytes.toByteArray().length;
        } catch (IOException ignored) {
        }
        if (serializedSize > 1024) {
            // Large legacy lists go to SessionState.sessionList, while large V2 and lite lists go
            // to eventList. The two kinds of list are therefore held in separate static fields,
            // and storing one never overwrites the other.
            SessionState.sessionList = legacyFees;
        } else {
            legacyIntent.putExtra("zendaTixList", legacyFees);
        }
        // Both flags are false only on this path, which is how the opened screen can tell it was
        // given the legacy list type.
        legacyIntent.putExtra("isMarketFeeListV2", false);
        legacyIntent.putExtra("isZendaTixListLite", false);
        myProfileActivity.startActivity(legacyIntent);
        return;
      case 10:
        ChangeEmailActivity changeEmailActivity = (ChangeEmailActivity) baseActivity2;
        int changeEmailCode = ChangeEmailActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(changeEmailActivity, "this$0");
        changeEmailActivity.finish();
        return;
      case 11:
        ChangePhoneNumberActivity changePhoneNumberActivity = (ChangePhoneNumberActivity) baseActivity2;
        int changePhoneDefault = ChangePhoneNumberActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(changePhoneNumberActivity, "this$0");
        // The change-phone screen clears SessionState.isReady before it finishes. No other case
        // changes this flag.
        SessionState.isReady = false;
        changePhoneNumberActivity.finish();
        return;
      case 12:
        ReferralInvitedActivity referralInvitedActivity = (ReferralInvitedActivity) baseActivity2;
        int referralTabIndex = ReferralInvitedActivity.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(referralInvitedActivity, "this$0");
        referralInvitedActivity.finish();
        return;
      // Catches case 13 and every other value not listed above.
      default:
        ReferralOldActivity referralOldActivity = (ReferralOldActivity) baseActivity2;
        int referralInitialState = ReferralOldActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(referralOldActivity, "this$0");
        // Opens the help page with the activity's referral code and a null third argument. The
        // referral screen is not finished, so it stays open underneath.
        CommonHelpers.openHelpPage(referralOldActivity, referralOldActivity.getReferralCode(), null);
        return;
    }
  }
}
