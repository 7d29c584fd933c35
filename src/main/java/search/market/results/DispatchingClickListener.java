package search.market.results;

import android.content.Context;
import android.os.StrictMode;
import android.view.View;

import contexttask.ContextTask;
import contexttask.TaskConfig;

import id.co.alrozo.feature.search.pro.ui.SearchActivityPro;

import market.MarketResponse2;

import searchaction.SearchActionHandler;

import databinding.SearchFieldBinding;

import callbacks3.RequestListener;

/**
 * One class serves two click actions, chosen by kind. 0 expects a SearchFieldBinding target and a
 * SearchActivityPro payload. Any other value expects a RequestListener target and a
 * MarketResponse2 payload. A mismatched pair fails with ClassCastException on click.
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DispatchingClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                {
                    SearchFieldBinding binding = (SearchFieldBinding) target;
                    SearchActivityPro activity = (SearchActivityPro) payload;
                    // The banner is hidden before the task runs, so it stays hidden even if the
                    // task throws.
                    binding.promptBanner.setVisibility(View.GONE);
                    SearchActionHandler handler = (SearchActionHandler) activity.actionHandler.getValue();
                    try {
                        new TaskConfig.Builder();
                        Context context = handler.context;
                        ContextTask task = new ContextTask(context);
                        // the task may read from disk on the calling thread
                        StrictMode.allowThreadDiskReads();
                        task.invoke();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            default:
                {
                    RequestListener onItemSelectedListener = (RequestListener) target;
                    MarketResponse2 marketResponse = (MarketResponse2) payload;
                    onItemSelectedListener.onItemSelected(marketResponse);
                    break;
                }
        }
    }
}
