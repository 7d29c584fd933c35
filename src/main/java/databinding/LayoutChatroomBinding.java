package databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import o3.a_2;

/**
 * The views of this part of the screen, looked up by the screen that builds it.
 */
public final class LayoutChatroomBinding implements a_2 {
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
