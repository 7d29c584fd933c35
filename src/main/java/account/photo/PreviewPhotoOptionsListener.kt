/*
 * Acts on the option picked in the change-photo list by comparing the item id with the localized
 * strings ChoosePhotoOptionsAction used to build it. Take photo asks for camera permission through
 * Dexter and, once granted, launches CameraActivityV3 through the activity's pickerLauncher. Pick
 * from gallery hands off to the activity's imagePicker. Delete opens a confirmation dialog whose
 * red button sets the preview view model's state to Empty and starts a repository call.
 * PreviewUploadCallback writes that call's result back to the state, where PreviewStateObserver
 * handles it.
 */
package account.photo

import android.content.Intent
import android.view.Gravity
import app.api4.ApiResult
import app.api4.GeneralModel2
import app.dialog.ActionDialog
import app.listeners.ResponseCallback
import app.listeners.ValueListener
import com.karumi.dexter.Dexter
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.account.R
import id.co.alrozo.core.core_common.shared_activity.camera.ui.CameraActivityV3
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity
import java.lang.ref.WeakReference
import permission.PermissionCallback
import permission.PermissionCheckListener
import permission.PermissionChecker
import permission.PermissionInfo
import account.DialogDismissListener
import toast.ToastHelper

class PreviewPhotoOptionsListener(private val activity: PreviewZoomImageActivity) : ResponseCallback {
    override fun onResponse(value: GeneralModel2) {
        // Because matching is done on the displayed string, the item ids and these comparisons
        // must read the same string resources.
        if(value.id.equals(activity.getString(R.string.choose_take_photo))) {
            try {
                val cameraPermission = PermissionInfo.Request.CameraPermission(activity)
                val callback = object : PermissionCallback {
                    override fun onGranted() {
                        val intent = Intent(activity, CameraActivityV3::class.java)
                        intent.putExtra("MODE_LAYOUT", 2)
                        activity.pickerLauncher.launch(intent, null)
                    }

                    // Denial and rationale are ignored, so the camera simply does not open.
                    override fun onDenied() {}

                    override fun onRationale() {}
                }
                val context = cameraPermission.context
                val contextReference = WeakReference(context)
                // The shared PermissionChecker callback is set before check() starts the request,
                // so it is in place when the result arrives.
                PermissionChecker.callback = callback
                Dexter.withContext(contextReference.get())
                    .withPermissions(cameraPermission.permissions)
                    .withListener(PermissionCheckListener(callback, cameraPermission))
                    .check()
            } catch (e: java.lang.Exception) {
                // Any exception while setting up the permission request is shown as a
                // failed-camera toast instead of propagating.
                ToastHelper.showToast(activity, activity.resources.getString(R.string.failed_open_camera), 102)
            }

        } else if(value.id.equals(activity.getString(R.string.choose_pick_from_gallery))) {
            activity.imagePicker.pickFromGallery()
        } else if(value.id.equals(activity.getString(R.string.choose_delete_profile_picture))) {
            val dialogType = DialogType(
                message = TextType(
                    activity.context?.resources?.getString(R.string.warning_delete_photo) ?: "",
                    id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                    3
                ),
                button = arrayListOf(
                    ButtonType(
                        style = id.co.alrozo.R.style.ButtonMediumTextGreyMatchWidth,
                        text = activity.context?.resources?.getString(R.string.button_back_profile_photo) ?: "",
                        listener = object : ValueListener {
                            // The back button only lets the dialog close.
                            override fun onValue(value: Any?) {

                            }

                        }
                    ),
                    ButtonType(
                        style = id.co.alrozo.R.style.ButtonRedWrapWidth,
                        text = activity.context?.resources?.getString(R.string.button_delete_profile_photo) ?: "",
                        listener = object : ValueListener {
                            override fun onValue(value: Any?) {
                                // The cast expects the activity's viewModel to hold a
                                // PreviewZoomImageViewModel. Setting Empty first makes
                                // PreviewStateObserver show loading before the repository call
                                // starts.
                                activity.viewModel.value.let { it as PreviewZoomImageViewModel }.apply {
                                    state.value = ApiResult.Empty()
                                    repository.logout(PreviewUploadCallback(this))
                                }
                            }

                        }
                    )
                )

                )

            val actionDialog = ActionDialog()
            actionDialog.dialogType = dialogType
            actionDialog.gravity = Gravity.CENTER
            actionDialog.onDismissListener = DialogDismissListener(2)
            actionDialog.onActionClick = null
            actionDialog.show(activity.supportFragmentManager, "")
        }
    }
}
