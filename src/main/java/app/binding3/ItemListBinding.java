/*
 * Binds a single-text list item whose root is a LinearLayout. inflate inflates item_list with no
 * parent, finds tvListItem, and returns the binding. If the text view is absent, it throws a
 * NullPointerException naming that id.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;

import app.util.ViewFinder;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvListItem;

  public ItemListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvListItem) {
    this.rootView = rootView;
    this.tvListItem = tvListItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached anywhere. The caller must add it.
    View root = inflater.inflate(R.layout.item_list, null, false);
    int id;
    missingId: {
      id = R.id.tvListItem;
      TextView tvListItem = (TextView) ViewFinder.findChildView(id, root);
      if (tvListItem == null) {
        break missingId;
      }

      // The cast assumes item_list's top element is a LinearLayout.
      return new ItemListBinding((LinearLayout) root, tvListItem);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }


}
