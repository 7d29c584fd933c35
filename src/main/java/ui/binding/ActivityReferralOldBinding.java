/*
 * Holds fourteen views of a referral screen layout as public final fields. The constructor only
 * stores what the caller passes: it performs no lookup and no check. The caller must therefore
 * find every view itself and pass them in parameter order. getRoot hands back the RelativeLayout
 * root typed as a plain View.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import id.co.alrozo.core.core_common.shared_component.errorpage.ErrorPage;

/**
 * Views of a layout that the screen looks up by id and hands in (see ReferralOldActivity.kt).
 */
public final class ActivityReferralOldBinding implements androidx.viewbinding.ViewBinding {
    /**
     * rootView is public, so callers that need the RelativeLayout type read it here instead of
     * casting getRoot.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button btnCopy;

    @NonNull
    public final Button btnLearnMore;

    /**
     * clError is the shared ErrorPage component. Whatever state it shows is set by the screen, not
     * by this class.
     */
    @NonNull
    public final ErrorPage clError;

    @NonNull
    public final EditText etReferral;

    @NonNull
    public final ImageView ivBack;

    /**
     * llGuide holds a RecyclerView, so its rows appear only once the screen gives it an adapter
     * and a layout manager.
     */
    @NonNull
    public final RecyclerView llGuide;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final TextView tvGuideTitle;

    @NonNull
    public final TextView tvHeading;

    @NonNull
    public final TextView tvSubHeading;

    @NonNull
    public final TextView tvSubNotes;

    public ActivityReferralOldBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar, @NonNull Button btnCopy, @NonNull Button btnLearnMore, @NonNull ErrorPage clError, @NonNull EditText etReferral, @NonNull ImageView ivBack, @NonNull RecyclerView llGuide, @NonNull NestedScrollView nsvContent, @NonNull LinearLayout toolbar, @NonNull TextView tvGuideTitle, @NonNull TextView tvHeading, @NonNull TextView tvSubHeading, @NonNull TextView tvSubNotes) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnCopy = btnCopy;
        this.btnLearnMore = btnLearnMore;
        this.clError = clError;
        this.etReferral = etReferral;
        this.ivBack = ivBack;
        this.llGuide = llGuide;
        this.nsvContent = nsvContent;
        this.toolbar = toolbar;
        this.tvGuideTitle = tvGuideTitle;
        this.tvHeading = tvHeading;
        this.tvSubHeading = tvSubHeading;
        this.tvSubNotes = tvSubNotes;
    }

    /**
     * getRoot declares View as its return type, unlike the rootView field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
