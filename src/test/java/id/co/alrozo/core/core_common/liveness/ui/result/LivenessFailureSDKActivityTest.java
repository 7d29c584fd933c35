/*
 * Robolectric tests drive the failure screen through setup and read its result through the
 * activity's shadow. A shared helper builds the launch intent with or without a JSON failure-data
 * extra, so the two tests differ only in that extra and in whether the confirm button is tapped.
 */
package id.co.alrozo.core.core_common.liveness.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.navigation.LivenessFailureData;

import id.co.alrozo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The liveness engine failed: trying again hands the failure's reason and error id back to the flow; with no failure data nothing is handed back. */
@RunWith(RobolectricTestRunner.class)
public class LivenessFailureSDKActivityTest {
    private static LivenessFailureSDKActivity open(String navigation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivenessFailureSDKActivity.class);
        // A null argument leaves the extra out entirely, so the activity finds no key.
        if (navigation != null) intent.putExtra("KEY_NAVIGATION", navigation);
        return Robolectric.buildActivity(LivenessFailureSDKActivity.class, intent).setup().get();
    }

    @Test
    public void tryingAgainHandsTheReasonBack() {
        // As LivenessManager opens it when the engine reports an error.
        LivenessFailureSDKActivity activity = open(new LivenessFailureData("ERR-4711", "No face", "ADVANCE-AI-DETECTION-FAILED").toJSON());
        activity.findViewById(R.id.btnConfirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The data's third constructor argument comes back as the error type and its first as the
        // message; the second is not checked.
        assertEquals("ADVANCE-AI-DETECTION-FAILED", result.getStringExtra("KEY_LIVENESS_ERROR_TYPE"));
        assertEquals("ERR-4711", result.getStringExtra("KEY_LIVENESS_ERROR_MESSAGE"));
    }

    @Test
    public void withoutFailureDataTheFlowIsCancelled() {
        LivenessFailureSDKActivity activity = open(null);
        // Nothing is tapped here, so the screen finishes from setup alone.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
