// Stand-in for the Zendesk UI kit's photo and document picker of the messaging screen.
package zendesk.commonui;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleObserver;

import kotlin.jvm.functions.Function0;

public class PhotoPickerLifecycleObserver implements LifecycleObserver {
    /** Told about picked media and taken photos. */
    public g_2 b;
    /** Gives the uri of the photo being taken. */
    public Function0<Uri> c = () -> PhotoPickerLifecycleObserver.this.g;
    public ActivityResultLauncher d;
    public ActivityResultLauncher e;
    public ActivityResultLauncher f;
    /** The uri of the photo being taken. */
    public Uri g;

    /** Starts taking a photo into the given uri, when a camera launcher is registered. */
    @SuppressWarnings("unchecked")
    public void c(Uri uri) {
        g = uri;
        if (f != null) f.launch(uri, null);
    }
}
