/*
 * Opens BradaRoListActivity when the fragment's hasAlarmList flag is set, and otherwise shows a
 * failsafe dialog using the host context and parent fragment manager.
 */
package pelrolor

import android.content.Intent
import android.view.View
import android.widget.Toast
import app.util.CommonHelpers
import id.co.alrozo.R
import id.co.alrozo.feature.marketv3.pro.ui.PelroLorFragment

class BradaRoClickHandler(private val pelroLorFragment: PelroLorFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (pelroLorFragment.hasAlarmList) {
            val context = pelroLorFragment.requireContext()
            try {
                val intent = Intent()
                // The activity is named by a string, not a class reference, so it is only resolved
                // at launch, within this app's own package.
                intent.setClassName(
                    context.packageName,
                    "id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity"
                )
                context.startActivity(intent)
            } catch (e: Exception) {
                // Any launch failure is caught and shown as a short toast instead of propagating.
                Toast.makeText(context, R.string.page_not_found, Toast.LENGTH_SHORT).show()
            }
        } else {
            CommonHelpers.showBradaRoFailsafeDialog(
                pelroLorFragment.getHostContext(),
                pelroLorFragment.getParentFragmentManager()
            )
        }
    }
}
