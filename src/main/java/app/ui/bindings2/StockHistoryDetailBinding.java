/*
 * Keeps references to a history detail screen: a toolbar, a CustomHistoryDetailComponent and five
 * TextViews, under a ConstraintLayout root that getRoot returns.
 */
package app.ui.bindings2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;
import id.co.alrozo.usstock.history.custom.CustomHistoryDetailComponent;

import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once in the constructor, so an instance always points at the same
 * views.
 */
public final class StockHistoryDetailBinding
        implements ViewBinding {
    @NonNull
    public final CustomHistoryDetailComponent detailComponent;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView fifthText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final CustomToolbarTextAlign toolbar;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The five TextViews are taken first to fifth in this order, unlike their declaration order.
     * Because they share a type, a swapped argument compiles and silently points a field at the
     * wrong view.
     */
    public StockHistoryDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomToolbarTextAlign toolbar,
            @NonNull CustomHistoryDetailComponent detailComponent,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText,
            @NonNull TextView fifthText) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.detailComponent = detailComponent;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
