/*
 * Holds a LinearLayout root and an inner LinearLayout panel, with the root passed first.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class DualPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout panel;
    @NonNull
    public final LinearLayout root;

    /**
     * Both arguments share a type, so swapping them swaps root and panel.
     */
    public DualPanelBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.panel = linearLayout2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }
}
