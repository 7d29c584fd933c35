/*
 * Holds typed references to a bar layout's views: a root LinearLayout, three buttons and an inner
 * LinearLayout container, all non-null and fixed once built. getRoot returns rootView, which is
 * what ViewBinding requires, so callers attach the whole bar through it.
 */
package app.buttons;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ButtonBarBinding implements ViewBinding {
    
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final Button primaryButton;
    
    @NonNull
    public final Button secondaryButton;
    
    @NonNull
    public final Button tertiaryButton;
    
    @NonNull
    public final LinearLayout buttonContainer;
    
    /**
     * Assigns each argument unchanged, with no lookup or check here, so the caller must pass views
     * taken from the same inflated layout.
     */
    public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull Button primaryButton, @NonNull Button secondaryButton, @NonNull Button tertiaryButton, @NonNull LinearLayout buttonContainer) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.buttonContainer = buttonContainer;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
