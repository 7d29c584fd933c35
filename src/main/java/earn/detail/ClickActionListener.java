/*
 * Closes one of three earn screens on click: index 0 dismisses a DetailPortofolioBottomSheet, 1
 * finishes DetailPortofolioActivity, any other value finishes FilterPortofolioActivity. instance
 * must have the type its index selects, or the cast throws ClassCastException when clicked.
 */
package earn.detail;

import android.view.View;

import id.co.alrozo.feature.earn.ui.detail.DetailPortofolioActivity;
import id.co.alrozo.feature.earn.ui.filter.FilterPortofolioActivity;

/**
 * Close-button listener shared by the earn screens; the index selects which host gets closed.
 */
public final class ClickActionListener implements View.OnClickListener{

    public final int index;
    public final Object instance;

    public ClickActionListener(Object instance, int index) {
        this.index = index;
        this.instance = instance;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ((DetailPortofolioBottomSheet) instance).dismiss();
                break;
            case 1:
                ((DetailPortofolioActivity) instance).finish();
                break;
            // Catches every index but 0 and 1, for example 2 or -1.
            default:
                ((FilterPortofolioActivity) instance).finish();
                break;
        }
    }
}
