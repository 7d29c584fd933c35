/*
 * Forwards every checked-state change to a Boolean action, with no AccountSettingItem flag check
 * and no disabling of the view.
 */
package app.settings5;

import android.widget.CompoundButton;

import id.co.alrozo.core.core_common.shared_component.accountsettingitem.AccountSettingItem;

import kotlin.jvm.functions.Function1;

import runtime.Intrinsics;

public final class ToggleCheckListener
    implements android.widget.CompoundButton.OnCheckedChangeListener
{
    public final Function1 action;

    public ToggleCheckListener(Function1 function1)
    {
        action = function1;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
    {
        Function1 callback = action;
        // reading the static field makes sure AccountSettingItem is initialized
        int flagValue = AccountSettingItem.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(callback, "$action");
        // The button argument is ignored; only the new state, boxed, reaches the action, and the
        // action's result is dropped.
        callback.invoke(Boolean.valueOf(flag));
    }
}
