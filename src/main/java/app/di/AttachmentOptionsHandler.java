/*
 * Turns the three attachment choices on a MessagingActivity into launches. Documents and media go
 * through activity result launchers held by the activity's PhotoPickerLifecycleObserver, and a
 * photo goes to the camera only when camera permission is already granted. The handler stores only
 * the activity and reads the observer, document types, Uri and permission context from its fields
 * at click time.
 */
package app.di;

import androidx.activity.result.ActivityResultLauncher;

import compat.ContextCompat;
import media.MediaContract;
import permissions.PermissionHelper;
import runtime.Intrinsics;
import zendesk.classic.messaging.MessagingActivity;
import zendesk.commonui.PhotoPickerLifecycleObserver;

public final class AttachmentOptionsHandler
    implements zendesk.commonui.b_2
{
    public final MessagingActivity activity;

    public AttachmentOptionsHandler(MessagingActivity messagingActivity)
    {
        activity = messagingActivity;
    }

    @Override
    public final void onSelectDocumentClicked()
    {
        PhotoPickerLifecycleObserver photopickerlifecycleobserver = activity.q_2;
        String[] documentTypes = MessagingActivity.r;
        // Dereferences the observer so that a null one fails here with NullPointerException,
        // before its launcher is read.
        photopickerlifecycleobserver.getClass();
        ActivityResultLauncher documentPicker = photopickerlifecycleobserver.e;
        if(documentPicker == null)
        {
            Intrinsics.throwUninitialized("documentPicker");
            throw null;
        }
        documentPicker.launch(documentTypes, null);
    }

    @Override
    public final void onSelectMediaClicked()
    {
        ActivityResultLauncher galleryPicker = activity.q_2.d;
        if(galleryPicker == null)
        {
            Intrinsics.throwUninitialized("galleryPicker");
            throw null;
        }
        MediaContract.AllMedia mediaType = MediaContract.AllMedia.INSTANCE;
        androidx.activity.result.g_2 request = new androidx.activity.result.g_2();
        request.a = mediaType;
        galleryPicker.launch(request, null);
    }

    @Override
    public final void onTakePhotoClicked()
    {
        MessagingActivity messagingactivity = activity;
        // The target Uri is created and stored on the activity before the permission check, so it
        // is set whichever branch runs.
        messagingactivity.a = messagingactivity.i.createUriToSaveTakenPicture();
        boolean flag;
        // A result of 0 is PackageManager.PERMISSION_GRANTED; any other value leads to the
        // permission request instead.
        if(ContextCompat.checkSelfPermission(activity.o.a, "android.permission.CAMERA") == 0)
            flag = true;
        else
            flag = false;
        if(flag)
        {
            MessagingActivity cameraActivity = activity;
            cameraActivity.q_2.c(cameraActivity.a);
        } else
        {
            // Without the permission nothing is launched; request code 1001 identifies this
            // request in the activity's permission result callback.
            PermissionHelper.requestPermissions(activity.o.a, new String[] {
                "android.permission.CAMERA"
            }, 1001);
        }
    }
}
