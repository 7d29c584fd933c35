/*
 * Holds the views of a scrolling detail screen, all built from views the caller has already found:
 * a root ConstraintLayout, two buttons, two texts, an accordion list, a scroll view, a toolbar and
 * a nested ButtonRowBinding. The named getters return the same field objects under other names, so
 * both spellings reach one view. getRoot returns the root ConstraintLayout.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.feature.wallet_idr.ui.component.accordion.CustomAccordions;

import androidx.viewbinding.ViewBinding;

public final class AccordionDetailBinding implements ViewBinding {
    @NonNull
    public final CustomAccordions accordions;
    @NonNull
    public final Button firstButton;
    @NonNull
    public final TextView firstText;
    /**
     * A whole nested binding rather than a view; getErrorLayout hands out this object, and its
     * getBtnTryAgain gives that panel's button.
     */
    @NonNull
    public final ButtonRowBinding infoPanel;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Button secondButton;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final CustomToolbarTextAlign toolbar;

    /**
     * The argument order is not the field order. It runs root, first button, second button,
     * accordions, panel, scroll view, toolbar, first text, second text. The two Buttons share a
     * type, and so do the two TextViews, so swapping either pair still compiles but swaps what
     * getBtPaymentConfirm and getBtPaymentPendingList, or getTvLabelInstruction and getTvNotes,
     * return.
     */
    public AccordionDetailBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull Button button2, @NonNull CustomAccordions customAccordions, @NonNull ButtonRowBinding buttonRowBinding, @NonNull ScrollView scrollView2, @NonNull CustomToolbarTextAlign customToolbarTextAlign, @NonNull TextView textView, @NonNull TextView textView2) {
        this.root = constraintLayout;
        this.firstButton = button;
        this.secondButton = button2;
        this.accordions = customAccordions;
        this.infoPanel = buttonRowBinding;
        this.scrollView = scrollView2;
        this.toolbar = customToolbarTextAlign;
        this.firstText = textView;
        this.secondText = textView2;
    }

    // The deposit pending detail's names for the same views.

    @NonNull
    public final Button getBtPaymentConfirm() {
        // Returns firstButton, the constructor's second argument.
        return this.firstButton;
    }

    @NonNull
    public final Button getBtPaymentPendingList() {
        return this.secondButton;
    }

    @NonNull
    public final CustomAccordions getCaInstruction() {
        return this.accordions;
    }

    /**
     * Returns a ButtonRowBinding, not a View; callers take its getRoot to show or hide the panel.
     */
    @NonNull
    public final ButtonRowBinding getErrorLayout() {
        return this.infoPanel;
    }

    @NonNull
    public final ScrollView getSvContent() {
        return this.scrollView;
    }

    @NonNull
    public final TextView getTvLabelInstruction() {
        return this.firstText;
    }

    @NonNull
    public final TextView getTvNotes() {
        return this.secondText;
    }

    /**
     * Returns the constructor's first argument.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
