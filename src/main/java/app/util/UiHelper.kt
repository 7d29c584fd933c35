package app.util

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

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

    /**
     * The coin withdraw limit's "Raise your limit": the account-upgrade dialog of the withdraw limit
     * ([CommonHelpers.showLimitWithdrawUpgradeDialog]) with the config's add_wd_limit link, as the
     * rupiah withdrawal and the account settings show it.
     */
    fun showConfigContent(activity: FragmentActivity, fragmentManager: FragmentManager, content: String) =
        CommonHelpers.showLimitWithdrawUpgradeDialog(activity, fragmentManager, content)
}
