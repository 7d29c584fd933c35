package app.ui.root;

import androidx.viewbinding.ViewBinding;

/** A view binding whose root is the screen's or row's top view. */
public interface RootBinding extends ViewBinding {
}
