/*
 * One object serves as the callback for several unrelated interfaces, with two captured values
 * that each method casts to the types its own interface needs. A given instance therefore works
 * only for the interface whose methods expect its pair of values; any other call fails with
 * ClassCastException. The methods complete a task source from a scheduling outcome, check whether
 * stored events exist for a context, submit a PIN request, store a completion in an atomic
 * reference, load data for a context, pass one event to two listeners, reset a news list on
 * refresh, and may bind a service after a task finishes.
 */
package camera.selector;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.analytics4.TaskCallback;
import app.analytics4.TaskCallback;
import app.api3.ApiClient;
import app.network.ApiService;
import delivery.DeliveryResult;
import eventcontext.EventContext;
import events.Event;
import events.EventSource;
import eventstore.EventStore;
import executors.SimpleExecutor;
import futures.CallbackFutures;
import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.feature.news.ui.NewsFragment;
import messaging.ServiceBinder;
import news.NewsViewModel;
import platform.VersionCheck;
import scheduling.WorkScheduler;
import streams.DataStream;
import synchronization.SyncGuard;
import transport.PayloadEncoding;
import transport.ScheduleListener;
import ui.bindings.NewsFragmentBinding;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shared callback holding two captured values; each method casts them for its own interface.
 */
public final class BoundListener implements CallbackFutures.CompletionBinder, SyncGuard.GuardedAction,
        EventStore.QueryFunction, EventSource.Listener, ScheduleListener, Continuation, ApiService,
        CustomSwipeRefreshLayout.OnRefreshListener {

    /**
     * The constructor accepts any objects, so a wrong type only shows up when a method casts these
     * fields.
     */
    public final Object first;
    public final Object second;

    public BoundListener(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onScheduled(Exception exception) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource)this.first;
        DeliveryResult deliveryResult = (DeliveryResult)this.second;
        // A non-null exception fails the task; otherwise the task completes with the captured
        // delivery result. The try variants leave an already-completed task unchanged instead of
        // throwing.
        if (exception != null) {
            taskCompletionSource.trySetException(exception);
            return;
        }
        taskCompletionSource.trySetResult(deliveryResult);
    }

    @Override
    public final Object apply(final Object o) {
        final EventStore eventStore = (EventStore)((Object)this.first);
        final EventContext eventContext = (EventContext)this.second;
        final SQLiteDatabase sqLiteDatabase = (SQLiteDatabase)o;
        final PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
        final Long l = EventStore.findContextId(sqLiteDatabase, eventContext);
        Object value;
        // Without a stored id for the context, no event row can reference it, so the answer is
        // false and no query runs.
        if (l == null) {
            value = false;
        }
        else {
            // LIMIT 1 stops the scan at the first matching row; the callback then turns the cursor
            // into the returned value.
            final Cursor rawQuery = eventStore.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[] { l.toString() });
            value = EventStore.tryWithCursor(rawQuery, new TaskCallback(17));
        }
        return value;
    }

    @Override
    public final retrofit2.Call fetchData(final String s) {
        final ApiClient apiClient = (ApiClient)this.first;
        final Map map = (Map)this.second;
        return apiClient.pinnedApiService.submitUnlockPin(s, map);
    }

    @Override
    public final String attach(final CallbackFutures.Completion completion) {
        ((AtomicReference)this.first).set(completion);
        // The returned key is the second value plus a suffix; for example, "upload" gives
        // "upload-status".
        return this.second + "-status";
    }

    @Override
    public final Object execute() {
        final WorkScheduler scheduler = (WorkScheduler)this.first;
        final EventContext eventContext = (EventContext)this.second;
        return scheduler.store.loadFor(eventContext);
    }

    @Override
    public final void onEvent(final Event event) {
        final EventSource.Listener firstListener = (EventSource.Listener)this.first;
        final EventSource.Listener secondListener = (EventSource.Listener)this.second;
        // The first listener always runs before the second, and an exception thrown by the first
        // keeps the second from receiving the event.
        firstListener.onEvent(event);
        secondListener.onEvent(event);
    }

    @Override
    public final void onRefresh() {
        final NewsFragmentBinding newsFragmentBinding = (NewsFragmentBinding)this.first;
        final NewsFragment newsFragment = (NewsFragment)this.second;

        int n = NewsFragment.DEFAULT_VALUE5;
        // The content stays hidden while the first page reloads.
        newsFragmentBinding.contentLayout.setVisibility(8 /* View.GONE */);
        NewsViewModel.loadNews(newsFragment.getViewModel(), 1, false, true, 2);
        // The first-page loading flag is true only when the view model holds no items yet.
        newsFragment.getViewModel().setLoadingFirstPage(!newsFragment.getViewModel().hasItems());
        newsFragment.getScrollListener().reset();
    }

    @Override
    public final Object then(final Task task) {
        final Context context = (Context)this.first;
        final Intent intent = (Intent)this.second;
        final Object lock = ServiceBinder.LOCK;
        // On an older platform, or when the result is anything other than 402, the original task
        // is returned unchanged.
        if (!VersionCheck.isRecentPlatform()) {
            return task;
        }
        if ((int)task.getResult() != 402) {
            return task;
        }
        // Otherwise the service is bound and its result is continued on a new executor.
        return ServiceBinder.bindToService(context, intent).continueWith(new SimpleExecutor(2), (Continuation)new TaskCallback(26));
    }
}
