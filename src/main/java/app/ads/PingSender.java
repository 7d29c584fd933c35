/*
 * Sends one GET request on its own thread: run appends every entry of params as a query parameter
 * after a fixed base URL, opens a connection, reads only the response code and disconnects. Errors
 * raised while connecting are caught inside run, so they do not reach another thread.
 */
package app.ads;

import android.net.Uri;

import com.google.android.gms.internal.ads_identifier.zzi;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PingSender extends Thread {
    public final Map params;

    public PingSender(HashMap params) {
        this.params = params;
    }

    @Override
    public final void run() {
        Map params = this.params;
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        Iterator iterator = params.keySet().iterator();

        while (iterator.hasNext()) {
            // Keys and values are cast to String outside the try, so a non-String entry ends the
            // thread with a ClassCastException.
            String key = (String) iterator.next();
            builder.appendQueryParameter(key, (String) params.get(key));
        }

        String str = builder.build().toString();

        StringBuilder stringBuilder;
        try {
            // Paired with zzi.zza in the outer finally, which runs whether the request succeeds or
            // throws.
            zzi.zzb(263);
            HttpURLConnection httpURLConnection = (HttpURLConnection) (new URL(str)).openConnection();

            try {
                int responseCode = httpURLConnection.getResponseCode();
                if (responseCode < 200 || responseCode >= 300) {
                    stringBuilder = new StringBuilder(65 + String.valueOf(str).length());
                }
            } finally {
                // Disconnects even when getResponseCode throws.
                httpURLConnection.disconnect();
            }
        } catch (IndexOutOfBoundsException e) {
            // This clause must come before the RuntimeException one, because
            // IndexOutOfBoundsException is a subclass of RuntimeException.
            String message = e.getMessage();
            stringBuilder = new StringBuilder(32 + String.valueOf(str).length() + String.valueOf(message).length());
        } catch (RuntimeException | IOException e) {
            String message = e.getMessage();
            stringBuilder = new StringBuilder(27 + String.valueOf(str).length() + String.valueOf(message).length());
        } finally {
            zzi.zza();
        }

    }
}
