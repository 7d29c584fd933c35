/*
 * Handles taps on alarm dialogs, and each branch first dismisses the dialog it holds. Types 0 and
 * 1 both call the listener's onStart. Any other type deletes the alarms selected in the list
 * activity through its view model's repository. The constructor takes its arguments as (dialog,
 * target, type), unlike AlarmClickListener, which takes the type first.
 */
package app.alvotra;

import android.app.Dialog;
import android.view.View;

import app.listeners.LifecycleListener;
import app.velrozo.BradaRoViewModel;

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AlarmDialogClickListener implements View.OnClickListener {

    /**
     * Values 0 and 1 behave identically. Every other value takes the delete branch and requires
     * the target to be the list activity.
     */
    public final int type;
    public final Dialog dialog;
    public final Object target;

    public AlarmDialogClickListener(Dialog dialog, Object target, int type) {
        this.type = type;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                Dialog dialog = this.dialog;
                LifecycleListener alarmActionListener = (LifecycleListener) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(alarmActionListener, "$listener");

                dialog.dismiss();
                alarmActionListener.onStart();
                break;
            }

            case 1: {
                Dialog dialog = this.dialog;
                LifecycleListener alarmActionListener = (LifecycleListener) this.target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(alarmActionListener, "$listener");

                dialog.dismiss();
                alarmActionListener.onStart();
                break;
            }

            default: {
                Dialog dialog = this.dialog;
                BradaRoListActivity activity = (BradaRoListActivity) this.target;
                int defaultCode = BradaRoListActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Dismissal comes before the view model check, so the dialog closes even when a
                // missing view model then throws.
                dialog.dismiss();
                BradaRoViewModel viewModel = activity._viewModel;
                if (viewModel != null) {
                    // The selected names travel as one string, exactly as getSelectedNames returns
                    // it. A null becomes the empty string, so deleteAlarms is never handed null.
                    String selectedNames = activity.getSelectedNames();
                    if (selectedNames == null) {
                        selectedNames = "";
                    }
                    viewModel.repository.deleteAlarms(selectedNames);
                } else {
                    // Reached when the view model property was never set. The helper throws
                    // UninitializedPropertyAccessException, so no deletion is attempted.
                    Intrinsics.throwUninitializedPropertyAccessException("_viewModel");
                    throw null;
                }
                break;
            }
        }
    }
}
