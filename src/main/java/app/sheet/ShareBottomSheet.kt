/*
 * Renders a host view into an image, shows it in a bottom sheet over a themed background, and
 * hands a saved PNG copy to a share intent. shareScreenshot pulses the supplied contentView and
 * shows the sheet 250 ms later. Once the dialog is ready, onDialogReady draws contentView into the
 * placeholder, then draws the sheet's own screenshot layout into a half-resolution bitmap, which
 * is saved and shared. From Android Q on the save happens directly; earlier releases run a storage
 * permission check first, and ShareResultListener finishes the job. contentView is shared state,
 * cleared on cancel, destroy and dismiss.
 */
package app.sheet

import app.util.ImageFileHelper
import app.util.MediaSaver
import permission.Permission
import permission.PermissionCheckListener
import permission.PermissionChecker
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.karumi.dexter.Dexter
import com.google.android.material.bottomsheet.BottomSheetDialog
import id.co.alrozo.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy
import pu.ShareScreenshotBinding
import u1.u_2
import z.f_2
import java.io.ByteArrayInputStream
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class ShareBottomSheet(
    fragmentManager: FragmentManager,
) : BaseBottomSheetDialog<ViewBinding>(fragmentManager) {

    /**
     * The view to capture; shareScreenshot does nothing and onDialogReady returns early while it
     * is null, so it must be set before shareScreenshot is called.
     */
    var contentView: View? = null
    /**
     * Only read through shouldExpand.
     */
    var dismissible = true
    /**
     * Invoked with true when the sheet is cancelled.
     */
    var onResultListener: ((Boolean) -> Unit)? = null
    /**
     * Created on first use in loadBitmapOverlay, where each drawn bitmap is turned into JPEG
     * bytes.
     */
    private val encoder: ImageFileHelper by lazy { ImageFileHelper() }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment starts; both share paths launch through it.
     */
    val shareLauncher = registerForActivityResult(f_2()) {

    }

    override fun shouldExpand(): Boolean = dismissible

    /**
     * Skipping the collapsed state lets the sheet move straight between expanded and hidden.
     */
    override fun setupViews(binding: ViewBinding) {
        (dialog as? BottomSheetDialog)?.behavior?.skipCollapsed = true
    }

    /**
     * Runs in order: background image, then the placeholder copy of contentView, then the capture
     * of clScreenshot, which is the image that gets shared and is drawn after ivImagePlaceholder
     * has its bitmap.
     */
    override suspend fun onDialogReady() {
        try {
            // With no view supplied nothing is drawn or shared.
            val view = contentView ?: return
            withContext(Dispatchers.Main) {
                val requestManager = Glide.with(requireContext())
                val context = requireContext()
                val value = TypedValue()
                // resolveRefs set to true makes resourceId hold the drawable resource behind the
                // theme's bgShare attribute.
                context.theme.resolveAttribute(R.attr.bgShare, value, true)

                // The background is sized for a 500 by 500 target in RGB_565, two bytes per pixel
                // instead of four, and its source data is disk cached.
                requestManager
                    .load(ContextCompat.getDrawable(context, value.resourceId))
                    .apply(
                        RequestOptions()
                            .override(500, 500)
                            .format(DecodeFormat.PREFER_RGB_565),
                    )
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .into((binding as ShareScreenshotBinding).ivBackground)
            }

            // Full-resolution capture: on a 1080 by 2340 screen this yields a 1080 by 2340 bitmap.
            loadBitmapOverlay(
                view,
                sampleSize = 1,
                Bitmap.Config.RGB_565,
            ) {
                (binding as ShareScreenshotBinding).ivImagePlaceholder.setImageBitmap(it)
            }

            // inSampleSize 2 halves each side, so a 1080 by 2340 screen gives a 540 by 1170 image
            // to share.
            loadBitmapOverlay(
                (binding as ShareScreenshotBinding).clScreenshot,
                sampleSize = 2,
                Bitmap.Config.RGB_565,
            ) {
                // A failed decode passes null, and then nothing is saved or shared.
                it?.let { bitmap ->
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        // The saved image's uri becomes the intent data with type image/png, and
                        // the read grant lets the receiving app open it.
                        MediaSaver.saveBitmap(requireContext(), bitmap).also { uri ->
                            u_2(requireContext())
                                .apply {
                                    a.setType("image/png")
                                    b(uri)
                                }
                                .a()
                                .setDataAndType(uri, "image/png")
                                .setAction(Intent.ACTION_SEND)
                                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                .let {
                                    shareLauncher.launch(it, null)
                                }
                        }
                    } else {
                        // Storage permission is required before saving on older releases
                        val permission = Permission.Storage.General(requireContext())
                        // Holds the sheet and bitmap so the save and share can run after the user
                        // answers.
                        val listener = ShareResultListener(this@ShareBottomSheet, bitmap)
                        val contextReference: Reference<Context> = WeakReference(permission.context)
                        PermissionChecker.callback = listener
                        // Dexter requests the storage permissions, and PermissionCheckListener
                        // relays the result to the listener.
                        Dexter.withContext(contextReference.get())
                            .withPermissions(permission.permissions)
                            .withListener(PermissionCheckListener(listener, permission))
                            .check()
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates; any other failure is only
            // printed.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Reports true to the listener before the captured view is released.
        onResultListener?.invoke(true)
        contentView = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the reference keeps the destroyed sheet from holding the captured view.
        contentView = null
    }

    /**
     * Inflated as ShareScreenshotBinding, which is why onDialogReady can cast binding to that
     * type.
     */
    override fun createBinding(): ViewBinding =
        pu.ShareScreenshotBinding.inflate(layoutInflater)

    // Lays the view out at screen size, draws it into a bitmap and decodes it again with the given sampling
    private suspend fun loadBitmapOverlay(
        view: View,
        sampleSize: Int,
        config: Bitmap.Config,
        callback: (Bitmap?) -> Unit,
    ) {
        val displayMetrics = requireContext().resources.displayMetrics
        withContext(Dispatchers.Main) {
            // EXACTLY forces the view to the full display width and height whatever its own layout
            // params say.
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec(
                    displayMetrics.widthPixels,
                    View.MeasureSpec.EXACTLY,
                )
            val heightSpec =
                View.MeasureSpec.makeMeasureSpec(
                    displayMetrics.heightPixels,
                    View.MeasureSpec.EXACTLY,
                )
            view.measure(widthSpec, heightSpec)
            // Layout at the origin gives the view bounds matching its measured size before it is
            // drawn.
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        }

        // These options only apply at decode time; the drawn bitmap is always full size, and
        // sampling happens only when it is decoded again.
        val bmpOptions =
            BitmapFactory.Options().apply {
                inSampleSize = sampleSize
                inPreferredConfig = config
            }
        val bitmapOverlayWidth = view.measuredWidth
        val bitmapOverlayHeight = view.measuredHeight
        // createBitmap throws when the measured width or height is zero, which the catch in
        // onDialogReady then prints.
        val bitmap =
            Bitmap.createBitmap(
                bitmapOverlayWidth,
                bitmapOverlayHeight,
                bmpOptions.inPreferredConfig,
            )
        val canvas = Canvas(bitmap)
        withContext(Dispatchers.Main) {
            // The JPEG round trip applies the sampling and preferred config; the callback receives
            // the decoded copy, so the drawn source can be recycled once it returns.
            view.draw(canvas)
            callback(
                BitmapFactory.decodeStream(
                    ByteArrayInputStream(encoder.bitmapToJpegBytes(bitmap)),
                    null,
                    bmpOptions,
                ),
            )
            bitmap.recycle()
        }
    }

    /**
     * Fades contentView's root from opaque to transparent and back, 250 ms each way, repeating
     * without end.
     */
    private fun startPulseAnimation() {
        // Returns early when there is no view or root view to animate.
        if (contentView == null || contentView?.rootView == null) return

        val animation = AlphaAnimation(1f, 0f).apply {
            duration = 250
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }

        contentView?.rootView?.startAnimation(animation)

        Handler(Looper.getMainLooper()).postDelayed(
            {
            },
            250,
        )
    }

    /**
     * Shows the sheet 250 ms after the pulse starts, which is one fade-out of the animation.
     */
    fun shareScreenshot(context: Context) {
        if (contentView != null) {
            // From Android Q on, exceptions while starting are caught and reported with the
            // desc_permission_memory toast; below Q the same steps run without a catch.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    startPulseAnimation()

                    Handler(Looper.getMainLooper()).postDelayed(
                        {
                            // The class name serves as the fragment tag.
                            show(hostFragmentManager, ShareBottomSheet::class.java.name)
                        },
                        250,
                    )
                } catch (e: Exception) {
                    Toast.makeText(
                        context,
                        context.resources.getString(R.string.desc_permission_memory),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            } else {
                startPulseAnimation()

                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        show(hostFragmentManager, ShareBottomSheet::class.java.name)
                    },
                    250,
                )
            }
        }
    }

    override fun dismiss() {
        super.dismiss()
        this.contentView = null
    }

    companion object {
        /** The index the Java result callbacks read on entry; the sheet itself keeps no index. */
        const val DEFAULT_INDEX = 0
    }
}
