/*
 * Routes a click to one of three actions by kind, casting target and listener to what that branch
 * needs: 0 closes a dialog and fires an action, 1 closes a bottom sheet and calls onStart, and any
 * other kind toggles a filter option in a list. Each closing branch dismisses before notifying, so
 * callbacks run after the close has been requested.
 */
package dialog;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.listeners.ActionListener;
import app.listeners.LifecycleListener;
import app.wallet.history.FilterOptionAdapter;

/**
 * Click handler for dialog, or related.
 */
public final class DialogClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object listener;

    public DialogClickHandler(int kind, Object target, Object listener) {
        this.kind = kind;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    Dialog dialog = (Dialog) target;
                    ActionListener actionListener = (ActionListener) listener;
                    dialog.dismiss();
                    actionListener.onAction();
                    return;
                }
            case 1:
                {
                    BottomSheetDialog bottomSheet = (BottomSheetDialog) target;
                    LifecycleListener lifecycleListener = (LifecycleListener) listener;
                    bottomSheet.dismiss();
                    lifecycleListener.onStart();
                    return;
                }
            default:
                {
                    FilterOptionAdapter adapter = (FilterOptionAdapter) target;
                    FilterOptionAdapter.FilterOptionViewHolder holder = (FilterOptionAdapter.FilterOptionViewHolder) listener;
                    // Toggle the selection of the clicked option (its enabled flag)
                    adapter.getOptions().get(holder.getAdapterPosition()).setEnabled(
                            !adapter.getOptions().get(holder.getAdapterPosition()).getEnabled());
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                    return;
                }
        }
    }
}
