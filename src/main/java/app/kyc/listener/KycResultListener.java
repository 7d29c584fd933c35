/*
 * Dispatches activity results for several KYC screens, and kind decides both the handling and the
 * type target is cast to. The cases cover advancing ParentActivity to step 3, the KITAS and
 * immigration preview callbacks, and passport and identity camera results that lead on to
 * CameraPreviewActivity. They also cover a city picked for the address form and the date and nik
 * values returned to StepTwoActivity. Cases 1 to 5 reset the target's screen state to idle and
 * stop a trace before checking for -1 (RESULT_OK), so that cleanup also happens when the user
 * cancels. Kind and target must agree, because each case casts target without a check.
 */
package app.kyc.listener;

import app.util.ImageFileHelper;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import java.util.Objects;

import app.kyc.form2.AddressViewModel;
import app.kyc.form2.StepTwoViewModel;
import app.model.OcrField;
import app.screenstate.ScreenAction;
import app.screenstate.ScreenKind;
import ui.binding4.ScrollFormBinding;
import ui.binding4.StepProgressListBinding;

import id.co.alrozo.feature.kyc.ui.kycparent.ParentActivity;
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity;
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.KITASGuidanceFragment;
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.PassportGuidanceFragment;
import id.co.alrozo.feature.kyc.ui.stepone.result.OcrStep;
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultViewModel;
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment;
import id.co.alrozo.feature.kyc.ui.stepone.result.identity.IdentityFragment.OcrResultListener;
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.StepTwoActivity;

import tracking.Analytics;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Ref;

public final class KycResultListener implements ActivityResultCallback<ActivityResult> {
    /**
     * Chooses the case and the required target type: 0 ParentActivity, 1 KITASGuidanceFragment, 2
     * PassportGuidanceFragment, 3 IdentityFragment, 4 ImmigrationDocumentFragment, 5
     * AddressFragment, and any other value StepTwoActivity.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each case, so a target that does not match kind throws
     * ClassCastException only when a result arrives.
     */
    public final Object target;

    public KycResultListener(Object obj, int i11) {
        this.kind = i11;
        this.target = obj;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        String str;
        int i11;
        // z12 and z13 record whether the returned intent carries CALLBACK_PREVIEW, in cases 4 and
        // 1 respectively.
        boolean z12 = false;
        boolean z13 = false;
        // str2 doubles as the empty-string fallback for PHOTO_PATH in case 2 and for nik in the
        // default case.
        String str2 = "";
        switch (this.kind) {
            case 0:
                final ParentActivity this$0 = (ParentActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) result;
                i11 = ParentActivity.CALLBACK_ID;
                if (activityResult.getResultCode() == -1) {
                    // The index is set to 3 before currentStep reads it back below. The step-two
                    // flag is both posted to LiveData and persisted, with only the second
                    // saveFlags argument given.
                    this$0.setStepIndex(3);
                    ParentViewModel viewModel = this$0.getViewModel();
                    Context applicationContext = this$0.getApplicationContext();
                    viewModel.stepTwoSelected.setValue(Boolean.TRUE);
                    viewModel.getSingleton().saveFlags(applicationContext, null, Boolean.TRUE, null);
                    ParentViewModel viewModel2 = this$0.getViewModel();
                    int i12 = this$0.getStepIndex();
                    viewModel2.currentStep.setValue(Integer.valueOf(i12));
                    return;
                }
                return;
            case 1:
                final KITASGuidanceFragment this$02 = (KITASGuidanceFragment) this.target;
                final ActivityResult activityResult2 = (ActivityResult) result;
                i11 = KITASGuidanceFragment.DEFAULT_INDEX;
                // The state reset and trace stop come before the result-code check, so they also
                // run when the preview is cancelled.
                this$02.setState(ScreenKind.Idle.INSTANCE);
                Analytics.stopTrace("ma_kyc_step_1_kitas_photo_review_duration");
                if (activityResult2.getResultCode() == -1) {
                    Intent intent = activityResult2.getData();
                    if (intent != null && intent.hasExtra("CALLBACK_PREVIEW")) {
                        z13 = true;
                    }
                    if (z13) {
                        Intent intent2 = activityResult2.getData();
                        String callbackPreview = intent2 != null ? intent2.getStringExtra("CALLBACK_PREVIEW") : null;
                        // Objects.equals tolerates a null extra. Any value other than IS_RETAKE or
                        // IS_CONTINUE ends the handler without changing anything.
                        if (Objects.equals(callbackPreview, "IS_RETAKE")) {
                            this$02.hideGuidance();
                            return;
                        } else if (Objects.equals(callbackPreview, "IS_CONTINUE")) {
                            // On IS_CONTINUE the result view model is moved to the camera step,
                            // with its count set to 1.
                            this$02.showGuidance();
                            ResultViewModel resultViewModel = (ResultViewModel) this$02.getResultViewModel();
                            OcrStep.CameraStep currentOcrStep = OcrStep.CameraStep.Companion.getInstance();
                            resultViewModel.state.setValue(currentOcrStep);
                            resultViewModel.getCount().setValue(1);
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 2:
                PassportGuidanceFragment this$03 = (PassportGuidanceFragment) this.target;
                ActivityResult it = (ActivityResult) result;
                i11 = PassportGuidanceFragment.defaultValue;
                // Unlike cases 1 and 4, the trace is stopped before the state is reset; both still
                // happen on cancellation.
                Analytics.stopTrace("ma_kyc_step_1_ocr_camera_duration");
                this$03.setState(ScreenKind.Idle.INSTANCE);
                if (it.getResultCode() == -1) {
                    Intent intent3 = it.getData();
                    if (intent3 != null) {
                        try {
                            String stringExtra = intent3.getStringExtra("PHOTO_PATH");
                            if (stringExtra != null) {
                                // A missing PHOTO_PATH becomes the empty string, which is stored
                                // on the fragment and forwarded to the preview.
                                str2 = stringExtra;
                            }
                            this$03.setPhotoPath(str2);
                            Intent intent4 = new Intent(this$03.getHostContext(), CameraPreviewActivity.class);
                            OcrField credibleOptionModel = this$03.getCredibleOptionModel();
                            // When no OcrField is selected, both IS_NEED_OCR and TYPE_ID_CARD are
                            // put as null extras rather than omitted.
                            intent4.putExtra("IS_NEED_OCR", credibleOptionModel != null ? credibleOptionModel.getOcr() : null);
                            OcrField credibleOptionModel2 = this$03.getCredibleOptionModel();
                            intent4.putExtra("TYPE_ID_CARD", credibleOptionModel2 != null ? credibleOptionModel2.getValue() : null);
                            intent4.putExtra("PHOTO_PATH", this$03.getPhotoPath());
                            // PhotoReview state is set and the photo-review trace is started
                            // before the launch, so the trace keeps running while the preview is
                            // open.
                            this$03.setState(ScreenKind.PhotoReview.INSTANCE);
                            Analytics.startTrace("ma_kyc_step_1_ocr_photo_review_duration");
                            this$03.documentLauncher.launch(intent4, null);
                            return;
                        } catch (Exception e11) {
                            e11.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                // Only a non-OK result re-enables the button; an OK result without data returns
                // earlier and leaves it as it was. requireNonNull throws if the binding is not
                // available.
                ViewBinding binding = this$03.getBinding();
                Objects.requireNonNull(binding);
                ((StepProgressListBinding) binding).button.setEnabled(true);
                return;
            case 3:
                IdentityFragment this$04 = (IdentityFragment) this.target;
                ActivityResult it2 = (ActivityResult) result;
                i11 = IdentityFragment.defaultMode;
                Analytics.stopTrace("ma_kyc_step_1_ocr_camera_duration");
                // This case assigns the state field directly instead of going through a setter as
                // the other fragments do.
                this$04.ocrState = ScreenKind.Idle.INSTANCE;
                if (it2.getResultCode() == -1) {
                    Intent intent5 = it2.getData();
                    if (intent5 != null) {
                        try {
                            String stringExtra2 = intent5.getStringExtra("PHOTO_PATH");
                            // str3 keeps the original photo path for OcrResultListener, while str
                            // below is read from the result again as the file to compress; both
                            // fall back to an empty string.
                            String str3 = stringExtra2 != null ? stringExtra2 : "";
                            Intent intent6 = new Intent(this$04.getHostContext(), CameraPreviewActivity.class);
                            // A mutable holder starting as an empty string, passed by reference to
                            // OcrResultListener so that listener can set the compressed file name.
                            final Ref.ObjectRef compressedFileName = new Ref.ObjectRef<>();
                            compressedFileName.element = "";
                            Context hostContext = this$04.getHostContext();
                            // Progress becomes visible before compression starts, and this method
                            // does not hide it again.
                            this$04.setProgressVisible(true);
                            ImageFileHelper imageFileHelper = new ImageFileHelper();
                            Intent intent7 = it2.getData();
                            if (intent7 == null || (str = intent7.getStringExtra("PHOTO_PATH")) == null) {
                                str = "";
                            }
                            // The prepared preview intent is handed to OcrResultListener together
                            // with the context, and this method returns without launching it.
                            ImageFileHelper.compressImage(imageFileHelper, hostContext, str, 0, new OcrResultListener(this$04, compressedFileName, str3, intent6, hostContext), 12);
                            return;
                        } catch (Exception e12) {
                            e12.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
            case 4:
                ImmigrationDocumentFragment this$05 = (ImmigrationDocumentFragment) this.target;
                ActivityResult it3 = (ActivityResult) result;
                i11 = ImmigrationDocumentFragment.DEFAULT_INDEX;
                // Only IS_RETAKE reopens the camera. Any other CALLBACK_PREVIEW value, or no extra
                // at all, leaves the fragment idle.
                this$05.setDocumentState(ScreenKind.Idle.INSTANCE);
                Analytics.stopTrace("ma_kyc_step_1_kitas_photo_review_duration");
                if (it3.getResultCode() == -1) {
                    Intent intent8 = it3.getData();
                    if (intent8 != null && intent8.hasExtra("CALLBACK_PREVIEW")) {
                        z12 = true;
                    }
                    if (z12) {
                        Intent intent9 = it3.getData();
                        if (Objects.equals(intent9 != null ? intent9.getStringExtra("CALLBACK_PREVIEW") : null, "IS_RETAKE")) {
                            this$05.openCamera();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                AddressFragment this$06 = (AddressFragment) this.target;
                final ActivityResult activityResult3 = (ActivityResult) result;
                i11 = AddressFragment.ZERO;
                // The step reset and trace stop happen before the result-code check, so a
                // cancelled city picker also ends the trace.
                this$06.setStep(ScreenAction.Idle.INSTANCE);
                Analytics.stopTrace("ma_kyc_address_city_duration");
                if (activityResult3.getResultCode() == -1) {
                    Intent intent10 = activityResult3.getData();
                    if (intent10 != null) {
                        // KEY_NAME_CITY may be null, and it is still written to emailInput and
                        // passed to saveAddress.
                        final String stringExtra3 = intent10.getStringExtra("KEY_NAME_CITY");
                        androidx.viewbinding.ViewBinding viewBinding = this$06.getBinding();
                        Objects.requireNonNull(viewBinding);
                        ((ScrollFormBinding) viewBinding).emailInput.setText(stringExtra3);
                        final AddressViewModel kycViewModel = this$06.getKycViewModel();
                        Context requireContext = this$06.requireContext();
                        // Only the city position of saveAddress is filled; every other argument is
                        // null. checkingComplete is called after the save.
                        kycViewModel.getSingleton().saveAddress(requireContext, null, stringExtra3, null, null, null, null, null, null);
                        Context requireContext2 = this$06.requireContext();
                        kycViewModel.checkingComplete(requireContext2);
                        return;
                    }
                    return;
                }
                return;
            default:
                StepTwoActivity this$07 = (StepTwoActivity) this.target;
                ActivityResult activityResult4 = (ActivityResult) result;
                i11 = StepTwoActivity.DEFAULT_RESULT_CODE;
                // This is the only case that checks the result itself for null before reading its
                // code.
                if (activityResult4 != null && activityResult4.getResultCode() == -1) {
                    Intent intent11 = activityResult4.getData();
                    // The yyyymmdd extra, or an empty string when it is absent, is posted with
                    // postValue, which delivers it to observers on the main thread later.
                    if (intent11 == null || (str = intent11.getStringExtra("yyyymmdd")) == null) {
                        str = "";
                    }
                    String str4 = str;
                    Intent intent12 = activityResult4.getData();
                    this$07.getViewModel().getText().postValue(str4);
                    StepTwoViewModel viewModel3 = this$07.getViewModel();
                    Context applicationContext2 = this$07.getApplicationContext();
                    if (intent12 == null || (str2 = intent12.getStringExtra("nik")) == null) {
                        str2 = "";
                    }
                    viewModel3.getSingleton().savePersonal(applicationContext2, null, null, null, null, null, null, null, str2);
                    // loadLocalData runs only when the activity's context field is set; the page
                    // still advances when it is null.
                    Context context = this$07.context;
                    if (context != null) {
                        this$07.getViewModel().loadLocalData(context);
                    }
                    // Advances one page: if the selected page is 1, page 2 is both stored and
                    // selected.
                    int i13 = this$07.getSelectedPage() + 1;
                    this$07.setSelectedPage(i13);
                    this$07.selectPage(i13);
                    return;
                }
                return;
        }
    }
}
