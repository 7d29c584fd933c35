/*
 * Dispatches a view click to one of three actions on the alarm screen, chosen by classId when the
 * listener is built. Case 0 closes an AddBradaRoActivity, and case 1 calls its adjustPrice(1) and
 * then clears its auto-calculate adapter's selection. Any other value opens a
 * BradaRoListActivity's cancel-edit dialog. The listener holds only the activity and the selector,
 * and every state it changes lives in that activity.
 */
package app.alarm.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.main2.BaseActivity2;
import app.alvotra.AlarmDialogHelper;
import app.velrozo.AlarmCallbackAdapter;
import app.recycler.AutoCalculateAdapter;
import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity;
import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmActionClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int classId;
    public final BaseActivity2 target;

    /**
     * Case 0 or 1 needs an AddBradaRoActivity target and any other value a
     * BradaRoListActivity; a mismatch makes onClick throw ClassCastException.
     */
    public AlarmActionClickListener(BaseActivity2 baseActivity2, int i2) {
        this.classId = i2;
        this.target = baseActivity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                AddBradaRoActivity addBradaRoActivity = (AddBradaRoActivity) this.target;
                int i3 = AddBradaRoActivity.REQUEST_CODE;
                // checkNotNullParameter throws NullPointerException if target was null, so no
                // activity method runs on a null target.
                Intrinsics.checkNotNullParameter(addBradaRoActivity, "this$0");
                addBradaRoActivity.finish();
                return;
            case 1:
                AddBradaRoActivity addBradaRoActivity2 = (AddBradaRoActivity) this.target;
                int i4 = AddBradaRoActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(addBradaRoActivity2, "this$0");
                addBradaRoActivity2.adjustPrice(1);
                AutoCalculateAdapter autoCalculateAdapter = addBradaRoActivity2.adapter;
                if (autoCalculateAdapter != null) {
                    // -1 leaves no row selected, and notifyDataSetChanged rebinds every row so the
                    // list reflects the cleared selection.
                    autoCalculateAdapter.selectedPosition = -1;
                    autoCalculateAdapter.notifyDataSetChanged();
                    return;
                }
                // Reached only when the activity's adapter was never assigned, and the helper
                // throws. By then adjustPrice(1) has already run, so the price changes but the old
                // selection stays.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            default:
                BradaRoListActivity bradaRoListActivity = (BradaRoListActivity) this.target;
                int i5 = BradaRoListActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(bradaRoListActivity, "this$0");
                FragmentManager supportFragmentManager = bradaRoListActivity.getSupportFragmentManager();
                Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
                // The dialog goes through the activity's own support FragmentManager, with an
                // AlarmCallbackAdapter wrapping that same activity passed as its callback.
                AlarmDialogHelper.showCancelEditAlarmDialog(bradaRoListActivity, supportFragmentManager, new AlarmCallbackAdapter(bradaRoListActivity));
                return;
        }
    }
}
