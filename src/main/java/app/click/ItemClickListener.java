/*
 * Passes the search-history entry captured at construction to the adapter's onItemClick function
 * when its row is clicked.
 */
package app.click;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter owner;
    public final String item;

    @Override 
    public final void onClick(View view) {
        SearchHistoryAdapter adapter = this.owner;
        String clickedItem = this.item;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(clickedItem, "$item");
        // The function is fetched from the adapter at click time, so a replacement set after
        // binding is used; no null check guards the returned function.
        adapter.getOnItemClick().invoke(clickedItem);
    }

    public ItemClickListener(SearchHistoryAdapter owner, String item) {
        this.owner = owner;
        this.item = item;
    }
}
