/*
 * Groups a header's root RelativeLayout with six parts found inside it, two of which are whole
 * nested bindings rather than single views. Nothing here inflates or looks anything up, so whoever
 * calls the constructor must already hold every part; the object only keeps them and returns the
 * root through getRoot.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of this part of the screen, looked up by the screen that builds it.
 */
public final class LayoutHomeHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding, not a view: the chatroom's own views are reached through its fields and
     * its getRoot.
     */
    @NonNull
    public final LayoutChatroomBinding clChatroom;

    @NonNull
    public final RecyclerView gvFeatureIcon;

    @NonNull
    public final ImageView ivAnnouncement;

    @NonNull
    public final LayoutKycContainerBinding llKycLite;

    @NonNull
    public final TextView tvInformation;

    @NonNull
    public final TextView tvOtherFeature;

    public LayoutHomeHeaderBinding(@NonNull RelativeLayout rootView, @NonNull LayoutChatroomBinding clChatroom, @NonNull RecyclerView gvFeatureIcon, @NonNull ImageView ivAnnouncement, @NonNull LayoutKycContainerBinding llKycLite, @NonNull TextView tvInformation, @NonNull TextView tvOtherFeature) {
        this.rootView = rootView;
        this.clChatroom = clChatroom;
        this.gvFeatureIcon = gvFeatureIcon;
        this.ivAnnouncement = ivAnnouncement;
        this.llKycLite = llKycLite;
        this.tvInformation = tvInformation;
        this.tvOtherFeature = tvOtherFeature;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
