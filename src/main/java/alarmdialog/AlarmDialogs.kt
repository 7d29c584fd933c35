package alarmdialog

import android.content.Context
import androidx.fragment.app.FragmentManager
import app.alvotra.AlarmDialogHelper
import app.listeners.LifecycleListener

/** The "cancel editing the alarms?" dialog (app.alvotra.AlarmDialogHelper) under the name the alarm list calls. */
fun showCancelEditAlarmDialog(context: Context, fragmentManager: FragmentManager, callback: LifecycleListener) =
    AlarmDialogHelper.showCancelEditAlarmDialog(context, fragmentManager, callback)
