package app.velrozo;

import android.widget.CompoundButton;

import app.recycler.BradaRoAdapter;

import id.co.alrozo.feature.alarm.price.alarm.ui.list_bradaro.BradaRoListActivity;

import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityPriceAlarmListBinding;

/**
 * Master switch for the alarm list: it applies the new checked state to every row through the
 * adapter. It then posts an ActivityRunnable with action 1 to the recycler view, which calls
 * notifyDataSetChanged later instead of inside this callback. The adapter must be initialised
 * before the switch fires, or an uninitialised-property exception is thrown.
 */
public final class AlarmSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final BradaRoListActivity activity;
    public final ActivityPriceAlarmListBinding binding;

    public AlarmSwitchListener(ActivityPriceAlarmListBinding walletProBinding, BradaRoListActivity bradaRoListActivity) {
        this.activity = bradaRoListActivity;
        this.binding = walletProBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        BradaRoAdapter adapter = this.activity._adapter;
        // The adapter is set up late; using it before then is an error.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_adapter");
            throw null;
        }
        // The flag z is the switch's new state, so turning it off clears every row as well.
        adapter.setAllChecked(z);
        // Posting defers the full refresh until the view's message queue runs it, so it happens
        // after this check-change callback has returned.
        this.binding.rvBradaRo.post(new ActivityRunnable(this.activity, 1));
    }
}
