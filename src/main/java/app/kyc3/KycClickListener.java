/*
 * Handles a close tap for one of two activities picked by type. Type 0 finishes the confirm-data
 * activity. Any other type finishes the camera preview with result code 0 (RESULT_CANCELED) and no
 * data.
 */
package app.kyc3;

import android.app.Activity;
import android.view.View;

import app.main2.BaseActivity2;

import id.co.alrozo.feature.kyc.ui.confirmdata.ConfirmDataActivity;
import id.co.alrozo.feature.kyc.ui.stepone.camerapreview.CameraPreviewActivity;

import kotlin.jvm.internal.Intrinsics;

public final class KycClickListener implements View.OnClickListener {

    public final int type;
    public final BaseActivity2 activity;

    public KycClickListener(BaseActivity2 activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Activity activity = (ConfirmDataActivity) this.activity;

                int defaultMode = ConfirmDataActivity.DEFAULT_MODE;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                activity.finish();
                break;
            }

            default: {
                Activity activity = (CameraPreviewActivity) this.activity;

                int NO_ID = CameraPreviewActivity.NO_ID;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // On a code other than -1, KycActivityResultCallback returns without acting on the
                // result. Its KTP guidance branch first re-enables a button.
                activity.setResult(0, null);
                activity.finish();
                break;
            }
        }
    }
}
