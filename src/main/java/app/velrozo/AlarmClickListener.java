/*
 * Click handler whose action code picks both the behaviour and the type of the target. Action 0
 * finishes the alarm list activity, action 1 shows its tooltip dialog, and any other value
 * dismisses a Dialog target. A target of the wrong type throws ClassCastException on click.
 */
package app.velrozo;

import android.app.Dialog;
import android.view.View;

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity;

public final class AlarmClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public AlarmClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((BradaRoListActivity) this.target).finishActivity();
                return;
            case 1:
                ((BradaRoListActivity) this.target).showTooltipDialog();
                return;
            default:
                ((Dialog) this.target).dismiss();
                return;
        }
    }
}
