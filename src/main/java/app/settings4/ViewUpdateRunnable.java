/*
 * Runnable that applies one of two view updates to a binding, picked by kind: kind 0 hides the
 * progress bar and title text of a toolbar form, and any other value scrolls a refreshable list
 * back to its first item.
 */
package app.settings4;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ui.binding.FormWithToolbarBinding;
import ui.binding.ListRefreshBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ViewUpdateRunnable implements Runnable {
    public final int kind;

    /**
     * Must be a FormWithToolbarBinding for kind 0 and a ListRefreshBinding otherwise; run throws
     * ClassCastException on a mismatch.
     */
    public final ViewBinding target;

    public ViewUpdateRunnable(ViewBinding target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 0) {
            FormWithToolbarBinding binding = (FormWithToolbarBinding) target;
            Intrinsics.checkNotNullParameter(binding, "$this_apply");
            binding.progressBar.setVisibility(View.GONE);
            binding.titleText.setVisibility(View.GONE);
        } else {
            ListRefreshBinding binding = (ListRefreshBinding) target;
            Intrinsics.checkNotNullParameter(binding, "$this_apply");
            binding.recyclerView.scrollToPosition(0);
        }
    }
}
