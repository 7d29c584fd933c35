/*
 * Holds the views of a form: two EditTexts, a CheckBox, a Button and a TextView, together with a
 * CustomSwipeRefreshLayout and a toolbar, under a ConstraintLayout root. All are final and
 * assigned once, so code reading the form sees the same view objects for the binding's lifetime,
 * and getRoot returns the ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.swiperefresh.CustomSwipeRefreshLayout;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class CheckFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText editText1;

    @NonNull
    public final EditText editText2;

    @NonNull
    public final CustomSwipeRefreshLayout refreshLayout;

    @NonNull
    public final CustomToolbarTextAlign toolbar;

    @NonNull
    public final TextView textView;

    /**
     * The parameter order differs from the field order: refreshLayout comes third, before
     * editText1 and editText2. The two EditTexts are told apart only by position, so follow this
     * signature, not the field list.
     */
    public CheckFormBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Button button,
        @NonNull CheckBox checkBox,
        @NonNull CustomSwipeRefreshLayout refreshLayout,
        @NonNull EditText editText1,
        @NonNull EditText editText2,
        @NonNull CustomToolbarTextAlign toolbar,
        @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.button = button;
        this.checkBox = checkBox;
        this.refreshLayout = refreshLayout;
        this.editText1 = editText1;
        this.editText2 = editText2;
        this.toolbar = toolbar;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
