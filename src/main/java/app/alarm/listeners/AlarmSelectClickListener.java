/*
 * Handles two click actions chosen by classId. Value 0 calls adjustPrice(0) on an
 * AddBradaRoActivity and then clears its auto-calculate adapter's selection. Any other value opens
 * a BradaRoListActivity's tooltip dialog. The action listener uses the same selection reset after
 * calling adjustPrice(1).
 */
package app.alarm.listeners;

import android.view.View;

import app.main2.BaseActivity2;
import id.co.alrozo.feature.alarm.price.alarm.ui.add_bradaro.AddBradaRoActivity;
import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity;
import app.recycler.AutoCalculateAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmSelectClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int classId;
    public final BaseActivity2 target;

    /**
     * classId 0 needs an AddBradaRoActivity target and any other value a
     * BradaRoListActivity, or onClick throws ClassCastException.
     */
    public AlarmSelectClickListener(BaseActivity2 baseActivity2, int i2) {
        this.classId = i2;
        this.target = baseActivity2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                AddBradaRoActivity addBradaRoActivity = (AddBradaRoActivity) this.target;
                int i3 = AddBradaRoActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(addBradaRoActivity, "this$0");
                addBradaRoActivity.adjustPrice(0);
                AutoCalculateAdapter autoCalculateAdapter = addBradaRoActivity.adapter;
                if (autoCalculateAdapter != null) {
                    // Clearing the selection after adjusting leaves no row marked as chosen, and
                    // the full refresh rebinds every row to show that.
                    autoCalculateAdapter.selectedPosition = -1;
                    autoCalculateAdapter.notifyDataSetChanged();
                    return;
                }
                // Hit only if the adapter was never set, and the helper throws. The price has
                // already been adjusted, but the old selection is still shown.
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            default:
                BradaRoListActivity bradaRoListActivity = (BradaRoListActivity) this.target;
                int i4 = BradaRoListActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(bradaRoListActivity, "this$0");
                bradaRoListActivity.showTooltipDialog();
                return;
        }
    }
}
