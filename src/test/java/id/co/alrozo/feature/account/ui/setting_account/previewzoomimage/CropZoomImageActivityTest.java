/*
 * Cropping is tested under Robolectric against a 400 x 400 blue PNG that the setup writes into the
 * app cache before each test, and open() hands its path to the screen as KEY_PATH. A successful
 * upload must finish with RESULT_OK, hand back that same path, and leave a 640 x 640 file there.
 * The profile is then reloaded, opened through the profile screen's photo and deleted from the
 * preview. Going offline must show the no-internet text and keep the screen open, and back must
 * ask before it discards. After each test, close() tears down the screen and clears the mock
 * backend's photo and the shared account data, so no upload or profile carries over to the next
 * test.
 */
package id.co.alrozo.feature.account.ui.setting_account.previewzoomimage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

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

import account2.AccountManager;
import app.mock.engine.MockEndpoints;
import id.co.alrozo.feature.account.ui.setting_account.myprofile.MyProfileActivity;
import ui.binding.ProfileImageBinding;
import ui.binding.ZoomImageBinding;

/** Cropping a new profile photo: the square under the frame is saved and uploaded, its path handed back and the profile then shows it until it is deleted; a failed upload is told, and leaving asks first. */
@RunWith(RobolectricTestRunner.class)
public class CropZoomImageActivityTest {
    /**
     * Set only by open(); stays null in a test that never opens the screen, which is why close()
     * checks it.
     */
    private ActivityController<CropZoomImageActivity> controller;
    private File photo;

    @Before
    public void aPickedPhoto() throws Exception {
        Taps.signIn();
        // The photo as the preview screen copies a picked one into the cache.
        photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        // The source is 400 x 400, not 640 x 640, so the size checks after the upload show that
        // the file at the same path was rewritten.
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the bytes written.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
        // Clears the photo the mock backend keeps after an upload, so a later test's profile does
        // not start with this test's crop.
        MockEndpoints.INSTANCE.setProfilePhoto(null);
        AccountManager.accountLiveData.setValue(null);
    }

    /** Once the profile is loaded again, the link of the photo that the profile screen's photo opens in the preview ("" for none). */
    private static String photoOfTheProfile() throws InterruptedException {
        // This passes at once if a profile is already held, so callers clear accountLiveData
        // before the action whose reload they want to see.
        assertTrue("the profile was not loaded again", Taps.await(() -> AccountManager.accountLiveData.getValue() != null));
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // Lets the one-second tap guard lapse before the photo is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.click(profile.findViewById(R.id.ivProfilePhoto));
        // Reads the link from the preview intent the click started; the delete check expects this
        // to come back null.
        return shadowOf(profile).getNextStartedActivityForResult().intent.getStringExtra("KEY_LINK");
    }

    /** The screen as the preview screen opens it, with the picked photo's path. */
    private CropZoomImageActivity open() {
        controller = Robolectric.buildActivity(CropZoomImageActivity.class,
                new Intent().putExtra("KEY_PATH", photo.getAbsolutePath())).setup();
        // Idles past the tap guard so the first click in a test is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return controller.get();
    }

    /**
     * The cast exposes the button and imageView that the tests tap.
     */
    private static ProfileImageBinding binding(CropZoomImageActivity activity) {
        return (ProfileImageBinding) activity.getBinding();
    }

    @Test
    public void theCropIsUploadedAndItsPathHandedBackAndTheProfileShowsItUntilItIsDeleted() throws Exception {
        CropZoomImageActivity activity = open();
        // Cleared before Save so that photoOfTheProfile waits for the reload that follows this
        // upload, not the profile loaded at sign-in.
        AccountManager.accountLiveData.setValue(null);
        Taps.click(binding(activity).button);
        // The crop is encoded off the main thread and profile/change-photo answered on OkHttp's.
        assertTrue("the crop was not uploaded", Taps.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(photo.getAbsolutePath(), shadowOf(activity).getResultIntent().getStringExtra("RETURN_PATH"));
        BitmapFactory.Options saved = new BitmapFactory.Options();
        saved.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the width and height are read; no pixels are decoded.
        BitmapFactory.decodeFile(photo.getAbsolutePath(), saved);
        assertEquals(640, saved.outWidth);
        assertEquals(640, saved.outHeight);

        // The profile loaded again holds the crop sent: the profile screen's photo opens it, and the preview's delete removes it.
        String kept = photoOfTheProfile();
        // The link is passed as the message, so a failure shows what the profile actually held.
        assertTrue(kept, kept.startsWith("data:image/png;base64,"));
        // The Base64 payload starts after the first comma; for "data:image/png;base64,QUJD" the
        // substring is "QUJD".
        byte[] image = Base64.decode(kept.substring(kept.indexOf(',') + 1), Base64.DEFAULT);
        // A width of 640 ties the uploaded image to the crop that was saved on disk.
        assertEquals(640, BitmapFactory.decodeByteArray(image, 0, image.length).getWidth());
        PreviewZoomImageActivity preview = Robolectric.buildActivity(PreviewZoomImageActivity.class, new Intent().putExtra("KEY_LINK", kept)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Cleared again so the second photoOfTheProfile waits for the reload after the delete.
        AccountManager.accountLiveData.setValue(null);
        // The action button opens the choices; the delete choice, then its confirm button, send
        // the removal.
        Taps.click(((ZoomImageBinding) preview.getBinding()).actionButton);
        Taps.tapClickable(Taps.inDialogs(preview.getSupportFragmentManager(), preview.getString(id.co.alrozo.account.R.string.choose_delete_profile_picture)));
        Taps.tapClickable(Taps.inDialogs(preview.getSupportFragmentManager(), preview.getString(id.co.alrozo.account.R.string.button_delete_profile_photo)));
        assertNull(photoOfTheProfile());
    }

    @Test
    public void aFailedUploadIsToldAndTheScreenStays() throws Exception {
        CropZoomImageActivity activity = open();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network reported, the upload fails before any request is answered.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Taps.click(binding(activity).button);
        View content = activity.findViewById(android.R.id.content);
        String offline = activity.getString(R.string.no_internet);
        assertTrue("the failure was not told", Taps.await(() -> Taps.withText(content, offline) != null));
        // After the failure the screen has not finished, so the user can try again.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void leavingWithThePhotoAsksFirstThenDiscards() {
        CropZoomImageActivity activity = open();
        // The back arrow (before: no image, 0 x 0).
        Taps.click(Taps.onScreen(binding(activity).imageView));
        assertFalse(activity.isFinishing());
        // The leave prompt is found by its fragment tag "back"; if it is absent, the test fails
        // with the message below.
        DialogFragment ask = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("back");
        assertNotNull("leaving did not ask", ask);
        // The search runs inside the dialog's own window, because the dialog is not part of the
        // activity's view tree.
        View discard = Taps.withText(ask.getDialog().getWindow().getDecorView(),
                activity.getString(id.co.alrozo.account.R.string.my_profile_discard));
        while (!discard.isClickable()) discard = (View) discard.getParent();
        // The click goes to the nearest clickable ancestor of the Discard text, found by the loop
        // above.
        Taps.click(discard);
        assertTrue(activity.isFinishing());
        // Discarding finishes with RESULT_CANCELED, so no path is handed back.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
