/*
 * Builds PermissionsActivity with a camera-only PermissionNavigationContract sent as JSON, after a
 * recording callback has been put in PermissionChecker's static field. While the camera is not
 * granted, the screen stays open and shows the contract's description. Once the shadow application
 * grants the camera and the same instance is paused and resumed, the screen finishes and the
 * callback has heard exactly one grant.
 */
package id.co.alrozo.core.core_common.shared_activity.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import contract.PermissionNavigationContract;

import id.co.alrozo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import permission.PermissionCallback;
import permission.PermissionChecker;

/** Why a permission is needed: the reason is shown while it is missing; once granted, the waiting flow goes on. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {
    @Test
    public void theReasonStaysUntilTheCameraIsAllowedThenTheFlowGoesOn() {
        // Each callback is stored in the order it arrives, so the last check can tell that
        // onGranted came once and onDenied and onRationale never came.
        List<String> heard = new ArrayList<>();
        // The callback lives in a static field, so it is set before the activity is built and is
        // already there whenever the activity reports.
        PermissionChecker.callback = new PermissionCallback() {
            @Override public void onGranted() { heard.add("granted"); }
            @Override public void onDenied() { heard.add("denied"); }
            @Override public void onRationale() { heard.add("rationale"); }
        };
        // The third argument is the text later expected in tvDescReason, and the list names the
        // one permission, CAMERA, that the screen waits for.
        PermissionNavigationContract contract = new PermissionNavigationContract("camera", "Camera access",
                "The camera takes the photo of your identity card.", R.drawable.ic_check_circle,
                Collections.singletonList(Manifest.permission.CAMERA), "Allow camera", "Needed for the photo", "camera");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionsActivity.class)
                .putExtra("KEY_NAVIGATION", contract.toJSON());
        // The controller is kept so that the very instance checked here can be paused and resumed
        // after the grant.
        ActivityController<PermissionsActivity> controller = Robolectric.buildActivity(PermissionsActivity.class, intent).setup();
        PermissionsActivity activity = controller.get();
        // No permission has been granted yet in this test, so the screen must not close on its
        // own.
        assertFalse(activity.isFinishing());
        assertEquals("The camera takes the photo of your identity card.",
                ((TextView) activity.findViewById(R.id.tvDescReason)).getText().toString());

        // Allowed in the system dialog; the screen comes back to the front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Pausing and then resuming stands in for the system dialog closing, and it is the only
        // step after the grant before finishing is checked.
        controller.pause().resume();
        assertTrue(activity.isFinishing());
        // Only "granted" is heard, even though the first open found the camera missing.
        assertEquals(Collections.singletonList("granted"), heard);
    }
}
