/*
 * Routes activity results to a LivenessManager according to the caseIndex set at construction.
 * Index 0 starts the liveness check only when the result is RESULT_OK (-1). Any other index hands
 * every result, whatever its code, to handleLivenessDetection to interpret.
 */
package liveness;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int caseIndex;
    public final LivenessManager owner;

    public ActivityResultHandler(LivenessManager livenessManager, int i) {
        // Only 0 has its own branch, and all other values share the default one.
        this.caseIndex = i;
        this.owner = livenessManager;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.caseIndex) {
            case 0:
                LivenessManager this$0 = this.owner;
                ActivityResult result = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                if (result.getResultCode() == -1) {
                    this$0.startLivenessCheck();
                }
                return;
            default:
                LivenessManager this$02 = this.owner;
                ActivityResult it = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                this$02.handleLivenessDetection(it);
                return;
        }
    }
}
