/*
 * Holds candlestick entries for a chart and tells registered chart observers when they change.
 * Callers replace the list with setEntries or setData, then call notifyDataChanged or
 * notifyDataSetChanged, which sends a change event when entries exist and an invalidation when the
 * list is empty.
 */
package app.chart4;

import android.database.DataSetObservable;

import com.github.fujianlian.klinechart.KLineEntity;

import java.util.ArrayList;
import java.util.List;

import chart.ChartDataSource;

public final class ChartAdapter implements ChartDataSource {

    public final DataSetObservable observable = new DataSetObservable();
    public ArrayList<KLineEntity> entries;

    {
        entries = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end gives null instead of throwing; a negative position still
        // throws.
        if (position >= entries.size())
            return null;
        return entries.get(position);
    }

    @Override
    public String getDate(int position) {
        // No bounds check here, unlike getItem, so an out-of-range position throws.
        return entries.get(position).Date;
    }

    @Override
    public void registerDataSetObserver(BaseChartView.DataObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(BaseChartView.DataObserver observer) {
        observable.unregisterObserver(observer);
    }

    public void setEntries(List<KLineEntity> entries) {
        // A null or empty list leaves the current entries untouched, so this never clears the
        // chart.
        if (entries == null || entries.isEmpty())
            return;

        this.entries.clear();
        this.entries.addAll(0, entries);
    }

    /** setEntries under the name the indicator loader calls it by. */
    public void setData(List<KLineEntity> entries) {
        setEntries(entries);
    }

    /** notifyDataChanged under the name the indicator loader calls it by. */
    public void notifyDataSetChanged() {
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (getCount() > 0) observable.notifyChanged();
        else observable.notifyInvalidated();
    }

}
