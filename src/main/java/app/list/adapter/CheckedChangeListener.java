/*
 * Forwards each check change of a row's switch to the view holder's listener, together with the
 * data item bound to that row.
 */
package app.list.adapter;

import android.widget.CompoundButton;

import app.api4.GeneralModel2;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final GeneralModel2 data;
    public final SwitchListAdapter.SwitchViewHolder owner;

    public CheckedChangeListener(SwitchListAdapter.SwitchViewHolder switchViewHolder, GeneralModel2 generalModel2) {
        this.owner = switchViewHolder;
        this.data = generalModel2;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SwitchListAdapter.SwitchViewHolder switchViewHolder = this.owner;
        GeneralModel2 generalModel2 = this.data;
        Intrinsics.checkNotNullParameter(switchViewHolder, "this$0");
        Intrinsics.checkNotNullParameter(generalModel2, "$data");
        // Only the item is passed; the new checked state and the button are not, and the listener
        // is fetched at event time.
        switchViewHolder.getMListener().onItemChecked(generalModel2);
    }
}
