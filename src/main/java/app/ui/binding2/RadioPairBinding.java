/*
 * Holds two radio buttons with no surrounding layout. The first radio button serves as the root
 * view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RadioPairBinding implements ViewBinding {
    @NonNull
    public final RadioButton firstRadio;
    @NonNull
    public final RadioButton secondRadio;

    public RadioPairBinding(@NonNull RadioButton radioButton, @NonNull RadioButton radioButton2) {
        this.firstRadio = radioButton;
        this.secondRadio = radioButton2;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns firstRadio itself, so the root is one of the two choices and secondRadio is not
        // under it.
        return this.firstRadio;
    }
}
