/*
 * Inflates a floating chat layout with a RelativeLayout root and keeps its close button and badge
 * image. inflate checks that four children exist, in the order flButton, ibClose, ivBadge and
 * ivChatRoom, and throws with the first missing ID. Only the close button and the badge reach the
 * binding.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import id.co.alrozo.R;
import app.util.ViewFinder;

public final class FloatingChatBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageView badgeImage;

  public FloatingChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeButton, @NonNull ImageView badgeImage) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.badgeImage = badgeImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingChatBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated without a parent and not attached, so the caller must place the
    // returned root itself.
    View rootView = inflater.inflate(R.layout.floating_chat_room, null, false);
    int id;
    // Leaves the block at the first required child view that is missing.
    missingId: {
      id = R.id.flButton;
      // flButton and, further down, ivChatRoom are looked up so that their absence stops the
      // inflate; the binding has no field for either.
      RelativeLayout flButton = ViewFinder.findView(id, rootView);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.ibClose;
      ImageButton closeButton = ViewFinder.findView(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView badgeImage = ViewFinder.findView(id, rootView);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.ivChatRoom;
      ImageView chatRoomImage = ViewFinder.findView(id, rootView);
      if (chatRoomImage == null) {
        break missingId;
      }

      return new FloatingChatBinding((RelativeLayout) rootView, closeButton, badgeImage);
    }
    // id is the last value assigned before the break. If ivBadge is missing, ivChatRoom is never
    // searched and the message names ivBadge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
