/*
 * Click handler for deleting alarms. When the select-all checkbox is on and every row in the
 * adapter's current list is checked, it shows a custom dialog inflated from
 * dialog_delete_all_alarm. Otherwise it builds an ActionDialog titled with the checked count,
 * whose delete button runs DeleteAllConfirmAction and whose back button runs EmptyDismissAction.
 */
package app.velrozo

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import app.dialog.ActionDialog
import app.alvotra.AlarmDialogClickListener
import app.util.ViewBindingUtils

import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity
import id.co.alrozo.price_alarm.R
import databinding.ActivityPriceAlarmListBinding as WalletProBinding

class DeleteAllDialogHandler(
    private val binding: WalletProBinding,
    private val activity: BradaRoListActivity
) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        // Both conditions must hold. With the checkbox on, 5 of 5 rows checked opens the custom
        // dialog, while 4 of 5 fall through to the count dialog.
        if (binding.checkBox.isChecked) {
            val checkedCount = activity._adapter.checkedItems.size
            var hasAction = false
            // currentList is what the adapter displays, which may be a filtered subset of all
            // alarms.
            if (checkedCount == activity._adapter.currentList.size) hasAction = true
            if (hasAction) {
                val activity = activity
                val dialog2 = Dialog(activity)
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The layout is inflated without a parent, so its root layout params are not
                // applied; the window size is set explicitly below.
                val dialogLayout = inflater.inflate(R.layout.dialog_delete_all_alarm, null, false)

                // Fails like a generated view binding when a required view is missing
                fun missingView(id: Int): Nothing =
                    throw NullPointerException("Missing required view with ID: ".plus(dialogLayout.resources.getResourceName(id)))

                // Each required view is looked up by id, and a missing one throws a
                // NullPointerException naming the resource.
                val btBack = ViewBindingUtils.findChildViewById(R.id.btBack, dialogLayout) as Button?
                    ?: missingView(R.id.btBack)
                val btDelete = ViewBindingUtils.findChildViewById(R.id.btDelete, dialogLayout) as Button?
                    ?: missingView(R.id.btDelete)
                // ivIcon, tvDescription and tvHeaderText are only checked for presence and not
                // used afterwards.
                if (ViewBindingUtils.findChildViewById(R.id.ivIcon, dialogLayout) as ImageView? == null) {
                    missingView(R.id.ivIcon)
                }
                val tvAttention = ViewBindingUtils.findChildViewById(R.id.tvAttention, dialogLayout) as TextView?
                    ?: missingView(R.id.tvAttention)
                if (ViewBindingUtils.findChildViewById(R.id.tvDescription, dialogLayout) as TextView? == null) {
                    missingView(R.id.tvDescription)
                }
                if (ViewBindingUtils.findChildViewById(R.id.tvHeaderText, dialogLayout) as TextView? == null) {
                    missingView(R.id.tvHeaderText)
                }

                // The root of the inflated layout must be a ScrollView, or this cast throws.
                dialog2.setContentView(dialogLayout as ScrollView)

                // Sets the width to 90% of the screen, for example 1080 px giving 972 px, and the
                // height to wrap content.
                val dialogWidth = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                dialog2.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
                // A transparent window background lets the layout's own background show instead of
                // the default dialog frame.
                dialog2.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val firstPart = activity.resources.getString(R.string.dialog_delete_all_price_alarm_warning_bold)
                val fullText = firstPart + " " + activity.resources.getString(R.string.dialog_delete_all_price_alarm_warning)
                val spannable = SpannableString(fullText)
                // The bold span covers only the characters of firstPart. For example, a first part
                // of 9 characters bolds indices 0 to 8, and the space and the rest stay normal.
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    firstPart.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvAttention.setText(spannable)

                // Both buttons get listeners holding this dialog, so they can act on it when
                // clicked.
                btDelete.setOnClickListener(AlarmDialogClickListener(dialog2, activity, 2))
                btBack.setOnClickListener(AlarmClickListener(dialog2, 2))
                dialog2.show()
                // Returning here keeps the count dialog below from also being shown.
                return
            }
        }

        val selectedCount = activity._adapter.checkedItems.size
        // The title is formatted with the checked count, for example 3 gives the title string with
        // "3".
        val title = activity.resources.getString(R.string.dialog_delete_price_alarm_title, selectedCount.toString())
        val description = activity.resources.getString(R.string.dialog_delete_price_alarm_desc)
        val descriptionText = TextType(description, id.co.alrozo.R.attr.design_system_dark_graylish_blue, 17)
        val deleteAllLabel = activity.resources.getString(R.string.dialog_delete_price_button_delete_all)
        // Only this button leads to a repository call, through DeleteAllConfirmAction.
        val deleteAllButton = ButtonType(id.co.alrozo.R.style.ButtonRedMatchWidth, deleteAllLabel, DeleteAllConfirmAction(activity))
        val backLabel = activity.resources.getString(R.string.dialog_delete_price_alarm_back)
        // The back button's action does nothing itself.
        val backButton = ButtonType(id.co.alrozo.R.style.ButtonOutlineBlueWrapWidth_Small, backLabel, EmptyDismissAction())
        val buttons = mutableListOf(deleteAllButton, backButton)
        val dialogData = DialogType(
            type = 1,
            variant = 5,
            title = title,
            description = descriptionText,
            buttons = buttons
        )
        val actionDialog = ActionDialog()
        actionDialog.dialogType = dialogData
        actionDialog.gravity = 17
        actionDialog.dismissListener = null
        actionDialog.cancelListener = null
        // The dialog is shown through the activity's fragment manager with an empty tag.
        actionDialog.show(activity.supportFragmentManager, "")
    }
}
