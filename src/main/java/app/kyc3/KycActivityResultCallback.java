/*
 * Handles activity results for the identity-verification screens. The type chosen at construction
 * picks which screen owns the result, and owner is cast to that screen. Most branches record a
 * screen state and an analytics duration, then act only on a RESULT_OK (-1) result. Photo branches
 * compress the captured image through ImageFileHelper and hand it to a per-screen callback, and
 * preview branches read the CALLBACK_PREVIEW extra to retake or continue. The address branch saves
 * the chosen province and calls checkingComplete, and a wrong owner for the given type throws
 * ClassCastException.
 */
package app.kyc3;

import app.screenstate.ScreenAction;
import app.screenstate.ScreenKind;
import app.util.ImageFileHelper;
import app.kyc.form2.AddressViewModel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.content.Context;
import android.content.Intent;

import com.karumi.dexter.Dexter;

import country.CountryInfo;

import id.co.alrozo.feature.kyc.ui.confirmdata.ConfirmDataActivity;
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity;
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.KITASGuidanceFragment;
import id.co.alrozo.feature.kyc.ui.stepone.identityguidance.KTPGuidanceFragment;
import id.co.alrozo.feature.kyc.ui.stepone.result.ResultFragment;
import id.co.alrozo.feature.kyc.ui.stepone.result.immigration.ImmigrationDocumentFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.AddressFragment;
import id.co.alrozo.feature.kyc.ui.steptwo.RelationFragment;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import tracking.Analytics;

import kyc.guidance.KtpScanResultHandler;
import kyc.result.CameraLauncherCallback;

import androidx.viewbinding.ViewBinding;

import permission.OcrCameraPermission;
import permission.PermissionCheckListener;
import permission.PermissionChecker;

import ui.binding4.ScrollFormBinding;
import ui.binding4.StepProgressListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class KycActivityResultCallback implements ActivityResultCallback<ActivityResult> {

    /**
     * 0 is the confirm-data activity, 1 KITAS guidance, 2 KTP guidance, 3 the result screen, 4 the
     * immigration document screen and 5 the address form. Any other value is treated as the
     * relation screen.
     */
    public final int type;
    public final Object owner;

    public KycActivityResultCallback(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(ActivityResult resultObj) {
        switch (type) {
            case 0: {
                ConfirmDataActivity activity = (ConfirmDataActivity) owner;
                ActivityResult result = (ActivityResult) resultObj;
                int defaultMode = ConfirmDataActivity.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // State and timing are recorded before the result code is checked, so they also
                // happen for cancelled results.
                activity.setCameraState(ScreenKind.ResultReceived.INSTANCE);
                Analytics.trackDuration("ma_kyc_step_1_ocr_photo_review_duration");
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        String stringExtra = data.getStringExtra("CALLBACK_PREVIEW");
                        if (stringExtra != null) {
                            // A hash pre-check followed by equals chooses the action. Only the
                            // exact strings IS_RETAKE and IS_CONTINUE do anything, and any other
                            // value returns silently.
                            int hashCode = stringExtra.hashCode();
                            if (hashCode != -1153240036) {
                                if (hashCode == 651564527 && stringExtra.equals("IS_RETAKE")) {
                                    // Retake goes back through the permission check and camera
                                    // rather than reusing the old photo.
                                    activity.checkPermissionsAndOpenCamera();
                                    return;
                                }
                                return;
                            } else if (!stringExtra.equals("IS_CONTINUE")) {
                                return;
                            } else {
                                // Continue also needs an OCR_RESULT extra and a non-null activity
                                // context. Without either, the result is dropped and no loading is
                                // shown.
                                if (data.hasExtra("OCR_RESULT")) {
                                    Context context = activity.context;
                                    if (context != null) {
                                        activity.showLoading(true);
                                        ImageFileHelper imageFileHelper = new ImageFileHelper();
                                        String str = activity.getPhotoPath();
                                        // A null photo path is passed as "".
                                        // ConfirmDataDialogCallback, built from the same activity
                                        // and context, is passed as the callback for the
                                        // compressed image.
                                        if (str == null) {
                                            str = "";
                                        }
                                        ImageFileHelper.compressImage(imageFileHelper, context, str, 0, new ConfirmDataDialogCallback(activity, context), 12);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }

            case 1: {
                KITASGuidanceFragment fragment = (KITASGuidanceFragment) owner;
                ActivityResult result = (ActivityResult) resultObj;
                int defaultMode = KITASGuidanceFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Timing and state are both recorded for every result code, before the code is
                // checked.
                Analytics.trackDuration("ma_kyc_step_1_kitas_camera_duration");
                fragment.setState(ScreenKind.ResultReceived.INSTANCE);
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        try {
                            // String.valueOf turns a missing PHOTO_PATH into the text "null",
                            // while the path given to compressImage below falls back to "". The
                            // two values differ only when the extra is absent.
                            String photoPathKITAS = String.valueOf(data.getStringExtra("PHOTO_PATH"));
                            Context context = fragment.getHostContext();
                            // The preview intent is only built here and handed to
                            // PhotoReviewCallback along with the path. It is not started in this
                            // method.
                            Intent intent = new Intent(context, CameraPreviewActivity.class);
                            // Progress is shown before compression starts. Any exception in this
                            // block is printed, and the method returns with no further handling.
                            fragment.setProgressVisible(true);
                            ImageFileHelper imageFileHelper = new ImageFileHelper();
                            Context context1 = fragment.getHostContext();
                            Intent intent2 = result.getData();
                            // The extra is read a second time from a fresh getData() call. If that
                            // returns null, compression gets "".
                            String stringExtra = intent2 != null ? intent2.getStringExtra("PHOTO_PATH") : null;
                            ImageFileHelper.compressImage(imageFileHelper, context1, stringExtra == null ? "" : stringExtra, 0, new KITASGuidanceFragment.PhotoReviewCallback(fragment, photoPathKITAS, intent), 12);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }

            case 2: {
                KTPGuidanceFragment fragment = (KTPGuidanceFragment) owner;
                ActivityResult result = (ActivityResult) resultObj;
                int defaultMode = KTPGuidanceFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // State and timing are recorded for every result code.
                fragment.setState(ScreenKind.ResultReceived.INSTANCE);
                Analytics.trackDuration("ma_kyc_step_1_ocr_photo_review_duration");
                // On any non-OK result, the step button in the binding is re-enabled. The binding
                // must be non-null here, or checkNotNull throws NullPointerException.
                if (result.getResultCode() != -1) {
                    ViewBinding viewBinding = fragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding);
                    ((StepProgressListBinding) viewBinding).button.setEnabled(true);
                    return;
                }
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                String stringExtra = data.getStringExtra("CALLBACK_PREVIEW");
                if (stringExtra != null) {
                    // The same selection as in case 0: only exact IS_RETAKE or IS_CONTINUE values
                    // act.
                    int hashCode = stringExtra.hashCode();
                    if (hashCode != -1153240036) {
                        if (hashCode != 651564527) {
                            return;
                        }
                        if (!stringExtra.equals("IS_RETAKE")) {
                            return;
                        }
                        // Unlike case 0, retake only hides the guidance here; it does not reopen
                        // the camera.
                        fragment.hideGuidance();
                        return;
                    } else if (!stringExtra.equals("IS_CONTINUE")) {
                        return;
                    } else {
                        // Continue requires the OCR_RESULT extra. KtpScanResultHandler is built
                        // with the whole result intent, not just the compressed path.
                        if (data.hasExtra("OCR_RESULT")) {
                            fragment.setProgressVisible(true);
                            ImageFileHelper imageFileHelper = new ImageFileHelper();
                            Context context = fragment.getHostContext();
                            // A null photo path becomes "" before compression.
                            String str = fragment.getPhotoPath();
                            if (str == null) {
                                str = "";
                            }
                            ImageFileHelper.compressImage(imageFileHelper, context, str, 0, new KtpScanResultHandler(fragment, data), 12);
                            return;
                        }
                        return;
                    }
                } else {
                    return;
                }
            }

            case 3: {
                ResultFragment fragment = (ResultFragment) owner;
                ActivityResult result = (ActivityResult) resultObj;
                int defaultMode = ResultFragment.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.setOcrStep(ScreenKind.ResultReceived.INSTANCE);
                Analytics.trackDuration("ma_kyc_step_1_kitas_photo_review_duration");
                if (result.getResultCode() != -1) {
                    return;
                }
                Intent data = result.getData();
                boolean hasExtra = false;
                // The extra's presence is checked first, so a result without CALLBACK_PREVIEW
                // returns before its value is read.
                if (data != null && data.hasExtra("CALLBACK_PREVIEW")) {
                    hasExtra = true;
                }
                if (!hasExtra) {
                    return;
                }
                Intent previewData = result.getData();
                String stringExtra = previewData != null ? previewData.getStringExtra("CALLBACK_PREVIEW") : null;
                // areEqual is null-safe, so a null value matches neither string and falls through
                // to the silent return.
                if (!Intrinsics.areEqual(stringExtra, "IS_RETAKE")) {
                    if (Intrinsics.areEqual(stringExtra, "IS_CONTINUE")) {
                        // Continue only resets the OCR state on this screen; no image work happens
                        // here.
                        fragment.resetOcrState();
                        return;
                    }
                    return;
                }
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Retake requests the OCR camera permissions through Dexter.
                // PermissionCheckListener receives the outcome along with the
                // CameraLauncherCallback built from this fragment.
                OcrCameraPermission ocrCameraPermission = new OcrCameraPermission(context);
                CameraLauncherCallback cameraLauncherCallback = new CameraLauncherCallback(fragment);
                Context permissionContext = ocrCameraPermission.context;
                Reference weakReference = new WeakReference(permissionContext);
                // The callback is stored in a static field of PermissionChecker before the check
                // starts. Only the most recent assignment to that field remains.
                PermissionChecker.callback = cameraLauncherCallback;
                Dexter.withContext((Context) weakReference.get()).withPermissions(ocrCameraPermission.permissions)
                        .withListener(new PermissionCheckListener(cameraLauncherCallback, ocrCameraPermission)).check();
                return;
            }

            case 4: {
                ImmigrationDocumentFragment fragment = (ImmigrationDocumentFragment) owner;
                ActivityResult result = (ActivityResult) resultObj;
                int defaultIndex = ImmigrationDocumentFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Timing and state are recorded before the result code is checked.
                Analytics.trackDuration("ma_kyc_step_1_kitas_camera_duration");
                fragment.setDocumentState(ScreenKind.ResultReceived.INSTANCE);
                if (result.getResultCode() == -1) {
                    try {
                        Intent data = result.getData();
                        // Unlike case 1, a missing PHOTO_PATH becomes "" both here and in the path
                        // given to compressImage.
                        String photoPath = data != null ? data.getStringExtra("PHOTO_PATH") : null;
                        if (photoPath == null) {
                            photoPath = "";
                        }
                        Context context = fragment.getHostContext();
                        // The preview intent uses the host context, while compression below uses
                        // requireContext.
                        Intent previewIntent = new Intent(context, CameraPreviewActivity.class);
                        fragment.setProgressVisible(true);
                        ImageFileHelper imageFileHelper = new ImageFileHelper();
                        Context requireContext = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        Intent resultData = result.getData();
                        String resultPhotoPath = resultData != null ? resultData.getStringExtra("PHOTO_PATH") : null;
                        ImageFileHelper.compressImage(imageFileHelper, requireContext, resultPhotoPath == null ? "" : resultPhotoPath, 0, new ImmigrationDocumentFragment.PhotoCallback(fragment, photoPath, previewIntent), 12);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }

            case 5: {
                AddressFragment fragment = (AddressFragment) owner;
                ActivityResult result = (ActivityResult) resultObj;
                int defaultCode = AddressFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The step is set to ProvinceSelected before the result code is checked, so this
                // happens on cancel too.
                Analytics.trackDuration("ma_kyc_address_province_duration");
                fragment.setStep(ScreenAction.ProvinceSelected.INSTANCE);
                if (result.getResultCode() != -1) {
                    return;
                }
                Intent data = result.getData();
                if (data == null) {
                    return;
                }
                // Either extra may be null. The name is written into postalInput, and the id
                // becomes the fragment's address type.
                String stringExtra = data.getStringExtra("KEY_NAME_PROVINCE");
                fragment.setAddressType(data.getStringExtra("KEY_NAME_PROVINCE_ID"));
                ViewBinding viewBinding = fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding);
                ((ScrollFormBinding) viewBinding).postalInput.setText(stringExtra);
                ViewBinding viewBinding2 = fragment.getBinding();
                Intrinsics.checkNotNull(viewBinding2);
                ((ScrollFormBinding) viewBinding2).emailInput.setText("");
                if (fragment.getAddressType() != null) {
                    ViewBinding viewBinding3 = fragment.getBinding();
                    Intrinsics.checkNotNull(viewBinding3);
                    ((ScrollFormBinding) viewBinding3).emailInput.setEnabled(true);
                }
                AddressViewModel kycViewModel = fragment.getKycViewModel();
                String provinceId = fragment.getAddressType();
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // Only the province id and name are saved, with "" and nulls in the other slots.
                // checkingComplete runs only after the save.
                kycViewModel.getSingleton().saveAddress(context, null, "", null, null, provinceId, stringExtra, null, null);
                Context completeContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(completeContext, "requireContext()");
                kycViewModel.checkingComplete(completeContext);
                return;
            }

            default: {
                RelationFragment fragment = (RelationFragment) owner;
                ActivityResult result = (ActivityResult) resultObj;
                int defaultCode = RelationFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The returned intent is only tested for null. The country shown comes from
                // getSelectedCountry, which must be non-null here, or checkNotNull throws
                // NullPointerException.
                if (result.getResultCode() == -1) {
                    Intent data = result.getData();
                    if (data != null) {
                        CountryInfo countryInfo = fragment.getSelectedCountry();
                        Intrinsics.checkNotNull(countryInfo);
                        fragment.showSelectedCountry(countryInfo);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
