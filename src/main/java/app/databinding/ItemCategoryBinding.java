/*
 * Wraps the category chip layout, whose only view is one TextView that serves as both the root and
 * the name label. inflate creates that view and passes it to bind, which builds the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

/**
 * One chip of the order category list (layout item_category), bound by CategoryAdapter: the
 * category's name, which is the row itself.
 */
public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView categoryName;

  public ItemCategoryBinding(@NonNull TextView rootView, @NonNull TextView categoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false, so parent only supplies layout params. The
   * row is added by hand only when asked and a parent exists; with a null parent it comes back
   * unattached.
   */
  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Rejects a null view at once with a NullPointerException that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the root is not a TextView. The same object fills both
    // constructor arguments, so rootView and categoryName are one view.
    TextView categoryName = (TextView) rootView;
    return new ItemCategoryBinding(categoryName, categoryName);
  }
}
