// Stand-in for the Zendesk UI kit's listener for picked media and taken photos.
package zendesk.commonui;

import android.net.Uri;

import java.util.List;

public interface g_2 {
    void onMediaSelected(List<?> media);

    void onPhotoTaken(Uri uri);
}
