/*
 * Turns the rendered referral card into a shareable image. generateImage draws the card's first
 * child into a bitmap on the main thread and shrinks it through a JPEG round trip. On Android 9
 * and below, createAndShareImage requests storage permission and hands the bitmap to
 * ShareImageCallback. On newer versions it saves the bitmap with MediaSaver and opens the chooser
 * through shareImage.
 */
package referral.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import androidx.cardview.widget.CardView
import androidx.core.app.ShareCompat
import app.util.ImageFileHelper
import app.util.MediaSaver
import com.karumi.dexter.Dexter
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo

class ReferralShareImageHandler(context: Context) {
    /**
     * The context is held weakly so this handler does not keep an activity alive; context turns
     * null once it is collected, and callers treat that as a reason to stop.
     */
    private val contextReference = WeakReference(context)
    val context: Context?
        get() = contextReference.get()

    private suspend fun generateImage(view: CardView): Bitmap? {
        // Drawing a view must happen on the main thread, so this switches there even when called
        // from an IO coroutine.
        return withContext(Dispatchers.Main) {
            val options = BitmapFactory.Options().apply {
                inSampleSize = 1

                inPreferredConfig = Bitmap.Config.RGB_565
            }

            view.getChildAt(0).run {
                Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_8888
                )
                    .run {
                        // The ARGB_8888 copy uses 4 bytes per pixel. It is encoded to JPEG and
                        // decoded as RGB_565 at 2 bytes, so a 1000×1500 card drops from 6,000,000
                        // to 3,000,000 bytes. The source is recycled after decoding.
                        draw(Canvas(this))

                        BitmapFactory.decodeStream(
                            ByteArrayInputStream(ImageFileHelper().bitmapToJpegBytes(this)),
                            null,
                            options
                        ).also {
                            recycle()
                        }
                    }
            }
        }
    }

    suspend fun createAndShareImage(view: CardView, callback: () -> Unit) {
        generateImage(view = view)?.run shareBitmap@{
            context.let {
                if (it != null) {
                    // Storage permission is only requested up to Android 9
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                        // On this path the callback is not called here; the permission listener's
                        // result drives ShareImageCallback, which saves and shares or calls the
                        // callback itself.
                        PermissionInfo.StoragePermission.GeneralStoragePermission(it).run {
                            val shareCallback = ShareImageCallback(
                                handler = this@ReferralShareImageHandler,
                                bitmap = this@shareBitmap,
                                callback = callback
                            )
                            val contextRef = WeakReference(context)
                            PermissionChecker.callback = shareCallback
                            Dexter.withContext(contextRef.get())
                                .withPermissions(permissions)
                                .withListener(PermissionCheckListener(shareCallback, this))
                                .check()
                        }
                    } else {
                        // A failed save still calls the callback, so the caller's completion step
                        // always runs on this branch.
                        MediaSaver.saveBitmap(it, this)?.run {
                            shareImage(
                                this,
                                callback
                            )
                        } ?: callback()
                    }
                } else {
                    callback()
                }
            }
        } ?: callback()
    }

    /**
     * Builds a chooser for the single saved stream; the read-URI flag lets the receiving app open
     * the saved image. onDone runs right after the chooser is started.
     */
    fun shareImage(uri: Uri, onDone: () -> Unit) {
        context?.let {
            ShareCompat.IntentBuilder(it).apply {
                setType("image/png")

                addStream(uri)

                setChooserTitle("Share via")
            }
        }?.createChooserIntent()?.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .also {
                context?.startActivity(it)
                onDone()
            }
    }

}
