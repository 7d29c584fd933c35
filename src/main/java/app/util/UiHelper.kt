package app.util

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.Gravity
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialog.ActionDialog
import dialogmodel.DialogType
import dialogmodel.TextType
import id.co.alrozo.R

/** Text and sheet helpers of the coin withdraw form. */
object UiHelper {
    /**
     * [text] with its first [clickText] made a strong-blue link (bold when [isBold]) that runs
     * [span]; [clickText] must occur in [text].
     */
    fun applyClickableSpan(
        context: Context,
        text: SpannableStringBuilder,
        clickText: String,
        span: ClickableSpan,
        isBold: Boolean = true
    ): SpannableString = CommonHelpers.linkifySpan(context, text, clickText, span, isBold)

    /** Shows [content] (text from the remote config, may hold HTML) in a bottom information sheet. */
    fun showConfigContent(activity: FragmentActivity, fragmentManager: FragmentManager, content: String) {
        ActionDialog().apply {
            dialogType = DialogType(
                headerItem = 3,
                buttonOrientation = LinearLayout.VERTICAL,
                contentText = TextType(
                    text = content,
                    textColor = R.attr.design_system_dark_graylish_blue,
                    alignment = 3
                )
            )
            gravity = Gravity.BOTTOM
        }.show(fragmentManager, "")
    }
}
