/*
 * Hosts ten unrelated click actions behind one listener, picked by kind, and casts the two stored
 * objects to whatever that action needs. Each case casts its objects only at click time, so a
 * wrong pairing of kind and objects surfaces as a ClassCastException on the click, not at
 * construction. Any kind outside 0 to 9 does nothing.
 */
package app.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.AnalyticDataModel;
import app.dialog.CommonDialogFragment;
import id.co.alrozo.core.core_common.shared_component.accordions.TwoValueAccordion;
import id.co.alrozo.core.core_common.shared_component.custom_filter.CustomFilterComponent;
import id.co.alrozo.inhouse.network_monitor.analytic_monitor.AnalyticAdapter;
import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeActivity;
import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeAdapter;
import itemmodels.ClickableItemModel;
import itemmodels.ItemModel;
import itemviews.ItemView;
import app.listeners.ActionListener;
import app.callback4.ResultCallback;
import error.DetailedError;
import error.ErrorInfo;
import menu.ItemClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiActionClickListener implements View.OnClickListener {
    // Selects which action this listener performs.
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiActionClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                {
                    DialogController controller = (DialogController) this.first;
                    ActionListener dialogListener = (ActionListener) this.second;
                    Dialog dialog = controller.infoDialog;
                    // The info dialog is closed only if it exists and is showing; the action
                    // listener runs either way.
                    if (dialog != null && dialog.isShowing()) {
                        Dialog shownDialog = controller.infoDialog;
                        shownDialog.dismiss();
                    }
                    dialogListener.onAction();
                    return;
                }
            case 1:
                {
                    DialogInterface.OnDismissListener dismissListener = (DialogInterface.OnDismissListener) this.first;
                    CommonDialogFragment fragment = (CommonDialogFragment) this.second;
                    // With no dismiss listener the fragment's dialog closes directly; otherwise
                    // the listener receives the dialog and handles closing.
                    if (dismissListener == null) {
                        fragment.requireDialog().dismiss();
                    } else {
                        dismissListener.onDismiss(fragment.requireDialog());
                    }
                    return;
                }
            case 2:
                {
                    ItemClickListener listener = (ItemClickListener) this.first;
                    // A null item listener turns the click into a no-op.
                    if (listener != null) {
                        listener.onItemClick();
                    }
                    return;
                }
            case 3:
                {
                    ItemView itemView = (ItemView) this.first;
                    ItemModel model = (ItemModel) this.second;
                    if (itemView != null) {
                        // An item view counts as enabled unless ViewStates.disabledStates maps it
                        // to true; a view with no entry is treated as enabled.
                        Boolean disabled = (Boolean) ViewStates.disabledStates.get(itemView);
                        if (disabled == null || !disabled.booleanValue()) {
                            // The model must be a ClickableItemModel, and its click listener may
                            // be null, in which case nothing happens.
                            ItemModel.ClickListener clickListener = ((ClickableItemModel) model).clickListener;
                            if (clickListener != null) {
                                clickListener.onClick();
                            }
                        }
                    }
                    return;
                }
            case 4:
                {
                    TwoValueAccordion accordion = (TwoValueAccordion) this.first;
                    TwoValueAccordion.TwoValueAccordionListener onClickListener = (TwoValueAccordion.TwoValueAccordionListener) this.second;
                    // The accordion toggles before the listener is told, so onSelect sees the
                    // accordion in its post-toggle state.
                    accordion.toggle();
                    onClickListener.onSelect(accordion);
                    return;
                }
            case 5:
                {
                    CustomFilterComponent component = (CustomFilterComponent) this.first;
                    // The filter callback is read at click time, so one that is set or cleared
                    // after this listener is built still takes effect.
                    Function0<Unit> onFilterClick = component.getOnSelectedFilterClickListener();
                    if (onFilterClick != null) {
                        onFilterClick.invoke();
                    }
                    return;
                }
            case 6:
                {
                    AnalyticAdapter adapter = (AnalyticAdapter) this.first;
                    AnalyticDataModel model = (AnalyticDataModel) this.second;
                    // Forwards the clicked row's model to the adapter's event listener.
                    adapter.getListener().onEventClick(model);
                    return;
                }
            case 7:
                {
                    RealtimeActivity activity = (RealtimeActivity) this.first;
                    RecyclerView recyclerView = (RecyclerView) this.second;
                    RealtimeAdapter adapter = activity.adapterRealtime;
                    // Scrolls to the last row, at index count minus one: with 5 rows it scrolls to
                    // 4. An empty list is skipped because it would give -1.
                    if (adapter.getItemCount() > 0) {
                        RealtimeAdapter currentAdapter = activity.adapterRealtime;
                        recyclerView.smoothScrollToPosition(currentAdapter.getItemCount() - 1);
                    }
                    return;
                }
            case 8:
                {
                    ResultCallback listener = (ResultCallback) this.first;
                    String itemTitle = (String) this.second;
                    // The callback receives the item title; a null callback makes the click do
                    // nothing.
                    if (listener != null) {
                        listener.onResult(itemTitle);
                    }
                    return;
                }
            case 9:
                {
                    // The verification code's resend button: the error's resend action runs, if it
                    // has one.
                    ErrorInfo.ErrorAction action = ((DetailedError) this.first).getAction();
                    // An error without an action ignores the click.
                    if (action != null) {
                        action.run();
                    }
                    return;
                }
            default:
                {
                    return;
                }
        }
    }
}
