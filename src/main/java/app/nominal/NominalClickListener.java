/*
 * Click handler for one nominal suggestion item, bound with that item's binding, position and
 * nominal text. Each click restyles all items and clears the component's previously selected view.
 * It then toggles the clicked text view and, when that leaves it selected, highlights it and
 * stores its position in the component's shared selectedIndex. Finally it reports the nominal to
 * the callback.
 */
package app.nominal;

import app.util.ViewUtilsKt;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import databinding.ComponentNominalSuggestionItemBinding;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.dca.NominalSuggestionComponent;

import java.util.List;

public final class NominalClickListener implements View.OnClickListener {

    public final NominalSuggestionComponent component;

    public final List data;

    public final ComponentNominalSuggestionItemBinding itemBinding;

    public final int position;

    public final NominalSuggestionComponent.NominalComponentCallback callback;

    public final String nominal;

    @Override
    public final void onClick(View v) {
        NominalSuggestionComponent component = this.component;
        List data = this.data;
        ComponentNominalSuggestionItemBinding itemBinding = this.itemBinding;
        int position = this.position;
        NominalSuggestionComponent.NominalComponentCallback callback = this.callback;
        String nominal = this.nominal;
        int defaultIndex = NominalSuggestionComponent.DEFAULT_INDEX;
        // Runs before any selection change, so the highlight applied below comes after this
        // restyling.
        component.styleItems(data);
        // Clear the previously selected item before toggling the clicked one
        int selectedIndex = component.selectedIndex;
        // A value of -1 means nothing is selected yet, so there is no view to clear.
        if (selectedIndex != -1) {
            ((TextView) component.itemViews.get(selectedIndex)).setSelected(false);
        }

        TextView valueText = itemBinding.textView;
        valueText.setSelected(!valueText.isSelected());

        // Deselecting leaves selectedIndex at its old position. For example, position 2 clicked
        // twice toggles off and still stores 2.
        if (itemBinding.textView.isSelected()) {
            component.selectedIndex = position;
            TextView valueText2 = itemBinding.textView;
            valueText2.setBackgroundResource(R.drawable.bg_rounded_16_outline_strong_blue);
            Context context = valueText2.getContext();
            valueText2.setTextColor(ViewUtilsKt.resolveThemeColor(R.attr.design_system_strong_blue, context));
            // Re-lays out the view after its background and text colour change.
            valueText2.requestLayout();
        }

        itemBinding.textView.isSelected();

        // The callback fires on every click, whether the item ended up selected or not.
        callback.onSuggestionSelected(nominal);
    }

    public NominalClickListener(NominalSuggestionComponent component, List data, ComponentNominalSuggestionItemBinding itemBinding, int position, NominalSuggestionComponent.NominalComponentCallback callback, String nominal) {
        this.component = component;
        this.data = data;
        this.itemBinding = itemBinding;
        this.position = position;
        this.callback = callback;
        this.nominal = nominal;
    }
}
