/*
 * Runs one of nine click actions chosen by an integer mode, with two untyped objects that each
 * branch casts to the types it needs. Modes 0 to 3 and 5 update a component or pass a bound item
 * to a callback, and mode 4 clears one category of logs and refreshes an adapter. Mode 6 toggles
 * chart volume, redraws the open chart page and saves the flag to shared preferences. Mode 7
 * copies indicator settings into an activity result and closes the activity, and any other mode
 * runs a media action and dismisses a dialog. Branches read or write static state in AppLogger,
 * AppGlobals and SettingIndicatorValueActivity.
 */
package listeners3;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.fujianlian.klinechart.KLineChartView;

import id.co.alrozo.core.core_common.shared_component.accordions.TwoValueAccordion;
import id.co.alrozo.core.core_common.shared_component.sortingcomponent.SortingComponent;
import id.co.alrozo.inhouse.network_monitor.realtime.RealtimeActivity;
import id.co.alrozo.inhouse.network_monitor.rest.RestMonitorAdapter;
import id.co.alrozo.lib.lib_chart.chart.ChartView;
import id.co.alrozo.lib.lib_chart.chart.activity.SettingIndicatorValueActivity;
import id.co.alrozo.lib.lib_chart.chart.indicators.DefaultIndicatorBoll;
import id.co.alrozo.lib.lib_chart.chart.indicators.IIndicatorSetting;

import app.chart.AppGlobals;
import app.chart.adapter.IndicatorPagerAdapter;
import app.chart3.CandleChartFragment;
import app.chart3.KLineChartFragment;
import app.chart3.ViewBindingFragment;
import app.logs.AppLogger;
import app.market.viewholder.MarketPairViewHolder;
import app.news.ui.NewsAdapter;

import chartbinding.ChartPagerBinding;
import chartbinding.IndicatorSettingBinding;
import chartbinding.KLineChartBinding;

import database.DatabaseNameHolder;

import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import market.MarketResponse2;

import app.model3.PushNotifMonitorModel;
import monitorui.RealtimeActivityBinding;

import news.NewsData;

import prefs.DatabaseHolder;
import database2.PrefsHelper;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Click listener shared by several views; {@code mode} selects the action and
 * {@code target} / {@code listener} carry the objects that action works on.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 7 each have their own action, and any other value falls to
     * the default branch.
     */
    public final int mode;
    /**
     * Cast in onClick to the type the chosen branch expects; a mismatch throws ClassCastException
     * on the first click.
     */
    public final Object target;
    /**
     * Second object, also cast per branch; in several modes it holds a data item, binding or
     * activity rather than a listener.
     */
    public final Object listener;

    /**
     * Arguments are stored positionally: i as mode, obj as target and obj2 as listener.
     */
    public ClickHandler(int i, Object obj, Object obj2) {
        this.mode = i;
        this.target = obj;
        this.listener = obj2;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                {
                    TwoValueAccordion accordion = (TwoValueAccordion) this.target;
                    TwoValueAccordion.TwoValueAccordionListener accordionListener =
                            (TwoValueAccordion.TwoValueAccordionListener) this.listener;
                    // Toggling first means onSelect is handed the accordion already in its new
                    // state.
                    accordion.toggle();
                    accordionListener.onSelect(accordion);
                    return;
                }
            case 1:
                {
                    SortingComponent sortingComponent = (SortingComponent) this.target;
                    View.OnClickListener clickListener = (View.OnClickListener) this.listener;
                    // Cycle NONE -> ASCENDING -> DESCENDING -> NONE
                    if (Objects.equals(sortingComponent.getCurrentState(), "NONE")) {
                        sortingComponent.setCurrentState("ASCENDING");
                    } else if (Objects.equals(sortingComponent.getCurrentState(), "ASCENDING")) {
                        sortingComponent.setCurrentState("DESCENDING");
                    } else {
                        // Any other state, including null or an unknown string, resets to NONE;
                        // Objects.equals returns false for null instead of throwing.
                        sortingComponent.setCurrentState("NONE");
                    }
                    // The icon is updated, and only then is the wrapped listener called, so it can
                    // read the state just set.
                    sortingComponent.updateSortIcon();
                    clickListener.onClick(v);
                    return;
                }
            case 2:
                {
                    MarketPairViewHolder viewHolder = (MarketPairViewHolder) this.target;
                    MarketResponse2 marketResponse = (MarketResponse2) this.listener;
                    Function1<MarketResponse2, Unit> onItemClick = viewHolder.getOnItemClick();
                    // A null callback leaves the click without effect; otherwise the market item
                    // bound at construction is passed in.
                    if (onItemClick != null) {
                        onItemClick.invoke(marketResponse);
                    }
                    return;
                }
            case 3:
                {
                    NewsAdapter newsAdapter = (NewsAdapter) this.target;
                    NewsData data = (NewsData) this.listener;
                    // Hands the NewsData captured at construction to the adapter's current
                    // onItemClick callback.
                    newsAdapter.getOnItemClick().invoke(data);
                    return;
                }
            case 4:
                {
                    RealtimeActivityBinding binding = (RealtimeActivityBinding) this.target;
                    RealtimeActivity activity = (RealtimeActivity) this.listener;
                    // Looks up the log list by the text of the spinner's selected item; a category
                    // with no map entry gives null.
                    ArrayList<String> logs = AppLogger.logsByCategory.get(binding.spinner.getSelectedItem().toString());
                    if (logs != null) {
                        // Clears the stored list in place, so the map keeps the same, now empty,
                        // list for that category.
                        logs.clear();
                    }
                    RecyclerView.Adapter<?> adapter = activity.adapterRealtime;
                    // Runs whether or not a list was found, so the realtime adapter is told its
                    // data changed either way.
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 5:
                {
                    RestMonitorAdapter restAdapter = (RestMonitorAdapter) this.target;
                    PushNotifMonitorModel item = (PushNotifMonitorModel) this.listener;
                    // Forwards the captured monitor item to the adapter's itemClickListener.
                    restAdapter.itemClickListener.onItemClick(item);
                    return;
                }
            case 6:
                {
                    ChartView chartView = (ChartView) this.target;
                    ChartPagerBinding pagerBinding = (ChartPagerBinding) this.listener;
                    // Flips the flag first, so every later read of getShowVolume in this branch
                    // sees the new value.
                    chartView.setShowVolume(!chartView.getShowVolume());
                    IndicatorPagerAdapter pagerAdapter = chartView.getFragmentAdapter();
                    Fragment fragment;
                    // With no pager adapter the fragment stays null, so neither chart branch runs,
                    // but the flag is still saved.
                    if (pagerAdapter != null) {
                        fragment = pagerAdapter.getFragment(pagerBinding.viewPager.getCurrentItem());
                    } else {
                        fragment = null;
                    }
                    // Only these two fragment types get a redraw; any other page on the pager is
                    // left as is.
                    if (fragment instanceof CandleChartFragment) {
                        ViewBindingFragment chartFragment = (CandleChartFragment) fragment;
                        boolean volumeVisible = chartView.getShowVolume();
                        KLineChartView chart = ((KLineChartBinding) chartFragment.getBinding()).kLineChart;
                        if (volumeVisible) {
                            chart.setVolDraw(chart.Q0);
                        } else {
                            chart.l0 = null;
                        }
                        // Then q() runs and invalidate() asks for a redraw, followed by
                        // updateVolumeLabel; the KLineChartFragment branch below repeats the same
                        // steps.
                        chart.q();
                        chart.invalidate();
                        chartView.updateVolumeLabel();
                    } else if (fragment instanceof KLineChartFragment) {
                        ViewBindingFragment chartFragment = (KLineChartFragment) fragment;
                        boolean volumeVisible = chartView.getShowVolume();
                        KLineChartView chart = ((KLineChartBinding) chartFragment.getBinding()).kLineChart;
                        if (volumeVisible) {
                            chart.setVolDraw(chart.Q0);
                        } else {
                            chart.l0 = null;
                        }
                        chart.q();
                        chart.invalidate();
                        chartView.updateVolumeLabel();
                    }
                    // Persist the volume toggle state
                    DatabaseHolder holder = AppGlobals.databaseHolder;
                    // A null databaseHolder skips saving, so the toggle stays only in the chart
                    // view's state.
                    if (holder != null) {
                        boolean volumeVisible = chartView.getShowVolume();
                        // The name holder is built once from holder.name and cached on the holder
                        // for later clicks.
                        if (holder.nameHolder == null) {
                            holder.nameHolder = new DatabaseNameHolder((String) holder.name);
                        }
                        DatabaseNameHolder nameHolder = (DatabaseNameHolder) holder.nameHolder;
                        Context context = AppGlobals.getContext();
                        // Without an app context the value is not written.
                        if (context != null) {
                            // Stored as the text true or false, not as a boolean preference.
                            String value = String.valueOf(volumeVisible);
                            String prefsName = nameHolder.name;
                            try {
                                SharedPreferences.Editor editor = PrefsHelper.Factory.getPreferences(context, prefsName).edit();
                                editor.putString("primary_volume_state", value);
                                editor.apply();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                    return;
                }
            case 7:
                {
                    IndicatorSettingBinding binding = (IndicatorSettingBinding) this.target;
                    SettingIndicatorValueActivity activity = (SettingIndicatorValueActivity) this.listener;
                    IIndicatorSetting setting = SettingIndicatorValueActivity.currentSetting;
                    // With no current setting the click does nothing and the activity stays open.
                    if (setting != null) {
                        // Only a DefaultIndicatorBoll reads period and bandwidth from the two text
                        // fields; other settings keep theirs.
                        if (setting instanceof DefaultIndicatorBoll) {
                            String periodText = binding.etPeriod.getText().toString();
                            DefaultIndicatorBoll boll = (DefaultIndicatorBoll) setting;
                            Integer parsedPeriod;
                            int period;
                            // Empty text, or a null result from StringsKt.toIntOrNull, gives a period of 0.
                            if (periodText.length() != 0 && (parsedPeriod = StringsKt.toIntOrNull(periodText)) != null) {
                                period = parsedPeriod;
                            } else {
                                period = 0;
                            }
                            // Examples: "20" sets 20, while "abc" or "3000000000", which is past
                            // the Int range, both set 0.
                            boll.setPeriod(period);
                            String bandwidthText = binding.etBandwidth.getText().toString();
                            // Empty text, or a null result from StringsKt.toIntOrNull, leaves the bandwidth at 0.
                            int bandwidth = 0;
                            if (bandwidthText.length() != 0) {
                                Integer parsedBandwidth = StringsKt.toIntOrNull(bandwidthText);
                                if (parsedBandwidth != null) {
                                    bandwidth = parsedBandwidth;
                                }
                            }
                            // Parsed the same way as the period: for example "2" sets 2 and a
                            // blank field sets 0.
                            boll.setBandwidth(bandwidth);
                        }
                        // Every setting type takes the adapter's current items before it is
                        // returned.
                        setting.setIndicatorValues(activity.adapter.getItems());
                        // Writes the same object back to the static field, so it stays the current
                        // setting after this activity finishes.
                        SettingIndicatorValueActivity.currentSetting = setting;
                        Intent intent = new Intent();
                        intent.putExtra("indicator_setting", setting);
                        // -1 is Activity.RESULT_OK; the caller receives the setting under the
                        // indicator_setting extra.
                        activity.setResult(-1, intent);
                        // finish comes after setResult, so the result set here is the one returned
                        // to the launching activity.
                        activity.finish();
                    }
                    return;
                }
            default:
                {
                    // Any mode other than 0 to 7 lands here; the media action runs before the
                    // dialog is dismissed.
                    zendesk.commonui.b_2 action = (zendesk.commonui.b_2) this.target;
                    zendesk.commonui.c_2 dialog = (zendesk.commonui.c_2) this.listener;
                    action.onSelectMediaClicked();
                    dialog.dismiss();
                    return;
                }
        }
    }
}
