/*
 * Click handler that opens the add-alarm screen through the list activity's result launcher,
 * passing the state that the two list observers stored on the activity.
 */
package app.velrozo

import android.content.Intent
import android.view.View

import com.google.gson.Gson

import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity
import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity

class AddAlarmClickHandler(private val activity: BradaRoListActivity) : (View) -> Unit {

    override fun invoke(clickedView: View) {
        val activity = activity
        val launcher = activity.alarmLauncher
        // The add screen gets the current config and counts. These extra keys must match the ones
        // AddBradaRoActivity reads.
        val intent = Intent(activity, AddBradaRoActivity::class.java)
        // searchQuery holds the config notice and selectedIds holds the percentage options, both
        // set by AlarmResultObserver.
        intent.putExtra("id", activity.alarmId)
        intent.putExtra("notice_info", activity.searchQuery)
        // The options travel as a Gson JSON string, so the add screen has to parse them back.
        intent.putExtra("config_percetage_option", Gson().toJson(activity.selectedIds))
        // selectedCount is the per-user limit and pendingCount is the current alarm total.
        intent.putExtra("max_total_alarm", activity.selectedCount)
        intent.putExtra("total_price_alarm_user", activity.pendingCount)
        launcher.launch(intent, null)
    }
}
