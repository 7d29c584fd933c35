/*
 * Lets a WebView hand downloads to another app: onDownloadStart wraps the URL in an ACTION_VIEW
 * intent and starts it through the held fragment. Only the URL is used; user agent, content
 * disposition, MIME type and length are ignored.
 */
package app.tnc.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import androidx.fragment.app.Fragment;

public final class FragmentDownloadListener implements DownloadListener {

    public final Fragment fragment;

    public FragmentDownloadListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can view this download, so it is skipped.
        }
    }
}
