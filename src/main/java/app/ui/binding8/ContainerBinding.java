/*
 * Wraps a fragment container view as a ViewBinding whose root is that container.
 */
package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
    @NonNull
    public final FragmentContainerView container;

    public ContainerBinding(@NonNull FragmentContainerView fragmentContainerView) {
        this.container = fragmentContainerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the container object given to the constructor, unchanged.
        return container;
    }
}
