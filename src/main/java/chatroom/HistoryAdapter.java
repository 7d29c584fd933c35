/*
 * Applies LiveData updates to five screens, chosen by kind, with target cast to the screen that
 * kind expects. Kind 0 loads chat room HTML into a WebView against a computed base URL. Kind 1
 * fills the province list or shows an error dialog. Kind 2 handles a PIN verification result,
 * either finishing the screen or sending error messages to option views. Kind 3 replaces the
 * ZenbeLio market list, and any other kind selects the market tab whose category matches a string.
 * Each branch casts both target and value, so a mismatched kind and target fails with a
 * ClassCastException.
 */
package chatroom;

import android.content.res.TypedArray;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.WebChromeClient;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api4.ApiResult;
import app.api4.GeneralModel2;
import errors.ErrorItem;
import app.background.MultiTaskRunnable;
import app.main2.ViewModelResult;
import app.binding3.ChatRoomBinding;
import app.binding3.SwitcherBinding;
import app.liveness.callback.BiometricHelper;
import collections.CollectionUtils;
import app.util.DialogController;

import zenbelio.ZenbeLioAdapter;

import id.co.alrozo.R;
import id.co.alrozo.core.core_api.helpers.NativeHelper;
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity;
import id.co.alrozo.core.core_common.shared_activity.province.ProvinceActivity;
import id.co.alrozo.core.core_common.shared_activity.province.ProvinceAdapter;
import id.co.alrozo.core.core_common.shared_activity.province.ProvinceSelectionListener;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.VerificationBaseActivity;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.fragments.VerificationOptionView;
import id.co.alrozo.feature.market.base.ui.zenbelio.ZenbeLioActivity;
import id.co.alrozo.feature.market.base.ui.marketfragments.parent.base.MarketListFragmentBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import province.ui.ProvinceFinishListener;

import app.market4.FavouriteListUseCase;
import app.market4.MarketDataService;

import app.otp.VerifyPinDto;

import database2.PrefsHelper;

import strings.StringUtils;

import app.verification3.VerificationConfigModel;

public final class HistoryAdapter implements Observer {
    /**
     * Chooses the onChanged branch and the types that target and each new value are cast to; any
     * kind other than 0 to 3 uses the market tab branch.
     */
    public final int kind;
    public final Object target;

    public HistoryAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) obj2;
                ApiResult apiResult = (ApiResult) obj;
                if (apiResult instanceof ApiResult.Empty) {
                    chatRoomActivity.showLoading(true);
                }
                else if (apiResult instanceof ApiResult.Success) {
                    Object it = ((ApiResult.Success) apiResult).getData();

                    CharSequence charSequence = (CharSequence) it;
                    // A null or blank body leaves loading shown and loads nothing.
                    boolean isNullOrBlank = charSequence == null || StringUtils.isBlank(charSequence);
                    if (!isNullOrBlank) {
                        chatRoomActivity.dismissLoading();

                        String datastr = (String) it;
                        String basehost = NativeHelper.INSTANCE.hosturl();
                        if (basehost == null) {
                            basehost = "";
                        }
                        String datadynamic = new PrefsHelper.PrefsReader().getString(chatRoomActivity, "SHARED_PREF_KEY_DYNAMIC_ENV", "additional_data");
                        CharSequence chars = datadynamic;

                        // A dynamic environment host, if set, overrides the native one
                        if (!TextUtils.isEmpty(chars)) {
                            basehost = datadynamic;
                        }

                        basehost = "https://" + basehost + "/api/v3/";
                        ((ChatRoomBinding) chatRoomActivity.getBinding()).webView.loadDataWithBaseURL(basehost, datastr, "text/html", "UTF-8", "");

                        ((ChatRoomBinding) chatRoomActivity.getBinding()).webView.setWebChromeClient(new WebChromeClient());

                        // A Handler built without a Looper binds to the current thread's looper;
                        // LiveData calls observers on the main thread, so ChatRoomTask of kind 1
                        // runs there after 1500 ms.
                        Handler handler = new Handler();
                        handler.postDelayed(new ChatRoomTask(chatRoomActivity, 1), 1500);
                    }
                }
                else if (apiResult instanceof ApiResult.Failure) {
                    String it = ((ApiResult.Failure) apiResult).getMessage();

                    CharSequence charSequence = it;
                    boolean isNullOrBlank2 = charSequence == null || StringUtils.isBlank(charSequence);
                    // As in the success path, a null or blank message is ignored. Otherwise
                    // loading is dismissed and a MultiTaskRunnable of kind 2 with the message runs
                    // on the UI thread.
                    if (!isNullOrBlank2) {
                        chatRoomActivity.dismissLoading();

                        String str = it;

                        chatRoomActivity.dismissLoading();
                        chatRoomActivity.runOnUiThread(new MultiTaskRunnable(2, chatRoomActivity, str));

                    }
                }
                return;
            case 1:
                ProvinceActivity provinceActivity = (ProvinceActivity) obj2;
                ViewModelResult it2 = (ViewModelResult) obj;
                // The flags are compared with Objects.equals, so a null flag matches neither true
                // nor false and leaves that part of the screen unchanged.
                if (Objects.equals(it2.isLoading(), true)) {
                    provinceActivity.showLoading(true);
                } else if (Objects.equals(it2.isLoading(), false)) {
                    provinceActivity.dismissLoading();
                }
                if (Objects.equals(it2.isSuccess(), true)) {
                    List list2 = (List) it2.getData();
                    // Missing data counts as an empty list and shows the empty state.
                    if (list2 == null) {
                        list2 = new ArrayList<>();
                    }
                    // The id filter runs after this size check. A list holding only the 999 entry
                    // therefore still shows the normal state, with an empty adapter.
                    if (list2.size() > 0) {
                        String str2 = provinceActivity.kycIdentityType;
                        if (str2 != null) {
                            CharSequence charSequence2 = str2;
                            // Identity cards "ktp" and "sim" hide the entry with id "999"
                            if (Objects.equals(charSequence2, "ktp") || Objects.equals(provinceActivity.kycIdentityType, "sim")) {
                                ArrayList arrayList = new ArrayList();
                                Iterator it3 = list2.iterator();
                                while (it3.hasNext()) {
                                    Object next = it3.next();
                                    if (!Objects.equals(((GeneralModel2) next).getId(), "999")) {
                                        arrayList.add(next);
                                    }
                                }
                                list2 = arrayList;
                            }
                        }
                        // Each success replaces the adapter and sets a new vertical
                        // LinearLayoutManager on the list view.
                        provinceActivity.adapter = new ProvinceAdapter(CollectionUtils.toList(list2), new ProvinceSelectionListener(provinceActivity));
                        ((SwitcherBinding) provinceActivity.getBinding()).listView.setAdapter(provinceActivity.adapter);
                        ((SwitcherBinding) provinceActivity.getBinding()).listView.setLayoutManager(new LinearLayoutManager(provinceActivity, RecyclerView.VERTICAL, false));
                        provinceActivity.updateViewState("normal");
                    } else {
                        provinceActivity.updateViewState("empty");
                    }
                }
                // Checked separately from the success branch, so a null isSuccess shows neither
                // the list nor the dialog.
                if (Objects.equals(it2.isSuccess(), false)) {
                    String str3 = it2.getErrorMessage();
                    DialogController dialogController = provinceActivity.getRatingDialog();
                    // Resolves the warning icon from the theme's iconPopupWarning attribute.
                    // getResourceId returns -1 when the theme does not set it, and the TypedArray
                    // is recycled once the id is read.
                    int[] iArr = new int[1];
                    iArr[0] = R.attr.iconPopupWarning;
                    TypedArray obtainStyledAttributes = provinceActivity.getTheme().obtainStyledAttributes(iArr);
                    int iconPopupWarningId = obtainStyledAttributes.getResourceId(0, -1);
                    obtainStyledAttributes.recycle();
                    // The Error dialog shows the view model's error message and passes a
                    // ProvinceFinishListener as the OK action.
                    dialogController.showInfoDialog(iconPopupWarningId, "Error", str3, "OK", new ProvinceFinishListener(provinceActivity));
                }
                return;
            case 2:
                VerificationBaseActivity verificationActivity = (VerificationBaseActivity) obj2;
                ApiResult it4 = (ApiResult) obj;
                if (it4 instanceof ApiResult.Empty) {
                    verificationActivity.showLoading(true);
                }
                else if (it4 instanceof ApiResult.Success) {
                    // Biometric handling applies only when a config exists and enables biometrics;
                    // otherwise every success finishes through finishWithResult.
                    boolean isBiometricLoginEnabled = verificationActivity.config != null && verificationActivity.config.isBiometric;
                    if (isBiometricLoginEnabled) {
                        VerifyPinDto pinData = (VerifyPinDto) ((ApiResult.Success) it4).getData();
                        // If the reset flag matches "true" or force reset is disabled on the
                        // presenter's BiometricHelper, the screen finishes with result code 102.
                        // The return then skips finishWithResult.
                        if (pinData != null && (StringUtils.equals(pinData.isResetBiometric(), "true", true) || ((BiometricHelper) verificationActivity.presenter.getValue()).isForceResetDisabled())) {
                            verificationActivity.setResult(102);
                            verificationActivity.finish();
                            return;
                        }
                    }
                    verificationActivity.finishWithResult();
                }
                else if (it4 instanceof ApiResult.FailureData) {
                    verificationActivity.dismissLoading();

                    // When the flow has verification options, per-field errors from the response
                    // are sent to the option views; otherwise only the general message is shown.
                    boolean hasVerificationOptions = NewVerificationUseCase.VerificationHelper.hasVerificationOptions(verificationActivity, verificationActivity.flowVerification);

                    if (hasVerificationOptions) {
                        ApiResult.FailureData fail = (ApiResult.FailureData) it4;
                        VerifyPinDto verifyData = (VerifyPinDto) fail.getData();

                        if (verifyData != null) {
                            ArrayList<ErrorItem> errors = verifyData.getErrorType();
                            HashMap<String, String> errorMap = new HashMap<>();

                            // When the response data holds no error items, nothing is shown, not
                            // even the general message.
                            boolean errorEmpty = errors == null || errors.isEmpty();

                            if (!errorEmpty) {
                                for (ErrorItem err : errors) {
                                    String prefix = err.getPrefix();
                                    String message = err.getMessage();

                                    // Keyed by prefix, so a later item with the same prefix
                                    // replaces the earlier message.
                                    errorMap.put(prefix, message);
                                }

                                // Errors that no option view can show go to the general error message
                                for (Map.Entry<String, String> entry : errorMap.entrySet()) {
                                    String prefix = entry.getKey();
                                    String message = entry.getValue();

                                    ArrayList<VerificationOptionView> items = verificationActivity.fragments;

                                    boolean noneMatch = true;
                                    // An entry matches when any option view has an equal prefix.
                                    // Objects.equals also lets a null prefix match a view whose
                                    // prefix is null.
                                    for (VerificationOptionView item : items) {
                                        if (Objects.equals(prefix, item.getPrefix())) {
                                            noneMatch = false;
                                            break;
                                        }
                                    }
                                    if (noneMatch) {
                                        verificationActivity.showErrorMessage(message);
                                    }
                                }

                                // After the general messages, each option view whose prefix has an
                                // entry shows its own message; a null message is skipped.
                                for (VerificationOptionView fragment : verificationActivity.fragments) {
                                    String prefixStr = fragment.getPrefix();
                                    if (errorMap.containsKey(prefixStr)) {
                                        String message2 = errorMap.get(prefixStr);
                                        if (message2 != null) {
                                            fragment.showError(message2);
                                        }
                                    }
                                }
                            }
                        } else {
                            verificationActivity.showErrorMessage(fail.getMessage());
                        }
                    } else {
                        verificationActivity.showErrorMessage(((ApiResult.FailureData) it4).getMessage());
                        // Without options, the message goes to the general area, and the current
                        // option view, if there is one, gets showError with null.
                        VerificationOptionView currentFragment = verificationActivity.getCurrentFragment();

                        if (currentFragment != null) {
                            currentFragment.showError(null);
                        }
                    }

                    VerificationConfigModel config = verificationActivity.config;

                    // A failure event is tracked only when the config has a redirect target.
                    if (config != null && config.redirectTo != null) {
                        VerificationBaseActivity.trackVerificationEvent(verificationActivity, "ma_login_2fa_fail", null, 6);
                    }

                    // Counts every FailureData result, however its messages were shown.
                    verificationActivity.attemptCount++;
                }
                return;
            case 3:
                ZenbeLioActivity zenbeLioActivity = (ZenbeLioActivity) obj2;
                List marketListData = (List) obj;
                // Both ZenbeLio observers are removed before the list is shown, so later changes
                // from those two sources no longer reach the activity.
                FavouriteListUseCase.favouriteListLiveData.removeObserver(zenbeLioActivity.marketListObserver);
                MarketDataService.status.removeObserver(zenbeLioActivity.favoriteObserver);
                ZenbeLioAdapter zenbeLioAdapter = zenbeLioActivity.getAdapter();
                // The adapter receives null before the new list, clearing it first.
                // notifyDataSetChanged then asks for every row to be rebound.
                zenbeLioAdapter.submitList(null);
                zenbeLioAdapter.submitList(CollectionUtils.toList(marketListData));
                zenbeLioAdapter.notifyDataSetChanged();
                zenbeLioActivity.updateEmptyState();
                return;
            default:
                MarketListFragmentBase marketListFragmentBase = (MarketListFragmentBase) obj2;
                String str4 = (String) obj;
                // Selects the first category equal to the string under StringUtils.equals with
                // true as its third argument. For categories [A, B] and value B, tab 1 is
                // selected. No match, or null categories, leaves the tab unchanged.
                List list3 = marketListFragmentBase.getCategories();
                if (list3 != null) {
                    int size = list3.size();
                    for (int i6 = 0; i6 < size; i6++) {
                        if (StringUtils.equals((String) list3.get(i6), str4, true)) {
                            marketListFragmentBase.selectTab(i6);
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
