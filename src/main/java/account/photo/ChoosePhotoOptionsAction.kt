/*
 * Opens the change-photo option list on the preview screen. Each option is a GeneralModel2 that
 * uses the same localized string as both id and name, plus a fixed key. The list goes to an
 * ItemListDialog, and the chosen item is passed to PreviewPhotoOptionsListener, which matches it
 * by that id string. A delete option is added only when the activity has a link URL and no local
 * photo path.
 */
package account.photo

import android.content.DialogInterface
import android.view.View
import app.api4.GeneralModel2
import app.dialog.ItemListDialog
import app.listeners.ResponseCallback
import id.co.alrozo.account.R
import id.co.alrozo.feature.account.ui.setting_account.previewzoomimage.PreviewZoomImageActivity

class ChoosePhotoOptionsAction(private val activity: PreviewZoomImageActivity) : (View) -> Unit {
    override fun invoke(it: View) {
        val takePhoto = GeneralModel2()
        takePhoto.id = activity.getString(R.string.choose_take_photo)
        takePhoto.key = "camera"
        takePhoto.name = activity.getString(R.string.choose_take_photo)

        val pickFromGallery = GeneralModel2()
        pickFromGallery.id = activity.getString(R.string.choose_pick_from_gallery)
        pickFromGallery.key = "galery"
        pickFromGallery.name = activity.getString(R.string.choose_pick_from_gallery)

        val deletePhoto = GeneralModel2()
        deletePhoto.id = activity.getString(R.string.choose_delete_profile_picture)
        deletePhoto.key = "delete"
        deletePhoto.name = activity.getString(R.string.choose_delete_profile_picture)

        val asListArrayList = ArrayList<GeneralModel2>()
        asListArrayList.add(takePhoto)
        asListArrayList.add(pickFromGallery)

        // Example: a non-empty linkUrl with a null photoPath gives three items; once a photoPath
        // is set there are two, and the delete entry is left out.
        if(activity.linkUrl.isNotEmpty() && activity.photoPath.isNullOrEmpty()) {
            asListArrayList.add(deletePhoto)
        }

        // Only the third entry (delete) gets a highlight color
        val arrayList = ArrayList<Int?>(3)
        // The highlight list always has three slots, even when only two items are shown, so index
        // 2 can be set without going out of bounds.
        for (i in 0 until 3) {
            arrayList.add(null)
        }
        arrayList[2] = id.co.alrozo.R.attr.design_system_red

        val message = activity.getString(R.string.change_photo)
        val listener: ResponseCallback = PreviewPhotoOptionsListener(activity)
        val dismissListener = DialogInterface.OnDismissListener { dialog ->
            dialog.dismiss()
        }

        val dialogClassName = ItemListDialog()
        dialogClassName.message = message
        dialogClassName.items = asListArrayList
        dialogClassName.listener = listener
        dialogClassName.style = "GENERAL"
        // -1 marks no item as selected.
        dialogClassName.selectedPosition = -1
        // The GENERAL style's ItemAdapter reads the entries as Int? (null = no highlight).
        @Suppress("UNCHECKED_CAST")
        dialogClassName.selectedPositions = arrayList as List<Int>
        dialogClassName.dismissListener = dismissListener
        dialogClassName.maxHeight = null
        dialogClassName.wrapHeight = false

        // The dialog is shown with an empty tag on the activity's support fragment manager.
        dialogClassName.show(activity.supportFragmentManager, "")
    }
}
