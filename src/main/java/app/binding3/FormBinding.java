/*
 * Holds the views of a form screen laid out in a RelativeLayout: a custom toolbar, an input field,
 * a list, a content container, a button, two images and two texts. Every view is passed in, so the
 * caller's lookups decide which layout IDs the fields stand for. getRoot returns the
 * RelativeLayout.
 */
package app.binding3;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarTextAlign;

public final class FormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button button;

  /**
   * inputField is an EditText, so its current text comes from calling getText on the view; the
   * binding keeps no copy of it.
   */
  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CustomToolbarTextAlign toolbar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * There are ten parameters, several of the same type, so a swapped pair such as firstImage and
   * secondImage still compiles.
   */
  public FormBinding(@NonNull RelativeLayout rootView, @NonNull Button button,
      @NonNull EditText inputField, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView listView, @NonNull CustomToolbarTextAlign toolbar,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.button = button;
    this.inputField = inputField;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.contentLayout = contentLayout;
    this.listView = listView;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
