/*
 * Handles taps for two screens, chosen by the type given at construction. Type 0 closes a dialog
 * and then calls the listener's onStop. Every other type toggles edit mode on the alarm list
 * activity, pushes the new mode into its adapter, and switches the list layout's controls to their
 * edit-mode look. The target and listener fields are cast according to the type, so a mismatched
 * pair throws ClassCastException on the first click.
 */
package app.alvotra;

import android.app.Dialog;
import android.view.View;

import app.listeners.LifecycleListener;
import app.recycler.BradaRoAdapter;

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity;

import databinding.ActivityPriceAlarmListBinding;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmClickListener implements View.OnClickListener {

    /**
     * Selects the branch: 0 for the dialog case, any other value for the edit-mode case.
     */
    public final int type;
    public final Object target;
    public final Object listener;

    public AlarmClickListener(int type, Object target, Object listener) {
        this.type = type;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Dialog dialog = (Dialog) this.target;
                LifecycleListener listener = (LifecycleListener) this.listener;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(listener, "$listener");

                // The dialog is dismissed before onStop is called.
                dialog.dismiss();
                listener.onStop();
                break;
            }

            default: {
                BradaRoListActivity activity = (BradaRoListActivity) this.target;
                ActivityPriceAlarmListBinding binding = (ActivityPriceAlarmListBinding) this.listener;
                int defaultCode = BradaRoListActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");

                // The flag is flipped first so the adapter below receives the new value, not the
                // old one.
                activity.setEditMode(!activity.getEditMode());
                BradaRoAdapter adapter = activity._adapter;
                // A null adapter means the property was never set. The Kotlin helper then throws
                // UninitializedPropertyAccessException, and none of the layout changes below take
                // place.
                if (adapter != null) {
                    adapter.setSelectionMode(activity.getEditMode());
                    adapter.notifyDataSetChanged();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("_adapter");
                    throw null;
                }

                // Visibility 8 is View.GONE and 0 is View.VISIBLE. These lines run the same way on
                // every click, whichever value edit mode just took.
                binding.ivEditMode.setVisibility(8);
                binding.ivAppSetting.setVisibility(8);
                binding.tvCancelEditMode.setVisibility(0);
                binding.cbSelectAllList.setVisibility(0);
                binding.swipeRefreshBradaRo.setEnabled(false);
                binding.btAddAlarm.setVisibility(8);
                binding.btDeleteAlarm.setVisibility(0);
                // The delete button is made visible but starts disabled.
                binding.btDeleteAlarm.setEnabled(false);
                break;
            }
        }
    }
}
