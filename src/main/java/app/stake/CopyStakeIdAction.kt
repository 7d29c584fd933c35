/*
 * Copies the given text, or an empty string when it is null, to the clipboard as plain text
 * labelled with the copy_action string. It then shows the stake-id-copied message through
 * ToastHelper. Any exception along the way is caught, a short "failed" toast is shown instead and
 * the stack trace is printed.
 */
package app.stake

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import id.co.alrozo.R
import id.co.alrozo.feature.earn.ui.component.CustomCardList
import kotlin.jvm.internal.Lambda
import toast.ToastHelper

class CopyStakeIdAction(val cardList: CustomCardList, val text: String?) : Lambda<Unit>(1), Function1<View, Unit> {
    override fun invoke(view: View) {
        val context = cardList.context

        val value = text ?: ""
        try {
            val clipboardManager =
                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData =
                ClipData.newPlainText(context.resources.getString(R.string.copy_action), value)
            clipboardManager.setPrimaryClip(clipData)

            ToastHelper.showToast(
                cardList.context,
                cardList.context.resources.getString(id.co.alrozo.earn.R.string.txt_message_copy_stake_id),
                103
            )

        } catch (e: Exception) {
            Toast.makeText(
                context, context.resources.getString(R.string.failed),
                Toast.LENGTH_SHORT
            ).show()
            e.printStackTrace()
        }
    }
}
