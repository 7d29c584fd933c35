/*
 * Collects the chat room views into final fields set by one constructor call, with the root
 * returned by getRoot. Two views get a second field: the constructor copies its message field
 * argument into messageInput and its web view argument into webView. Each pair is therefore one
 * object, and code may use either name.
 */
package app.binding3;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the chat room screen (activity_chat_room), bound by ChatRoomActivity.inflateBinding.
 * The message field is also reachable as messageInput and the web view as webView.
 */
public final class ChatRoomBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText etSendMessage;

  /**
   * Not a constructor argument: it is filled from etSendMessage, so text read here is the message
   * field's text.
   */
  @NonNull
  public final EditText messageInput;

  @NonNull
  public final ImageButton ibSendChat;

  @NonNull
  public final ImageView ivArrowBack;

  @NonNull
  public final ImageView ivMinimize;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llSendMessage;

  @NonNull
  public final WebView wvChatRoom;

  /**
   * Set from wvChatRoom, so loading a page or running script through either field acts on the same
   * web view.
   */
  @NonNull
  public final WebView webView;

  public ChatRoomBinding(@NonNull RelativeLayout rootView, @NonNull EditText etSendMessage,
      @NonNull ImageButton ibSendChat, @NonNull ImageView ivArrowBack,
      @NonNull ImageView ivMinimize, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llSendMessage, @NonNull WebView wvChatRoom) {
    this.rootView = rootView;
    this.etSendMessage = etSendMessage;
    this.messageInput = etSendMessage;
    this.ibSendChat = ibSendChat;
    this.ivArrowBack = ivArrowBack;
    this.ivMinimize = ivMinimize;
    this.ivRefresh = ivRefresh;
    this.llSendMessage = llSendMessage;
    this.wvChatRoom = wvChatRoom;
    this.webView = wvChatRoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
