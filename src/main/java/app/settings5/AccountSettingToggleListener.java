/*
 * Runs a Boolean action when a compound button's checked state changes, gated by the owning
 * AccountSettingItem. With lockWhileRunning off, it only checks that the item's switch listener is
 * enabled before calling the action. With it on, it also disables the item's SwitchCompat extra
 * view for the length of the synchronous call and enables it again afterwards. When the extra view
 * is not a SwitchCompat, it shows a toast instead. The action always receives the new checked
 * state.
 */
package app.settings5;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;

import kotlin.jvm.functions.Function1;

import toast.ToastHelper;
import runtime.Intrinsics;

public final class AccountSettingToggleListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    /**
     * When true, the switch is disabled around the action call.
     */
    public final boolean lockWhileRunning;
    public final AccountSettingItem item;
    /**
     * Receives Boolean.valueOf(checked); its return value is ignored.
     */
    public final Function1 action;

    public AccountSettingToggleListener(boolean flag, AccountSettingItem accountsettingitem, Function1 function1)
    {
        lockWhileRunning = flag;
        item = accountsettingitem;
        action = function1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        boolean lock = lockWhileRunning;
        AccountSettingItem settingItem = item;
        Function1 callback = action;
        // reading the static field makes sure AccountSettingItem is initialized
        int flagValue = AccountSettingItem.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(settingItem, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$action");
        if(lock)
        {
            // With locking on and the item's listener flag off, the change is ignored entirely:
            // the action does not run and no toast is shown.
            if(settingItem.getSwitchListenerEnabled())
            {
                // disable the switch while the action runs
                View extraView = settingItem.getExtraView();
                // getClass must equal SwitchCompat exactly, so a subclass or a missing extra view
                // takes the toast branch instead.
                if(extraView != null && Intrinsics.areEqual(extraView.getClass(), SwitchCompat.class))
                {
                    View switchView = settingItem.getExtraView();
                    if(switchView == null)
                    {
                        Intrinsics.throwUninitialized("extraView");
                        throw null;
                    }
                    ((SwitchCompat)switchView).setEnabled(false);
                } else
                {
                    Context context = settingItem.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    String message = settingItem.getContext().getResources().getString(R.string.sorry_cannot_perform_this_action);
                    Intrinsics.checkNotNullExpressionValue(message, "context.resources.getStr\u2026nnot_perform_this_action)");
                    ToastHelper.show(context, message, 104, false, 0, 24);
                }
                // Runs on the calling thread between the disable and enable steps; if it throws,
                // the enable step below is not reached.
                callback.invoke(Boolean.valueOf(flag));
                // enable the switch again afterwards
                View currentView = settingItem.getExtraView();
                // Uses the same exact-class test as above; a view that is not a SwitchCompat again
                // gets the toast, and nothing is enabled.
                if(currentView != null && Intrinsics.areEqual(currentView.getClass(), SwitchCompat.class))
                {
                    View switchView = settingItem.getExtraView();
                    if(switchView == null)
                    {
                        Intrinsics.throwUninitialized("extraView");
                        throw null;
                    }
                    ((SwitchCompat)switchView).setEnabled(true);
                } else
                {
                    Context context = settingItem.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    String message = settingItem.getContext().getResources().getString(R.string.sorry_cannot_perform_this_action);
                    Intrinsics.checkNotNullExpressionValue(message, "context.resources.getStr\u2026nnot_perform_this_action)");
                    ToastHelper.show(context, message, 104, false, 0, 24);
                }
            }
        } else if(settingItem.getSwitchListenerEnabled())
        {
            callback.invoke(Boolean.valueOf(flag));
        }
    }
}
