/*
 * View binding for a news screen rooted in a CoordinatorLayout, holding a button, a floating
 * action button, a content layout, a RecyclerView, a NewsSwipeRefresh, a message text and a
 * ViewStub. Every reference is supplied by the constructor and stays fixed for the life of the
 * binding.
 */
package ui.bindings;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import id.co.alrozo.feature.news.utils.NewsSwipeRefresh;

public final class NewsFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NewsSwipeRefresh swipeRefresh;

  @NonNull
  public final TextView messageText;

  /**
   * A ViewStub replaces itself in the view hierarchy when inflated, so after inflation this
   * reference no longer points at a view in the layout.
   */
  @NonNull
  public final ViewStub emptyStub;

  public NewsFragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull Button actionButton,
      @NonNull FloatingActionButton floatingButton, @NonNull LinearLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull NewsSwipeRefresh swipeRefresh,
      @NonNull TextView messageText, @NonNull ViewStub emptyStub) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.floatingButton = floatingButton;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.messageText = messageText;
    this.emptyStub = emptyStub;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
