package id.co.alrozo.feature.account.ui.setting_account.previewzoomimage

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import account.photo.ChoosePhotoOptionsAction
import account.photo.PreviewStateObserver
import account.photo.PreviewZoomImageViewModel
import account.photo.RefreshClickAction
import account.ui.AccountEventHandler
import account.ui.AccountResultListener
import app.filepick.FilePickCallback
import app.filepick.MediaPickerHelper
import app.main2.BaseActivity2
import toast.ToastHelper
import com.bumptech.glide.Glide
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.domain.repository.AccountRepositoryImpl
import ui.binding.ZoomImageBinding
import util.setSafeClickListener
import java.io.File

/**
 * Shows the profile photo full screen (KEY_LINK, or the default picture KEY_RES_ID) and lets the
 * user take a new one, pick one from the gallery, or delete the current one. A new photo goes
 * through CropZoomImageActivity, whose RETURN_PATH is handed back to the caller.
 */
class PreviewZoomImageActivity : BaseActivity2<ViewBinding>() {

    companion object {
        const val defaultResId: Int = 0

        @JvmField
        val `$stable`: Int = 0
    }

    /** The remote photo shown; "" once deleted or when there is none. */
    var linkUrl: String = ""

    /** A local photo picked on this screen; empty when none. */
    var photoPath: String? = null

    val viewModel: Lazy<PreviewZoomImageViewModel> = lazy { PreviewZoomImageViewModel(AccountRepositoryImpl(this)) }

    /** Camera result: the taken photo's path goes to the crop screen (AccountEventHandler's last branch). */
    val pickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountEventHandler(this, 2)::onActivityResult)

    /** Crop result: RETURN_PATH goes back to the caller (AccountResultListener's last branch). */
    val cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AccountResultListener(this, 5)::onActivityResult)

    val imagePicker = GalleryPicker()

    override fun inflateBinding(): ViewBinding {
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val backImage = ImageView(this).apply { setImageResource(android.R.drawable.ic_media_previous) }
        val thumbnail = ImageView(this)
        val zoomImage = ZoomImageViewProfile(this, null)
        val actionButton = Button(this)
        root.addView(backImage)
        root.addView(thumbnail, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(zoomImage, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(actionButton)
        return ZoomImageBinding(root, actionButton, backImage, thumbnail, zoomImage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = binding as ZoomImageBinding
        linkUrl = intent.getStringExtra("KEY_LINK") ?: ""
        // The caller's shared-element transition looks for a view named "PROFILE".
        if (linkUrl.isNotEmpty()) {
            ViewCompat.setTransitionName(b.zoomImage, "PROFILE")
            b.thumbnailView.visibility = View.GONE
            Glide.with(this).load(linkUrl).into(b.zoomImage)
        } else {
            ViewCompat.setTransitionName(b.thumbnailView, "PROFILE")
            b.zoomImage.visibility = View.GONE
            val resId = intent.getIntExtra("KEY_RES_ID", defaultResId)
            if (resId != defaultResId) b.thumbnailView.setImageResource(resId)
        }
        b.actionButton.text = getString(R.string.change_photo)
        b.actionButton.setSafeClickListener(ChoosePhotoOptionsAction(this))
        b.imageView.setSafeClickListener(RefreshClickAction(this))
        viewModel.value.stateView.observe(this, PreviewStateObserver(this))
    }

    /** Closes at once when nothing new was picked; otherwise asks before the photo is dropped. */
    fun showDiscardDialog() {
        if (photoPath.isNullOrEmpty()) {
            finishAfterTransition()
            return
        }
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.my_profile_discard_change))
            .setNegativeButton(getString(R.string.back), null)
            .setPositiveButton(getString(R.string.my_profile_discard)) { _, _ -> finish() }
            .show()
    }

    /** Opens the crop screen on a picked or taken photo. */
    fun openCrop(path: String) {
        photoPath = path
        val intent = Intent(this, CropZoomImageActivity::class.java)
        intent.putExtra("KEY_PATH", path)
        cropLauncher.launch(intent)
    }

    /** The gallery side of the change-photo options. */
    inner class GalleryPicker {
        private val helper = MediaPickerHelper(this@PreviewZoomImageActivity, object : FilePickCallback {
            override fun onFileReady(file: File) = openCrop(file.absolutePath)

            override fun onError(message: String) {
                ToastHelper.showToast(this@PreviewZoomImageActivity, message, 102)
            }
        })

        fun pickFromGallery() = helper.launchPicker()
    }

    /** Shown when the camera screen reports that it could not open. */
    class CameraErrorToastAction(private val activity: PreviewZoomImageActivity) : () -> Unit {
        override fun invoke() {
            ToastHelper.showToast(activity, activity.getString(R.string.failed_open_camera), 102)
        }
    }
}
