/*
 * Either submits the amount at once or asks for confirmation first, depending on a stored
 * preference. When the preference is not "true", it inflates the confirmation layout into the
 * activity's loadingDialog2, renders the config's popup notes as HTML, and wires the cancel and
 * next buttons; the next button receives the checkbox and the amount.
 */
package deposit.input_nominal.callbacks

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import id.co.alrozo.feature.wallet_idr.ui.deposit.input_nominal.DepositInputNominalActivity
import id.co.alrozo.wallet_idr.R
import app.dca.model.DepositMethodConfig
import database2.PrefsHelper
import app.util.HtmlTextHelper
import deposit.input_nominal.callbacks.DepositClickListener as InputNominalClickListener
import deposit.input_nominal.callbacks.DepositConfirmListener as ConfirmDepositClickListener

class ShowDepositConfirmation(
    @JvmField val activity: DepositInputNominalActivity,
    @JvmField val amount: String,
    @JvmField val config: DepositMethodConfig
) : Function0<Unit> {
    override fun invoke() {
        val context = activity.context
        // A missing or empty value counts as not set, and toBoolean accepts "true" in any letter
        // case, so any other value shows the dialog.
        val storedFlag = PrefsHelper.read(context, "show_confirmation_dialog", "shared_show_confirmation_dialog")
        // A stored "true" skips the confirmation dialog
        if (!storedFlag.isNullOrEmpty() && storedFlag.toBoolean()) {
            activity.submitAmount(amount)
        } else {
            // A null popupNotes renders as an empty description rather than failing.
            val description = config.popupNotes ?: ""
            val activityContext = activity.context
            if (activityContext != null) {
                val inflater = activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val view = inflater.inflate(R.layout.dialog_deposit_confirmation, null)
                val checkBox = view.findViewById<CheckBox>(R.id.cbConfirmation)
                val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
                val btNext = view.findViewById<Button>(R.id.btNext)
                val btCancel = view.findViewById<Button>(R.id.btCancel)
                // Reusing loadingDialog2 means DepositResultObserver's dismiss on a deposit error
                // also closes this confirmation.
                activity.loadingDialog2.setView(view)
                // Touches outside do not close it, so the user must choose cancel or next.
                activity.loadingDialog2.setCanceledOnTouchOutside(false)
                val window = activity.loadingDialog2.getWindow()
                if (window != null) {
                    window.setBackgroundDrawable(
                        ContextCompat.getDrawable(activityContext, id.co.alrozo.R.drawable.dialog_background)
                    )
                }
                tvDescription.setText(HtmlTextHelper.fromHtml(activityContext, description))
                btCancel.setOnClickListener(InputNominalClickListener(activity, 1))
                btNext.setOnClickListener(ConfirmDepositClickListener(activity, checkBox, amount))
                activity.loadingDialog2.show()
            }
        }
    }
}
