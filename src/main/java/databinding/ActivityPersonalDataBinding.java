/*
 * Binds the activity_personal_data view tree to typed fields: a LinearLayout root, a
 * CustomToolbarStepProgress, four tabs each made of a LinearLayout, a TextView and a View, a
 * ViewPager2 and a Button. The inflate overloads create the tree and hand it to bind, which
 * resolves all fifteen children by id in field order. It returns a binding only if each child was
 * found; otherwise it throws NullPointerException naming the first missing id. The fields are
 * final and set once, so the instance is a fixed set of references to views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import app.util.ViewFinder;
import id.co.alrozo.R;
import id.co.alrozo.core.core_common.shared_component.toolbar.CustomToolbarStepProgress;

/**
 * Views of the layout activity_personal_data (the KYC step-two screen): the stepper, the four
 * tabs (personal, address, relation, financial) with their labels and underlines, the pager and
 * the next button.
 */
public final class ActivityPersonalDataBinding implements ViewBinding {
    /**
     * Exposed by getRoot as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * A custom step-progress toolbar; bind only finds it and does not set any step.
     */
    @NonNull
    public final CustomToolbarStepProgress stepper;

    /**
     * Every tab follows one pattern of container, label and underline View. bind checks them in
     * that order, tab by tab, so a missing tvPersonal is reported before anything from the other
     * tabs.
     */
    @NonNull
    public final LinearLayout llPersonal;

    @NonNull
    public final TextView tvPersonal;

    @NonNull
    public final View vPersonal;

    @NonNull
    public final LinearLayout llAlamat;

    @NonNull
    public final TextView tvAlamat;

    @NonNull
    public final View vAlamat;

    @NonNull
    public final LinearLayout llRelasi;

    @NonNull
    public final TextView tvRelasi;

    @NonNull
    public final View vRelasi;

    @NonNull
    public final LinearLayout llFinansial;

    @NonNull
    public final TextView tvFinansial;

    @NonNull
    public final View vFinansial;

    /**
     * Checked after all four tabs; a tree missing only the pager reports R.id.viewPager.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Last lookup; reaching it means the stepper, the twelve tab views and the pager were all
     * found.
     */
    @NonNull
    public final Button btNext;

    /**
     * Sixteen positional arguments with no checks; the tab TextViews and Views share types, so
     * passing tvAlamat where tvPersonal belongs compiles and binds the wrong label.
     */
    public ActivityPersonalDataBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarStepProgress stepper, @NonNull LinearLayout llPersonal, @NonNull TextView tvPersonal, @NonNull View vPersonal, @NonNull LinearLayout llAlamat, @NonNull TextView tvAlamat, @NonNull View vAlamat, @NonNull LinearLayout llRelasi, @NonNull TextView tvRelasi, @NonNull View vRelasi, @NonNull LinearLayout llFinansial, @NonNull TextView tvFinansial, @NonNull View vFinansial, @NonNull ViewPager2 viewPager, @NonNull Button btNext) {
        this.rootView = rootView;
        this.stepper = stepper;
        this.llPersonal = llPersonal;
        this.tvPersonal = tvPersonal;
        this.vPersonal = vPersonal;
        this.llAlamat = llAlamat;
        this.tvAlamat = tvAlamat;
        this.vAlamat = vAlamat;
        this.llRelasi = llRelasi;
        this.tvRelasi = tvRelasi;
        this.vRelasi = vRelasi;
        this.llFinansial = llFinansial;
        this.tvFinansial = tvFinansial;
        this.vFinansial = vFinansial;
        this.viewPager = viewPager;
        this.btNext = btNext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonalDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached; a true attachToParent adds the root to parent by hand and needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static ActivityPersonalDataBinding bind(@NonNull View rootView) {
        // The starting 0 is replaced before the first break, so the message always names one of
        // the ids looked up below.
        int id = 0;
        missingId: {
            id = R.id.stepper;
            CustomToolbarStepProgress stepper = ViewFinder.findView(id, rootView);
            if (stepper == null) {
                break missingId;
            }
            id = R.id.llPersonal;
            LinearLayout llPersonal = ViewFinder.findView(id, rootView);
            if (llPersonal == null) {
                break missingId;
            }
            id = R.id.tvPersonal;
            TextView tvPersonal = ViewFinder.findView(id, rootView);
            if (tvPersonal == null) {
                break missingId;
            }
            id = R.id.vPersonal;
            View vPersonal = ViewFinder.findView(id, rootView);
            if (vPersonal == null) {
                break missingId;
            }
            id = R.id.llAlamat;
            LinearLayout llAlamat = ViewFinder.findView(id, rootView);
            if (llAlamat == null) {
                break missingId;
            }
            id = R.id.tvAlamat;
            TextView tvAlamat = ViewFinder.findView(id, rootView);
            if (tvAlamat == null) {
                break missingId;
            }
            id = R.id.vAlamat;
            View vAlamat = ViewFinder.findView(id, rootView);
            if (vAlamat == null) {
                break missingId;
            }
            id = R.id.llRelasi;
            LinearLayout llRelasi = ViewFinder.findView(id, rootView);
            if (llRelasi == null) {
                break missingId;
            }
            id = R.id.tvRelasi;
            TextView tvRelasi = ViewFinder.findView(id, rootView);
            if (tvRelasi == null) {
                break missingId;
            }
            id = R.id.vRelasi;
            View vRelasi = ViewFinder.findView(id, rootView);
            if (vRelasi == null) {
                break missingId;
            }
            id = R.id.llFinansial;
            LinearLayout llFinansial = ViewFinder.findView(id, rootView);
            if (llFinansial == null) {
                break missingId;
            }
            id = R.id.tvFinansial;
            TextView tvFinansial = ViewFinder.findView(id, rootView);
            if (tvFinansial == null) {
                break missingId;
            }
            id = R.id.vFinansial;
            View vFinansial = ViewFinder.findView(id, rootView);
            if (vFinansial == null) {
                break missingId;
            }
            id = R.id.viewPager;
            ViewPager2 viewPager = ViewFinder.findView(id, rootView);
            if (viewPager == null) {
                break missingId;
            }
            id = R.id.btNext;
            Button btNext = ViewFinder.findView(id, rootView);
            if (btNext == null) {
                break missingId;
            }
            // Reached when all fifteen lookups are non-null; the cast throws ClassCastException if
            // the root passed in is not a LinearLayout.
            return new ActivityPersonalDataBinding((LinearLayout) rootView, stepper, llPersonal, tvPersonal, vPersonal, llAlamat, tvAlamat, vAlamat, llRelasi, tvRelasi, vRelasi, llFinansial, tvFinansial, vFinansial, viewPager, btNext);
        }
        // The resource name comes from getResourceName, which throws Resources.NotFoundException
        // for an id these resources do not define.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
