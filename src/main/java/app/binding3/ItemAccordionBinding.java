/*
 * Keeps the views of one accordion item in final fields set once by the constructor, and returns
 * the root LinearLayout from getRoot. It holds no expanded or collapsed state, so whatever shows
 * or hides the content must track that itself.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of an accordion item (component_item_accordion), bound by ItemAccordion; the root is also
 * the container.
 */
public final class ItemAccordionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout header;

  /**
   * A separate argument from rootView, so it is the root only if the caller passes the same
   * LinearLayout for both.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView singleNote;

  @NonNull
  public final TextView title;

  /**
   * Typed as a plain View, so only generic calls such as visibility or background apply to it.
   */
  @NonNull
  public final View divider;

  public ItemAccordionBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull LinearLayout content, @NonNull LinearLayout header, @NonNull LinearLayout container, @NonNull TextView contentText, @NonNull TextView singleNote, @NonNull TextView title, @NonNull View divider) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.header = header;
    this.container = container;
    this.contentText = contentText;
    this.singleNote = singleNote;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
