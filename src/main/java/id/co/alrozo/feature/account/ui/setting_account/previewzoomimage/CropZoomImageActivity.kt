/*
 * Lets the user position a picked photo inside a centred crop frame and save it. onCreate reads
 * the file path from the intent and measures the screen to centre the frame. It then starts an
 * asynchronous Glide load into the zoom view behind a loading indicator and passes the crop
 * geometry to that view. Saving, back navigation, image-load results and upload state go to
 * separate listener and observer objects, each given this activity, so they can reach its public
 * fields and viewModel.
 */
package id.co.alrozo.feature.account.ui.setting_account.previewzoomimage

import android.os.Bundle
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import app.main2.BaseActivity2
import com.bumptech.glide.Glide
import ui.binding.ProfileImageBinding
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import account.photo.BackConfirmationAction
import account.photo.CropZoomImageViewModel
import account.photo.CropZoomImageViewModelFactory
import account.photo.ImageLoadListener
import account.photo.SaveCroppedImageAction
import account.photo.UploadStateObserver
import app.util.ViewFinder
import util.setSafeClickListener
import java.io.File

class CropZoomImageActivity : BaseActivity2<ViewBinding>() {

    var screenWidth: Int = 0
    var screenHeight: Int = 0
    /**
     * Left and top of the crop frame when it is centred on screen; zero until onCreate sets them.
     */
    var offsetX: Int = 0
    var offsetY: Int = 0
    /**
     * The lambda runs on the first access of viewModel, which is in onCreate, and passes a null
     * repository when context is null.
     */
    val viewModel: CropZoomImageViewModel by viewModels {
        val repository = context?.let {
            AccountRepositoryImpl(it)
        }
        CropZoomImageViewModelFactory(repository)
    }

    private var imagePath: String? = ""
    /** The picked photo's file, which the crop overwrites and the upload sends. */
    val path: String? get() = imagePath

    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_crop_zoom_image, null, false)
        // Tracks the view that is checked so a missing one can be reported by name
        var missingId = R.id.btSave
        val button = ViewFinder.findChildViewById(R.id.btSave, view) as Button?
        if (button != null) {
            missingId = R.id.flCrop
            val frameLayout = ViewFinder.findChildViewById(R.id.flCrop, view) as FrameLayout?
            if (frameLayout != null) {
                missingId = R.id.ivArrowBack
                val imageView = ViewFinder.findChildViewById(R.id.ivArrowBack, view) as ImageView?
                if (imageView != null) {
                    missingId = R.id.overlay
                    if ((ViewFinder.findChildViewById(R.id.overlay, view) as GeneralOverlayViewProfile?) != null) {
                        missingId = R.id.tvToolbarTitle
                        if ((ViewFinder.findChildViewById(R.id.tvToolbarTitle, view) as TextView?) != null) {
                            missingId = R.id.zivPhoto
                            val zoomImage =
                                ViewFinder.findChildViewById(R.id.zivPhoto, view) as ZoomImageViewProfile?
                            if (zoomImage != null) {
                                // The overlay and toolbar title are only checked; the binding
                                // keeps the root, save button, crop frame, back arrow and zoom
                                // view.
                                return ProfileImageBinding(
                                    view as FrameLayout,
                                    button,
                                    frameLayout,
                                    imageView,
                                    zoomImage
                                )
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first absent view in check order, starting at btSave.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Null when the intent has no extras, and empty when the extras lack KEY_PATH.
        imagePath = intent.extras?.getString("KEY_PATH", "")
        File(imagePath)

        screenWidth = resources.displayMetrics.widthPixels
        screenHeight = resources.displayMetrics.heightPixels

        val b = binding!! as ProfileImageBinding
        // A 1080 by 2340 screen with an 800 by 800 frame gives offsetX 140 and offsetY 770; this
        // holds only when the layout gives the frame a fixed pixel size.
        offsetX = (screenWidth - b.frameLayout.layoutParams.width) / 2
        offsetY = (screenHeight - b.frameLayout.layoutParams.height) / 2

        showLoading(true)
        Glide
            .with(this)
            .load(imagePath)
            .listener(ImageLoadListener(b, this))
            .into(b.zoomImage)

        b.button.setSafeClickListener(SaveCroppedImageAction(this))

        b.imageView.setSafeClickListener(BackConfirmationAction(this))

        // The zoom view gets the same frame width and offsets, so its crop region lines up with
        // the centred frame.
        with(b) {
            zoomImage.cropWidth = frameLayout.layoutParams.width
            zoomImage.cropLeft = offsetX
            zoomImage.cropTop = offsetY
        }

        // Tied to this activity's lifecycle, so updates reach the observer only while the activity
        // is started.
        viewModel.stateView.observe(this, UploadStateObserver(this))
    }

    override fun finishActivity() {
        finish()
    }

    companion object {
        const val DEFAULT_OFFSET = 0
    }
}
