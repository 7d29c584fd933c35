/*
 * Routes activity results, pull-to-refresh gestures and tab setup for several account screens
 * through one class, choosing the screen by the caseIndex given at construction. onActivityResult
 * handles a picked city on the address screen (0), a QR scan that may carry a referral code (1),
 * and a captured photo that is sent on to cropping (any other index). onRefresh reloads
 * delete-account data (2), the delete-confirm profile (3) or referral rewards (any other index).
 * onConfigureTab ignores caseIndex. Each branch casts owner to one activity class, so the index
 * and owner passed in must match, or the cast throws ClassCastException.
 */
package account.ui;

import android.content.Intent;
import android.view.LayoutInflater;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.referral.invited.ReferralRewardViewModel;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import ui.binding.TabTextBinding;
import ui.binding.TwoFactorInputBinding;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.account.ui.change_address.ChangeAddressActivity;
import id.co.alrozo.feature.account.ui.create_account.CreateAccountActivity;
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountActivity;
import id.co.alrozo.feature.account.ui.delete_account.DeleteAccountConfirmActivity;
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.CropZoomImageActivity;
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity;
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity.CameraErrorToastAction;
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralInvitedActivity;
import id.co.alrozo.feature.account.ui.setting_account.referral.ReferralRewardActivity;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import textutil.StringUtils;
import strings.StringUtils2;

import kotlin.text.MatchGroupCollection;

import kotlin.text.MatchGroup;

import account.delete.DeleteAccountViewModel2;
import account.delete.DeleteAccountViewModelCallback;

import app.api4.ApiResult;

import app.dialog3.FormatUtils;

import app.invited.model.InvitedCategory;

import androidx.viewbinding.ViewBinding;

import toast.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

import app.main2.BaseActivity2;

public final class AccountEventHandler implements ActivityResultCallback<ActivityResult>, CustomSwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Picks the branch in onActivityResult and onRefresh. Values are not checked here, and an
     * index that no case lists falls to default.
     */
    public final int caseIndex;
    /**
     * Cast to a concrete activity in each branch, so it must be the class that the chosen branch
     * expects.
     */
    public final BaseActivity2 owner;

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (this.caseIndex) {
            case 0:
                ChangeAddressActivity this$0 = (ChangeAddressActivity) this.owner;
                ActivityResult result = (ActivityResult) obj;
                int i = ChangeAddressActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // -1 is Activity.RESULT_OK. A cancelled pick, or one with no data, leaves the
                // stored city and its field unchanged.
                if (result.getResultCode() == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // The city is stored first and then read back through getSelectedCity to
                        // fill the field, so the field shows what the activity holds.
                        this$0.setSelectedCity(intent.getStringExtra("KEY_NAME_CITY"));
                        ViewBinding binding = this$0.getBinding();
                        Intrinsics.checkNotNull(binding);
                        ((TwoFactorInputBinding) binding).hintText.setText(this$0.getSelectedCity());
                    }
                }
                return;
            case 1:
                CreateAccountActivity this$02 = (CreateAccountActivity) this.owner;
                ActivityResult result2 = (ActivityResult) obj;
                int i2 = CreateAccountActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                int i3 = result2.getResultCode();
                // Only RESULT_OK (-1) reaches the parsing below. RESULT_CANCELED (0) shows the
                // failed-scan toast, and any other code returns with no message.
                if (i3 != -1) {
                    if (i3 == 0) {
                        String string = this$02.getResources().getString(R.string.msg_failed_scan_qr);
                        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R_Re\u2026tring.msg_failed_scan_qr)");
                        ToastHelper.showToast(this$02, string, 104, false, 0, 24);
                        return;
                    }
                    return;
                }
                Intent intent2 = result2.getData();
                if (intent2 != null) {
                    String stringExtra = intent2.getStringExtra("SCAN_RESULT");
                    // Goes on only when SCAN_RESULT is non-null and not blank. A missing intent, a
                    // missing extra or blank text all end in showQrFailedMessage.
                    if ((stringExtra == null || StringUtils.isBlank(stringExtra) ? 1 : 0) == 0) {
                        // The scanned QR carries a referral code either as a deep link or as a /ref/ path
                        if (StringUtils2.contains(stringExtra, "onelink.me", false)) {
                            // Both parameters must hold. A non-blank id together with a page equal
                            // to "register" is applied as the referral code, and anything else
                            // shows the failure message.
                            String deepLinkValue = this$02.getDeepLinkParam(stringExtra, "id");
                            String deepLinkValue2 = this$02.getDeepLinkParam(stringExtra, "page");
                            if ((deepLinkValue == null || StringUtils.isBlank(deepLinkValue) ? 1 : 0) == 0 && Intrinsics.areEqual(deepLinkValue2, "register")) {
                                this$02.applyReferralCode(deepLinkValue);
                            } else {
                                this$02.showQrFailedMessage();
                            }
                        } else if (StringUtils2.contains(stringExtra, "/ref", false)) {
                            // The regex takes the first path segment after "/ref/": for text
                            // ending in "/ref/ABC123/extra" the group is "ABC123". Text that
                            // contains "/ref" but has no segment after "/ref/", such as text
                            // ending in "/ref", leaves str2 null and shows the failure message.
                            String str2 = null;
                            if (!StringUtils.isBlank(stringExtra)) {
                                MatchResult match = new Regex("/ref/([^/]+)").find(stringExtra, 0);
                                if (match != null) {
                                    MatchGroupCollection matchGroups = match.getGroups();
                                    if (matchGroups != null) {
                                        MatchGroup matchGroup = matchGroups.get(1);
                                        if (matchGroup != null) {
                                            str2 = matchGroup.getValue();
                                        }
                                    }
                                }
                            }
                            if ((str2 == null || StringUtils.isBlank(str2) ? 1 : 0) == 0) {
                                this$02.applyReferralCode(str2);
                            } else {
                                this$02.showQrFailedMessage();
                            }
                        } else {
                            this$02.showQrFailedMessage();
                        }
                    } else {
                        this$02.showQrFailedMessage();
                    }
                } else {
                    this$02.showQrFailedMessage();
                }
                return;
            default:
                // Any caseIndex other than 0 and 1 lands here.
                PreviewZoomImageActivity this$03 = (PreviewZoomImageActivity) this.owner;
                ActivityResult activityResult = (ActivityResult) obj;
                int i4 = PreviewZoomImageActivity.defaultResId;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                int i5 = activityResult.getResultCode();
                // On RESULT_OK the PHOTO_PATH extra is passed to CropZoomImageActivity as
                // KEY_PATH. A missing intent or extra sends an empty string rather than null.
                if (i5 == -1) {
                    Intent intent3 = activityResult.getData();
                    String stringExtra2 = intent3 != null ? intent3.getStringExtra("PHOTO_PATH") : null;
                    if (stringExtra2 == null) {
                        stringExtra2 = "";
                    }
                    Intent intent4 = new Intent(this$03, CropZoomImageActivity.class);
                    intent4.putExtra("KEY_PATH", stringExtra2);
                    this$03.getCropLauncher().launch(intent4, null);
                    return;
                } else if (i5 == 999) {
                    FormatUtils.runIfNotDestroyed(this$03, new CameraErrorToastAction(this$03));
                    return;
                } else {
                    return;
                }
        }
    }

    /**
     * Runs once per tab and builds its custom view for the category at the same position, so
     * position must be a valid index into getCategories(). The text is set only when the category
     * has a text resource, otherwise the layout's own text stays. The tab whose category label
     * equals getCurrentCategory() is styled as selected, and all others as unselected. caseIndex
     * plays no part here.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ReferralInvitedActivity this$0 = (ReferralInvitedActivity) this.owner;
        int i = ReferralInvitedActivity.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        InvitedCategory category = this$0.getCategories().get(position);
        // Inflated with no parent and attachToRoot false. The tab takes the root as its custom
        // view below.
        TabTextBinding bind = TabTextBinding.bind(LayoutInflater.from(this$0).inflate(id.co.alrozo.account.R.layout.item_tab_view_referral, null, false));
        Number number = category.getTextRes();
        if (number != null) {
            bind.tabText.setText(this$0.getString(number.intValue()));
        }
        tab.setCustomView(bind.root);
        if (Intrinsics.areEqual(category.getLabel(), this$0.getCurrentCategory())) {
            this$0.styleTab(tab, true);
        } else {
            this$0.styleTab(tab, false);
        }
    }

    /**
     * Pull-to-refresh entry point. Each branch re-requests the data its screen shows.
     */
    @Override
    public final void onRefresh() {
        switch (this.caseIndex) {
            case 2:
                DeleteAccountActivity this$0 = (DeleteAccountActivity) this.owner;
                int i = DeleteAccountActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Delete-account screen: re-fetches through its view model.
                this$0.getViewModel().fetchData();
                return;
            case 3:
                DeleteAccountConfirmActivity this$02 = (DeleteAccountConfirmActivity) this.owner;
                int i2 = DeleteAccountConfirmActivity.FLAG_NONE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                DeleteAccountViewModel2 viewModel = this$02.getViewModel();
                // The state is reset to Empty before the request, so the earlier result is cleared
                // before a new one arrives. Pull-to-refresh re-sends the screen's text request.
                viewModel.mutableState.setValue(new ApiResult.Empty<>());
                // fetchProfile reports back to a DeleteAccountViewModelCallback built around the
                // same view model whose state was just reset.
                viewModel.accountRepository.fetchProfile(new DeleteAccountViewModelCallback(viewModel));
                return;
            default:
                ReferralRewardActivity this$03 = (ReferralRewardActivity) this.owner;
                int i3 = ReferralRewardActivity.INITIAL_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                ReferralRewardViewModel viewModel2 = this$03.getViewModel();
                String page = this$03.getPage();
                // Any index other than 2 and 3 reloads referral rewards for the page the screen
                // currently holds.
                viewModel2.useCase.load(page);
                return;
        }
    }

    /**
     * Stores the branch index and the owning activity without checks. A mismatch shows up only as
     * a ClassCastException when a callback fires.
     */
    public AccountEventHandler(BaseActivity2 baseActivity2, int i) {
        this.caseIndex = i;
        this.owner = baseActivity2;
    }
}
