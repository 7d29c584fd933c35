package app.velrozo;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity;

/**
 * Swipe-refresh handler for the alarm list: a pull gesture only calls setLoadingState(false) on
 * the activity and does no other work in this listener.
 */
public final class RefreshListener implements CustomSwipeRefreshLayout.OnRefreshListener {
    public final BradaRoListActivity activity;

    public RefreshListener(BradaRoListActivity bradaRoListActivity) {
        this.activity = bradaRoListActivity;
    }

    @Override
    public final void onRefresh() {
        this.activity.setLoadingState(false);
    }
}
