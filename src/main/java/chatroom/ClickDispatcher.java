/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. kind picks the
 * action, and target is cast to the type that action needs, so each kind must be paired with a
 * target of its expected type or the click throws ClassCastException. Kinds 0 to 28 each have
 * their own case, and any other value falls to the recovery email path. The actions include
 * reloading chat history, dismissing dialogs, returning results and finishing activities,
 * capturing a photo, opening pickers and monitor screens, clearing logs, skipping a showcase chain
 * and starting a verification step.
 */
package chatroom;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.camera.core.ImageCapture;
import androidx.recyclerview.widget.RecyclerView;

import app.api3.ApiClient;
import api.ApiTask;

import camera2.CameraController;
import camera2.TakePhotoCoroutine;

import app.chartupdate.IndicatorSettingListener;
import app.chart.menu.ChartMenuComponent;

import confirmation.EmailConfirmationCallback;
import confirmation.EmailConfirmationHandler;

import dialogs.BaseWebViewSheet;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity;
import id.co.alrozo.core.core_common.liveness.ui.result.LivenessFailureSDKActivity;
import id.co.alrozo.core.core_common.liveness.ui.result.LivenessFailureScoreActivity;
import id.co.alrozo.core.core_common.liveness.ui.result.LivenessSuccessActivity;
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3;
import id.co.alrozo.core.core_common.shared_activity.country.CountryActivity;
import id.co.alrozo.core.core_common.shared_activity.verificationoption.NewVerificationUseCase;
import id.co.alrozo.core.core_common.shared_component.custombox.CustomBox;
import id.co.alrozo.core.core_common.shared_component.edittextcountry.CustomEditTextCountry;
import id.co.alrozo.feature.news.ui.NewsActivity;
import id.co.alrozo.feature.news.ui.NewsDetailActivity;
import id.co.alrozo.inhouse.network_monitor.NetworkMonitorActivity;
import id.co.alrozo.inhouse.network_monitor.analytic_monitor.AnalyticAdapter;
import id.co.alrozo.inhouse.network_monitor.analytic_monitor.AnalyticMonitor;
import id.co.alrozo.inhouse.network_monitor.rest.PushNotifMonitorActivity;
import id.co.alrozo.inhouse.network_monitor.rest.RestActivity;
import id.co.alrozo.inhouse.network_monitor.rest.RestDetailActivity;
import id.co.alrozo.lib.lib_chart.chart.ChartView;
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorListActivity;
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorValueActivity;
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIntervalActivity;
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting;
import id.co.alrozo.lib.lib_scanqr.QRScannerActivity;
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepone.DeleteAccountReasonActivity;
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountstepthree.DeleteAccountConfimationActivity;
import id.co.alrozo.ui.main.account.deleteaccount.deleteaccountsteptwo.DeleteAccountVerifyEmailActivity;
import id.co.alrozo.ui.main.account.recovery.recoveryconfirmation.RecoveryConfimationActivity;
import id.co.alrozo.ui.main.account.recovery.recoveryemailconfirmation.RecoveryEmailConfirmationActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.listeners.StateListener;

import app.liveness.model.LivenessDto;

import app.logs.AppLogger;

import marketsearch.MarketSearchDialog;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import okhttp3.internal.Util;

import database2.PrefsHelper;

import app.util.DialogController;

import app.dialog2.SelectionDialogFragment;

import showcase.ShowCaseModel;
import showcase.ShowcaseChain;

import strings.StringUtils;

import toast.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Held as Object because its real type depends on kind; the case for that kind casts it.
     */
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) target;
                int chatFlag = ChatRoomActivity.defaultFlag;
                Intrinsics.checkNotNullParameter(chatRoomActivity, "this$0");
                // Kind 0: the view model reloads the chat history and is given the activity itself
                // as the argument.
                chatRoomActivity.getViewModel().loadHistory(chatRoomActivity);
                return;
            case 1:
                DialogController dialogController = (DialogController) target;
                Intrinsics.checkNotNullParameter(dialogController, "this$0");
                AppCompatDialog ratingDialog = dialogController.ratingDialog;
                // checkNotNull throws if the rating dialog was never created, so this click is
                // valid only while ratingDialog is set.
                Intrinsics.checkNotNull(ratingDialog);
                ratingDialog.dismiss();
                return;
            case 2:
                SelectionDialogFragment selectionDialogFragment = (SelectionDialogFragment) target;
                int defaultIndex = SelectionDialogFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(selectionDialogFragment, "this$0");
                // Intrinsics.areEqual is null-safe, so a null style takes the else branch. Both
                // branches show loading, and only styles other than GENERAL also show the styled
                // content.
                if (Intrinsics.areEqual(selectionDialogFragment.getStyle(), "GENERAL")) {
                    selectionDialogFragment.showLoading();
                    return;
                } else {
                    selectionDialogFragment.showLoading();
                    selectionDialogFragment.showStyledContent();
                    return;
                }
            case 3:
                LivenessFailureSDKActivity livenessFailureSDKActivity = (LivenessFailureSDKActivity) target;
                int sdkFailureValue = LivenessFailureSDKActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(livenessFailureSDKActivity, "this$0");
                // Kinds 3 and 4 end their screens the same way, returning result code 9999 with no
                // data.
                livenessFailureSDKActivity.setResult(9999);
                livenessFailureSDKActivity.finish();
                return;
            case 4:
                LivenessFailureScoreActivity livenessFailureScoreActivity = (LivenessFailureScoreActivity) target;
                int scoreFailureValue = LivenessFailureScoreActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(livenessFailureScoreActivity, "this$0");
                livenessFailureScoreActivity.setResult(9999);
                livenessFailureScoreActivity.finish();
                return;
            case 5:
                LivenessSuccessActivity livenessSuccessActivity = (LivenessSuccessActivity) target;
                int successValue = LivenessSuccessActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(livenessSuccessActivity, "this$0");
                Intent intent = new Intent();
                // successData must already hold a LivenessDto, because its value is read three
                // times here and a null would fail on the first getter. The ID, photo URL and
                // score go back as extras under KEY_LIVENESS_ID, KEY_JPG_URL and
                // KEY_LIVENESS_SCORE with result -1, which is Activity.RESULT_OK.
                intent.putExtra("KEY_LIVENESS_ID", ((LivenessDto) livenessSuccessActivity.successData.getValue()).getLivenessID());
                intent.putExtra("KEY_JPG_URL", ((LivenessDto) livenessSuccessActivity.successData.getValue()).getLivenessPhotoUrl());
                intent.putExtra("KEY_LIVENESS_SCORE", ((LivenessDto) livenessSuccessActivity.successData.getValue()).getLivenessScore());
                livenessSuccessActivity.setResult(-1, intent);
                livenessSuccessActivity.finish();
                return;
            case 6:
                CameraActivityV3 cameraActivityV3 = (CameraActivityV3) target;
                int cameraMode = CameraActivityV3.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(cameraActivityV3, "this$0");
                CameraController cameraHelper = cameraActivityV3.getCameraHelper();
                ImageCapture imageCapture = cameraHelper.imageCapture;
                // With no ImageCapture set on the camera helper, the click does nothing.
                if (imageCapture != null) {
                    // The file is named from the current time to the millisecond with .png
                    // appended. Locale.US keeps the digits ASCII under any device locale. Two
                    // captures in the same millisecond would get the same name.
                    String concat = StringUtils.concat(new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(Long.valueOf(System.currentTimeMillis())), ".png");
                    Context context = cameraHelper.getContext();
                    // The photo goes into the cache directory. If the helper has no context, the
                    // parent is null and the name is resolved as a relative path against the
                    // process's working directory.
                    File file = new File(context != null ? context.getCacheDir() : null, concat);
                    ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(file).build();
                    // The capture runs in a coroutine on the main dispatcher. TakePhotoCoroutine
                    // receives the helper, the ImageCapture use case, the output options and the
                    // same File object.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TakePhotoCoroutine(cameraHelper, imageCapture, outputOptions, file, null));
                    return;
                }
                return;
            case 7:
                CountryActivity countryActivity = (CountryActivity) target;
                int countryValue = CountryActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(countryActivity, "this$0");
                // A blocked country keeps the picker open. A toast with the
                // general_blocked_country text is shown when a context is available, and nothing
                // happens when it is not.
                if (countryActivity.isBlocked) {
                    Context context2 = countryActivity.getContext();
                    if (context2 != null) {
                        String string = countryActivity.getString(R.string.general_blocked_country);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R_Res.string.general_blocked_country)");
                        ToastHelper.showToast(context2, string, 102, false, 0, 24);
                        return;
                    }
                    return;
                }
                // Otherwise the chosen country code is written into the activity's own launch
                // intent under resultSelectedCountry. That intent is returned with RESULT_OK
                // before the screen finishes.
                countryActivity.getIntent().putExtra("resultSelectedCountry", countryActivity.getMSelectedCountry().getCountryCode());
                countryActivity.setResult(-1, countryActivity.getIntent());
                countryActivity.finish();
                return;
            case 8:
                StateListener stateListener = (StateListener) target;
                int boxFlag = CustomBox.DEFAULT_FLAG;
                // Kind 8 casts its target to StateListener, not CustomBox, so the target here is
                // the listener itself and the click just calls onLoaded.
                Intrinsics.checkNotNullParameter(stateListener, "$listener");
                stateListener.onLoaded();
                return;
            case 9:
                CustomEditTextCountry customEditTextCountry = (CustomEditTextCountry) target;
                int countryFlags = CustomEditTextCountry.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(customEditTextCountry, "this$0");
                customEditTextCountry.launchCountryPicker();
                return;
            case 10:
                BaseWebViewSheet baseWebViewSheet = (BaseWebViewSheet) target;
                int sheetFlags = BaseWebViewSheet.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(baseWebViewSheet, "this$0");
                baseWebViewSheet.dismiss();
                return;
            case 11:
                ShowcaseChain showcaseChain = (ShowcaseChain) target;
                Intrinsics.checkNotNullParameter(showcaseChain, "this$0");
                ShowCaseModel showCaseModel = new ShowCaseModel(0, false);
                // The saved record is a new ShowCaseModel marked skipped, not one of the chain's
                // own models.
                showCaseModel.markSkipped();
                new PrefsHelper.SharedPrefsCache();
                Context context3 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "it.context");
                // The record is stored in the showcase store under a key built from SHOWCASE_CHAIN
                // and chainId, using the clicked view's context. This must run before chainId is
                // set to null below, or the key would lose the chain's id.
                PrefsHelper.SharedPrefsCache.save(context3, StringUtils.concat("SHOWCASE_CHAIN", showcaseChain.chainId), showCaseModel, "showcase", null);
                Unit unit = Unit.INSTANCE;
                showcaseChain.chainId = null;
                // onFinish runs after chainId is cleared and before the current step is marked. It
                // is skipped when no callback is set.
                Function0<Unit> function0 = showcaseChain.onFinish;
                if (function0 != null) {
                    function0.invoke();
                }
                // Jumps the chain to its last index and marks the step that was showing as
                // skipped. Example: with 5 showcases and currentStep 1, currentStep becomes 4 and
                // showcases.get(1) is marked. With currentStep already at 5 or more, nothing
                // changes.
                if (showcaseChain.currentStep < showcaseChain.showcases.size()) {
                    int step = showcaseChain.currentStep;
                    showcaseChain.currentStep = showcaseChain.showcases.size() - 1;
                    showcaseChain.showcases.get(step).markSkipped();
                    return;
                }
                return;
            case 12:
                MarketSearchDialog marketSearchDialog = (MarketSearchDialog) target;
                int searchState = MarketSearchDialog.initialState;
                Intrinsics.checkNotNullParameter(marketSearchDialog, "this$0");
                marketSearchDialog.dismiss();
                return;
            case 13:
                NewsActivity newsActivity = (NewsActivity) target;
                int newsValue = NewsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(newsActivity, "this$0");
                newsActivity.finish();
                return;
            case 14:
                NewsDetailActivity newsDetailActivity = (NewsDetailActivity) target;
                int newsDetailValue = NewsDetailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(newsDetailActivity, "this$0");
                newsDetailActivity.finish();
                return;
            case 15:
                NetworkMonitorActivity networkMonitorActivity = (NetworkMonitorActivity) target;
                int monitorValue = NetworkMonitorActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(networkMonitorActivity, "this$0");
                // Opens the push notification monitor on top of the network monitor.
                networkMonitorActivity.startActivity(new Intent(networkMonitorActivity, (Class<?>) PushNotifMonitorActivity.class));
                return;
            case 16:
                AnalyticMonitor analyticMonitor = (AnalyticMonitor) target;
                int unsetValue = AnalyticMonitor.UNSET_VALUE;
                Intrinsics.checkNotNullParameter(analyticMonitor, "this$0");
                // Clears both AppLogger's shared log list and this screen's own event list.
                AppLogger.INSTANCE.getLogList().clear();
                analyticMonitor.events.clear();
                ((AnalyticAdapter) analyticMonitor.adapter.getValue()).submitList(Util.toImmutableList(analyticMonitor.events));
                return;
            case 17:
                PushNotifMonitorActivity pushNotifMonitorActivity = (PushNotifMonitorActivity) target;
                int pushFlag = PushNotifMonitorActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(pushNotifMonitorActivity, "this$0");
                // Clears the shared channel list and the screen's notifications.
                // notifyDataSetChanged then redraws the whole list because every item was removed.
                // With no adapter yet, only the lists are cleared.
                AppLogger.channelList.clear();
                pushNotifMonitorActivity.notifications.clear();
                RecyclerView.Adapter<?> adapter = pushNotifMonitorActivity.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 18:
                // Kinds 18 and 19 pass the work to each screen's static refresh, with the screen
                // as the argument.
                RestActivity.refresh((RestActivity) target);
                return;
            case 19:
                RestDetailActivity.refresh((RestDetailActivity) target);
                return;
            case 20:
                ChartView chartView = (ChartView) target;
                int pageIndex = ChartView.DEFAULT_PAGE_INDEX;
                Intrinsics.checkNotNullParameter(chartView, "this$0");
                Context context4 = chartView.getContext();
                SettingIndicatorListActivity.OnIndicatorSelectListener onIndicatorSelectListener = SettingIndicatorListActivity.selectListener;
                Context context5 = chartView.getContext();
                Intrinsics.checkNotNullExpressionValue(context5, "context");
                IndicatorSettingListener indicatorSettingListener = new IndicatorSettingListener(chartView);
                Intent intent2 = new Intent(context5, (Class<?>) SettingIndicatorListActivity.class);
                // The listener goes into a static field of SettingIndicatorListActivity before the
                // activity starts, so the list screen can reach it when it opens. Because the
                // field is static, it holds whichever chart opened the list last.
                SettingIndicatorListActivity.selectListener = indicatorSettingListener;
                context4.startActivity(intent2);
                return;
            case 21:
                SettingIndicatorValueActivity settingIndicatorValueActivity = (SettingIndicatorValueActivity) target;
                IIndicatorSetting currentSetting = SettingIndicatorValueActivity.currentSetting;
                Intrinsics.checkNotNullParameter(settingIndicatorValueActivity, "this$0");
                settingIndicatorValueActivity.finish();
                return;
            case 22:
                SettingIntervalActivity settingIntervalActivity = (SettingIntervalActivity) target;
                SettingIntervalActivity.IntervalListener intervalListener = SettingIntervalActivity.listener;
                Intrinsics.checkNotNullParameter(settingIntervalActivity, "this$0");
                settingIntervalActivity.finish();
                return;
            case 23:
                ((ChartMenuComponent) target).openSettingInterval();
                return;
            case 24:
                QRScannerActivity qrScannerActivity = (QRScannerActivity) target;
                int requestCode = QRScannerActivity.defaultRequestCode;
                Intrinsics.checkNotNullParameter(qrScannerActivity, "this$0");
                // Opens the image picker kept by the scanner screen.
                qrScannerActivity.imagePicker.launchPicker();
                return;
            case 25:
                DeleteAccountReasonActivity deleteAccountReasonActivity = (DeleteAccountReasonActivity) target;
                int reasonValue = DeleteAccountReasonActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(deleteAccountReasonActivity, "this$0");
                // The delete-account steps, kinds 25 to 27, go through onBackPressed rather than
                // finish, so any back handling those activities define still runs.
                deleteAccountReasonActivity.onBackPressed();
                return;
            case 26:
                DeleteAccountConfimationActivity deleteAccountConfimationActivity = (DeleteAccountConfimationActivity) target;
                int confirmationValue = DeleteAccountConfimationActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(deleteAccountConfimationActivity, "this$0");
                deleteAccountConfimationActivity.onBackPressed();
                return;
            case 27:
                DeleteAccountVerifyEmailActivity deleteAccountVerifyEmailActivity = (DeleteAccountVerifyEmailActivity) target;
                int verifyEmailValue = DeleteAccountVerifyEmailActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(deleteAccountVerifyEmailActivity, "this$0");
                deleteAccountVerifyEmailActivity.onBackPressed();
                return;
            case 28:
                RecoveryConfimationActivity recoveryConfimationActivity = (RecoveryConfimationActivity) target;
                int recoveryValue = RecoveryConfimationActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(recoveryConfimationActivity, "this$0");
                // Recovery confirmation uses biometrics, with callback mode false, when
                // NewVerificationUseCase reports support for the recovery_account flow. Otherwise
                // it starts the PIN flow.
                if (NewVerificationUseCase.VerificationHelper.isBiometricSupported(recoveryConfimationActivity, "recovery_account")) {
                    recoveryConfimationActivity.biometricUseCase.setCallbackMode(false);
                    return;
                } else {
                    recoveryConfimationActivity.pinUseCase.start();
                    return;
                }
            default:
                // Any kind other than 0 to 28 lands here, so the target must be a
                // RecoveryEmailConfirmationActivity.
                RecoveryEmailConfirmationActivity recoveryEmailConfirmationActivity = (RecoveryEmailConfirmationActivity) target;
                int emailRecoveryValue = RecoveryEmailConfirmationActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(recoveryEmailConfirmationActivity, "this$0");
                EmailConfirmationHandler handler = recoveryEmailConfirmationActivity.getHandler();
                // The handler's state is cleared before the new request is queued.
                handler.state.clear();
                ApiClient apiClient = handler.apiClient;
                EmailConfirmationCallback emailConfirmationCallback = new EmailConfirmationCallback(handler);
                // The request is an ApiTask built with the client and 2. It is queued on the
                // client's localStore with an EmailConfirmationCallback bound to the same handler.
                apiClient.localStore.enqueue(new ApiTask(apiClient, 2), emailConfirmationCallback);
                return;
        }
    }
}
