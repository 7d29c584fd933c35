/*
 * Holds the views of a screen with two buttons and a list under a constraint layout; the
 * constructor stores each reference once and getRoot hands back the layout root for the host to
 * display.
 */
package ui.binding4;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ButtonRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final RecyclerView list;

    public ButtonRecyclerBinding(@NonNull ConstraintLayout root, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull RecyclerView list) {
        // No lookup or check happens here; the references are stored exactly as given.
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
