package id.co.alrozo.ui.customs.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The older screens' pull-to-refresh layout: the same container as the shared component, with
 * RefreshHeaderLayout as its header and this package's listener and state types.
 */
public class CustomSwipeRefreshLayout extends id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout {

    public interface OnRefreshListener
            extends id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout.OnRefreshListener {
    }

    public interface RefreshListener extends OnRefreshListener {
    }

    /** Told of every state change: the new state first, then the previous one. */
    public interface OnRefreshStateListener {
        void onStateChanged(RefreshState newState, RefreshState oldState);
    }

    /** 0 normal, 1 ready, 2 refreshing, 3 complete. */
    public enum RefreshState {
        NORMAL(0), READY(1), REFRESH(2), COMPLETE(3);

        public final int value;

        RefreshState(int value) {
            this.value = value;
        }
    }

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createRefreshIndicator(Context context) {
        return new RefreshHeaderLayout(context);
    }

    @Override
    protected void dispatchStateChanged(SwipeState newState, SwipeState oldState) {
        if (refreshIndicator instanceof OnRefreshStateListener) {
            ((OnRefreshStateListener) refreshIndicator).onStateChanged(
                    RefreshState.values()[newState.value], RefreshState.values()[oldState.value]);
        }
    }
}
