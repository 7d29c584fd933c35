/*
 * View binding holder for a layout with a toolbar, one button, and title and message texts under a
 * constraint layout root. The constructor only stores the views it is given, and getRoot returns
 * the root; no view lookup happens here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

import androidx.viewbinding.ViewBinding;

public final class ButtonsToolbarBinding implements ViewBinding {
    @NonNull
    public final Button btnFirst;
    @NonNull
    public final CustomToolbarTextAlign customToolbarTextAlign;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final ConstraintLayout rootView;
    
    /**
     * The argument order differs from the field order: the button comes first, then the title and
     * the message, then the root, and the toolbar comes last, so callers must pass the title
     * before the message.
     */
    public ButtonsToolbarBinding(@NonNull Button button, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ConstraintLayout view, @NonNull CustomToolbarTextAlign customToolbarTextAlign2) {
        this.rootView = view;
        this.btnFirst = button;
        this.customToolbarTextAlign = customToolbarTextAlign2;
        this.tvTitle = textView;
        this.tvMessage = textView2;
    }
    
    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
