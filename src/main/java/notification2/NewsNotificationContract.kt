/*
 * Turns a URL-bearing model into a big-picture notification whose tap opens the model's url. The
 * thumbnail is fetched over HTTP synchronously while the object is constructed, so construction
 * waits until the download ends or fails. Any IOException leaves the picture null instead of
 * failing the contract.
 */
package notification2

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import notification3.NotificationBase
import notification3.UrlNotificationModel
import notification4.NotificationStyle

data class NewsNotificationContract(
    private val context: Context,
    private val data: UrlNotificationModel?
) : NotificationContract<NotificationBase>() {
    // Downloads the thumbnail for the big picture; stays null when it can't be loaded
    private val content: NotificationStyle =
        NotificationStyle.BigPictureStyle(
            bigPicture = try {
                // The connection is instrumented for performance monitoring. A null model throws
                // here, and the catch below does not stop it because that error is not an
                // IOException.
                val connection =
                    FirebasePerfUrlConnection.instrument(URL(data!!.thumbnail).openConnection()) as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    // use closes the stream after reading, and decodeStream returns null for data
                    // it cannot decode, which the style takes as no picture.
                    connection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    // Disconnecting in finally frees the connection whether decoding succeeds or
                    // throws.
                    connection.disconnect()
                }
            } catch (e: IOException) {
                null
            }
        )

    override fun getDeepLink(): String? = data?.url

    /**
     * The intent is a plain view action on the model's url, so the tap opens that link rather than
     * the intent from the base contract.
     */
    override fun createIntent(): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(getDeepLink()))

    override fun getContext() = context

    override fun getData() = data

    override fun getContent() = content
}
