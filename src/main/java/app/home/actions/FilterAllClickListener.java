/*
 * On click, posts two events on the default EventBus in this order: an IntBox holding 1, then a
 * TextHolder carrying the filter key "all".
 */
package app.home.actions;

import android.view.View;

import app.eventbus.IntBox;

import id.co.alrozo.feature.home.lite.ui.HomeFragment;

import market.data.TextHolder;
import org.greenrobot.eventbus.EventBus;

public final class FilterAllClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {

        int flags = HomeFragment.NO_FLAGS;

        EventBus.getDefault().post(new IntBox(1));

        EventBus.getDefault().post(new TextHolder("all"));
    }

}
