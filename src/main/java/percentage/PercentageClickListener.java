/*
 * Click handler for one option in a row of percentage options, shared by two component types that
 * follow the same steps. On a click it hands the data list back to the component, clears the
 * selection of the previously chosen option view and flips this option's selected state. When the
 * option ends up selected, it records its position as the component's selectedIndex and gives it
 * the selected background and text color. The component's selectedIndex and percentageViews are
 * the state shared by all options of a row, and percentageIndex goes to the callback after every
 * click.
 */
package percentage;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.binding3.TextPairBinding2;
import app.listener.ValueListener;
import app.util.ViewUtilsKt;
import binding.TextPairBinding;

import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.trade.PercentageComponent;
import id.co.alrozo.usstock.common.component.asset_percentage.StockPercentageComponent;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

// Selects a percentage option of a PercentageComponent (kind 0) or of a StockPercentageComponent (any other kind)
public final class PercentageClickListener implements View.OnClickListener {

    public final int kind;
    public final Object callback;
    /**
     * position indexes the component's percentageViews and becomes selectedIndex; percentageIndex
     * is only passed to the callback.
     */
    public final int position;
    public final ViewBinding itemBinding;
    public final List data;
    public final LinearLayout parent;
    public final int percentageIndex;

    public PercentageClickListener(LinearLayout parent, List data, ViewBinding itemBinding, int position, Object callback, int percentageIndex, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.data = data;
        this.itemBinding = itemBinding;
        this.position = position;
        this.callback = callback;
        this.percentageIndex = percentageIndex;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            PercentageComponent percentageComponent = (PercentageComponent) parent;
            TextPairBinding2 itemBinding = (TextPairBinding2) this.itemBinding;
            PercentageComponent.PercentageSelectionListener percentageComponentCallback = (PercentageComponent.PercentageSelectionListener) callback;
            Intrinsics.checkNotNullParameter(percentageComponent, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(itemBinding, "$itemBinding");
            Intrinsics.checkNotNullParameter(percentageComponentCallback, "$percentageComponentCallback");
            percentageComponent.setPercentages(data);
            // -1 means no option has been chosen yet, so there is no previous view to clear.
            if (percentageComponent.selectedIndex != -1) {
                TextView textView = (TextView) percentageComponent.percentageViews.get(percentageComponent.selectedIndex);
                textView.setSelected(false);
            }
            // Toggles rather than sets, so the outcome depends on this view's state after the
            // previous option was cleared.
            itemBinding.secondText.setSelected(!itemBinding.secondText.isSelected());

            if (itemBinding.secondText.isSelected()) {
                // selectedIndex changes only when the option ends selected; if it ends unselected,
                // the old index stays.
                percentageComponent.selectedIndex = position;
                TextView textView2 = itemBinding.secondText;
                // In kind 0 the selected look is fixed: a blue outlined background and the theme's
                // strong blue text color.
                textView2.setBackgroundResource(R.drawable.bg_rounded_16_outline_strong_blue);
                Context context2 = textView2.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                textView2.setTextColor(ViewUtilsKt.resolveThemeColor(R.attr.design_system_strong_blue, context2));
            }
            itemBinding.secondText.isSelected();
            // Runs whether the option ended selected or not.
            percentageComponentCallback.onPercentageSelected(percentageIndex);
        } else {
            StockPercentageComponent percentageComponent = (StockPercentageComponent) parent;
            TextPairBinding itemBinding = (TextPairBinding) this.itemBinding;
            ValueListener percentageComponentCallback = (ValueListener) callback;
            Intrinsics.checkNotNullParameter(percentageComponent, "this$0");
            Intrinsics.checkNotNullParameter(data, "$data");
            Intrinsics.checkNotNullParameter(itemBinding, "$itemBinding");
            Intrinsics.checkNotNullParameter(percentageComponentCallback, "$percentageComponentCallback");
            percentageComponent.setPercentages(data);
            if (percentageComponent.selectedIndex != -1) {
                TextView textView = (TextView) percentageComponent.percentageViews.get(percentageComponent.selectedIndex);
                textView.setSelected(false);
            }
            itemBinding.subtitleText.setSelected(!itemBinding.subtitleText.isSelected());

            if (itemBinding.subtitleText.isSelected()) {
                percentageComponent.selectedIndex = position;
                TextView textView2 = itemBinding.subtitleText;
                Context context2 = textView2.getContext();
                // The background id defaults to 0, which setBackgroundResource treats as removing
                // the background, when the view has no context.
                int i = 0;
                int attr = percentageComponent.selectorStyle.getBackgroundAttr();
                if (context2 != null) {
                    // Resolves the selector style's background attribute against the current theme
                    // to a drawable resource id, with -1 when the attribute holds none.
                    TypedArray ta = context2.getTheme().obtainStyledAttributes(new int[]{attr});
                    Intrinsics.checkNotNullExpressionValue(ta, "context.theme.obtainStyl…butes(intArrayOf(attrId))");
                    i = ta.getResourceId(0, -1);
                    // A TypedArray must be recycled once its value has been read.
                    ta.recycle();
                }
                textView2.setBackgroundResource(i);
                Context context3 = textView2.getContext();
                Intrinsics.checkNotNullExpressionValue(context3, "context");
                // resolves current theme color from resource to color code
                textView2.setTextColor(ViewUtilsKt.resolveThemeColor(percentageComponent.selectorStyle.getTextColorAttr(), context3));
            }
            itemBinding.subtitleText.isSelected();
            // As in kind 0, the callback runs after every click with percentageIndex.
            percentageComponentCallback.onValueChanged(percentageIndex);
        }
    }
}
