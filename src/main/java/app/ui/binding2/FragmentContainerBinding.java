/*
 * Wraps a single FragmentContainerView that is both the only field and the root. A fragment placed
 * into it shows as this binding's whole content.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;

    public FragmentContainerBinding(@NonNull FragmentContainerView fragmentContainerView) {
        this.fragmentContainer = fragmentContainerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same object as fragmentContainer.
        return this.fragmentContainer;
    }
}
