/*
 * Each test opens the full-screen profile photo under Robolectric with a signed-in session and
 * goes through the action button's choice sheet. From the gallery, a picked file is copied and
 * sent to the crop screen, and the crop's returned path is passed back with RESULT_OK. With the
 * camera permission granted, the camera opens with its title and leaves with RESULT_CANCELED on
 * back. Deleting hides the zoomed photo, shows the thumbnail and empties the link. Without a link
 * the default picture is shown and no delete choice is offered.
 */
package id.co.alrozo.feature.account.ui.setting_account.previewzoomimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3;
import id.co.alrozo.account.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import ui.binding.ZoomImageBinding;

/** The profile photo, full screen: a new one is picked, cropped and handed back, or taken with the camera, which back leaves; and the shown one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class PreviewZoomImageActivityTest {
    /**
     * Kept so close() can tear down whichever screen open() built.
     */
    private ActivityController<PreviewZoomImageActivity> controller;

    @Before
    public void signedIn() {
        Taps.signIn();
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** The screen as my profile opens it: with the photo's link, or with the default picture when there is none. */
    private PreviewZoomImageActivity open(String link) {
        Intent intent = new Intent();
        // Exactly one of the two extras is sent: KEY_LINK for a photo, or KEY_RES_ID for the
        // default drawable when link is null.
        if (link != null) intent.putExtra("KEY_LINK", link);
        else intent.putExtra("KEY_RES_ID", R.drawable.ic_profilpic_default);
        controller = Robolectric.buildActivity(PreviewZoomImageActivity.class, intent).setup();
        // Idles one second so the first tap is not swallowed by the tap guard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsCroppedAndHandedBack() throws Exception {
        PreviewZoomImageActivity activity = open("https://cdn.example/ana.png");
        Taps.click(((ZoomImageBinding) activity.getBinding()).actionButton);
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.choose_pick_from_gallery)));
        // The gallery request is taken off the shadow, so its intent can be answered below.
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // Three arbitrary bytes are enough, because the test checks that the file is copied and
        // handed to the crop, not that it decodes.
        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[] {1, 2, 3});
        }
        // Answers the gallery request as if the user had picked this file's Uri.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropZoomImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop is handed the path of the copy, which must exist on disk.
        String path = crop.intent.getStringExtra("KEY_PATH");
        assertTrue("the picked photo was not copied", new File(path).exists());

        // The crop answers with the same path, and the preview passes it on in its own result
        // before finishing.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("RETURN_PATH", path));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(path, shadowOf(activity).getResultIntent().getStringExtra("RETURN_PATH"));
    }

    @Test
    public void takingAPhotoOpensTheCameraUnderItsTitle() throws Exception {
        // The user has let the app use the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PreviewZoomImageActivity activity = open(null);
        Taps.click(((ZoomImageBinding) activity.getBinding()).actionButton);
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.choose_take_photo)));
        // Polled rather than read at once, because the camera is not started within the tap
        // itself.
        assertTrue("no camera opened", Taps.await(() -> shadowOf(activity).peekNextStartedActivityForResult() != null));
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivityV3.class.getName(), intent.getComponent().getClassName());
        // The camera is built from the exact intent the preview started, so the titles checked
        // below reflect what that intent gives it.
        CameraActivityV3 camera = Robolectric.buildActivity(CameraActivityV3.class, intent).setup().get();
        assertEquals("Take photo", ((TextView) camera.findViewById(R.id.tvTitleToolbar)).getText().toString());
        assertEquals("Take photo", ((TextView) camera.findViewById(R.id.tvTitleToolbarWithBg)).getText().toString());
        // The camera's back arrow (before: no image, 0 x 0) leaves it with no photo.
        Taps.click(Taps.onScreen(camera.findViewById(R.id.ivBackToolbar)));
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
    }

    @Test
    public void theShownPhotoIsDeletedAndTheDefaultPictureShown() throws Exception {
        PreviewZoomImageActivity activity = open("https://cdn.example/ana.png");
        // Held before the taps so the polling lambda can watch the same views.
        ZoomImageBinding shown = (ZoomImageBinding) activity.getBinding();
        Taps.click(shown.actionButton);
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.choose_delete_profile_picture)));
        Taps.tapClickable(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.button_delete_profile_photo)));
        // profile/remove-photo is answered on OkHttp's threads.
        assertTrue("the photo was not deleted", Taps.await(() -> shown.thumbnailView.getVisibility() == View.VISIBLE));
        // After the delete, the zoomed image is hidden and only the thumbnail remains visible.
        assertEquals(View.GONE, shown.zoomImage.getVisibility());
        // The link is emptied to "", not set to null.
        assertEquals("", activity.getLinkUrl());
    }

    @Test
    public void withoutAPhotoNoDeleteIsOffered() {
        PreviewZoomImageActivity activity = open(null);
        Taps.click(((ZoomImageBinding) activity.getBinding()).actionButton);
        // With the default picture, the sheet still offers taking a photo, but the absent delete
        // entry shows that only a real link offers removal.
        assertNotNull(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.choose_take_photo)));
        assertNull(Taps.inDialogs(activity.getSupportFragmentManager(), activity.getString(R.string.choose_delete_profile_picture)));
    }
}
