/*
 * Handles a tap on the add-alarm control by checking the activity's current alarm count against
 * its maximum once a target price is typed. At or over the maximum it shows an ActionDialog with
 * only a back button. Within three of the maximum it shows a custom warning dialog whose buttons
 * lead to ContinueAddAlarmCallback. Otherwise it saves at once through
 * AddBradaRoActivity.saveAlarm. The adapter, counts, resources and fragment manager are all read
 * from the activity on each tap.
 */
package app.alarm.listeners

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import layout.binding.AddBradaRoBinding
import app.dialog.ActionDialog
import dialogmodel.ButtonType
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity
import id.co.alrozo.price_alarm.R
import app.alvotra.AlarmClickListener
import app.alvotra.AlarmDialogClickListener
import app.alvotra.NoOpCallback
import viewutil.ViewLookup

class AddAlarmClickHandler constructor(
    private val binding: AddBradaRoBinding,
    private val activity: AddBradaRoActivity
) : (View) -> Unit {

    override fun invoke(it: View) {
        // An empty target price field makes the tap do nothing: no selection reset, no dialog, no
        // save.
        if (binding.etTargetPrice.text.toString().isNotEmpty()){
            // The adapter's selection is cleared to -1 and the list redrawn before any branch, so
            // this happens even when the limit dialog stops the save.
            activity.adapter.selectedPosition = -1
            activity.adapter.notifyDataSetChanged()

            val total = activity.totalBradaRo
            val _limit = activity.maxTotalAlarm

            // With a maximum of 10, a total of 10 or more lands here, 7 to 9 takes the warning
            // branch, and 6 or less saves straight away.
            if (total >= _limit) {

                val limit = activity.maxTotalAlarm
                val dialog = ActionDialog()
                dialog.dialogType = DialogType(
                    type = 1,
                    warningType = 5,
                    title = activity.resources.getString(R.string.dialog_reach_limit_title),
                    descriptionStyle = TextType(
                        responseMessage = activity.resources.getString(
                            R.string.dialog_reach_limit_desc,
                            limit.toString()
                        ),
                        textColor = id.co.alrozo.R.attr.design_system_dark_graylish_blue,
                        textSize = 17
                    ),
                    buttonTexts = listOf(
                        ButtonType(
                            id.co.alrozo.R.style.ButtonPrimaryMatchWidth_Small,
                            activity.resources.getString(R.string.dialog_reach_limit_button_back),
                            NoOpCallback()
                        )
                    )
                )
                dialog.gravity = 17
                dialog.primaryAction = null
                dialog.secondaryAction = null
                // The single button carries a NoOpCallback and no primary or secondary action is
                // set, so closing the dialog leads nowhere.
                dialog.show(activity.supportFragmentManager, "")
            } else if (total <= _limit && total >= _limit - 3) {
                val leftOver = _limit - total
                val onNext = ContinueAddAlarmCallback(activity)
                val closesLimitDialog = Dialog(activity)
                closesLimitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val root = inflater.inflate(R.layout.dialog_closes_reach_limit, null, false)

                // Every view of the layout must be present, as with a generated view binding
                fun missingView(viewId: Int) = NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(viewId))
                )

                // Each lookup throws missingView's NullPointerException if the view is absent; the
                // icon and header are looked up only for this check.
                val btCancel = ViewLookup.findChildView(R.id.btCancel, root) as Button?
                    ?: throw missingView(R.id.btCancel)
                val btNext = ViewLookup.findChildView(R.id.btNext, root) as Button?
                    ?: throw missingView(R.id.btNext)
                ViewLookup.findChildView(R.id.ivIcon, root) as ImageView?
                    ?: throw missingView(R.id.ivIcon)
                val tvDescription = ViewLookup.findChildView(R.id.tvDescription, root) as TextView?
                    ?: throw missingView(R.id.tvDescription)
                ViewLookup.findChildView(R.id.tvHeaderText, root) as TextView?
                    ?: throw missingView(R.id.tvHeaderText)

                // The layout's root must be a ScrollView, or this cast throws ClassCastException.
                closesLimitDialog.setContentView(root as ScrollView)
                // The width is 90% of the screen, truncated: 1080 px gives 972 px, and the height
                // follows the content.
                val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                closesLimitDialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
                closesLimitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                val desc = activity.resources.getString(R.string.dialog_closes_reach_limit_desc)
                val descBold1 = activity.resources.getString(
                    R.string.dialog_closes_reach_limit_desc_bold_1,
                    total.toString(),
                    _limit.toString()
                )
                val desc2 = activity.resources.getString(R.string.dialog_closes_reach_limit_desc_2)
                val descBold2 = activity.resources.getString(
                    R.string.dialog_closes_reach_limit_desc_bold_2,
                    leftOver.toString()
                )
                val desc3 = activity.resources.getString(R.string.dialog_closes_reach_limit_desc_3)
                // The parts are joined by single spaces, and the span offsets below count one
                // character for each separator.
                val text = SpannableString("$desc $descBold1 $desc2 $desc3 $descBold2")
                // Bold the current count and the remaining count
                text.setSpan(
                    StyleSpan(Typeface.BOLD),
                    desc.length,
                    desc.length + descBold1.length + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // Each span starts at the space before its bold part: with desc of 10 characters
                // and descBold1 of 5, the first covers 10 to 16. This one skips three separators
                // (+3) and ends at the end of the string (+4).
                text.setSpan(
                    StyleSpan(Typeface.BOLD),
                    desc.length + descBold1.length + desc2.length + desc3.length + 3,
                    desc.length + descBold1.length + desc2.length + desc3.length + descBold2.length + 4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tvDescription.text = text
                // Both buttons are given the same dialog and onNext callback, passed to the two
                // listener types in differing argument order.
                btNext.setOnClickListener(AlarmClickListener(0, closesLimitDialog, onNext))
                btCancel.setOnClickListener(AlarmDialogClickListener(closesLimitDialog, onNext, 0))
                closesLimitDialog.show()
            } else {
                // Below the warning band the alarm is saved with no dialog.
                AddBradaRoActivity.saveAlarm(activity)
            }
        }
    }

}
