/*
 * Holds a scrolling block of an accordion list, two texts and a button. The root is a
 * NestedScrollView, so the whole block scrolls as one, and every view is supplied to the
 * constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import id.co.alrozo.feature.wallet_idr.ui.component.accordion.CustomAccordions;

import androidx.viewbinding.ViewBinding;

public final class AccordionScrollBinding implements ViewBinding {
    @NonNull
    public final CustomAccordions accordions;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final NestedScrollView scrollRoot;

    /**
     * The first argument becomes the root; the two TextViews fill firstText, then secondText, in
     * the order given.
     */
    public AccordionScrollBinding(@NonNull NestedScrollView nestedScrollView, @NonNull Button button, @NonNull CustomAccordions customAccordions, @NonNull TextView textView, @NonNull TextView textView2) {
        this.scrollRoot = nestedScrollView;
        this.button = button;
        this.accordions = customAccordions;
        this.firstText = textView;
        this.secondText = textView2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.scrollRoot;
    }
}
