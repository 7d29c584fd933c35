/*
 * Binds a ConstraintLayout with three TextViews known only by position as firstText, secondText
 * and thirdText, with getRoot returning the layout.
 */
package app.portfolio.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PortfolioSummaryBinding implements ViewBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * All three text parameters share one type, so passing them in another order compiles and puts
     * text in the wrong view.
     */
    public PortfolioSummaryBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = constraintLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
