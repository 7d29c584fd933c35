package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of this part of the screen, looked up by the screen that builds it.
 */
public final class LayoutChatroomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clChatroom;

    public LayoutChatroomBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clChatroom) {
        this.rootView = rootView;
        this.clChatroom = clChatroom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
