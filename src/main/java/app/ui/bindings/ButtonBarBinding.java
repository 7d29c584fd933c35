/*
 * View binding that holds a ConstraintLayout root together with two buttons and a linear container
 * inside it. The constructor only stores the views it receives, so whoever builds it must already
 * have found them. getRoot returns the stored root, and getLyAlarm exposes the container under a
 * second name.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final LinearLayout buttonContainer;

    public ButtonBarBinding(@NonNull ConstraintLayout rootView, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull LinearLayout buttonContainer) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonContainer = buttonContainer;
    }

    /** The alarm row under the name the pro market detail reads it by. */
    @NonNull
    public final LinearLayout getLyAlarm() {
        return buttonContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
