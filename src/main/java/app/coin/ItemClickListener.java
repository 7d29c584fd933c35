/*
 * Handles a tap on a feature icon: it first notifies the adapter's optional listener, then runs
 * the tapped icon's own action.
 */
package app.coin;

import android.view.View;

import home.model.FeatureIcon;

import runtime.RuntimeChecks;

public final class ItemClickListener implements View.OnClickListener {

    public final FeatureIconAdapter host;
    /**
     * Position captured when the listener was created and read against getCurrentList() at click
     * time, so it must still be a valid index then.
     */
    public final int index;

    public ItemClickListener(FeatureIconAdapter adapter, int position) {
        this.host = adapter;
        this.index = position;
    }

    @Override
    public final void onClick(View view) {
        FeatureIconAdapter adapter = this.host;
        int i = this.index;
        RuntimeChecks.checkNotNullParameter(adapter, "this$0");
        FeatureIconAdapter.OnItemClickListener onItemClickListener = adapter.listener;
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick();
        }
        ((FeatureIcon) adapter.getCurrentList().get(i)).getDoActionClick().invoke();
    }
}
