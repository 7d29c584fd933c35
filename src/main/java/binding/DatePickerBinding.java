/*
 * Binds the date_picker_view layout: the start and end date inputs, the error label under each,
 * the separator between them and the row that holds the end date. inflate creates the layout from
 * an inflater and passes its root to bind. bind looks up the six views under that root in a fixed
 * order, then either returns them together or throws, naming the first one that is absent. The
 * root is kept as a plain View, so a root of any type is accepted.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util.ViewFinder;
import id.co.alrozo.R;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the layout date_picker_view: the root and the views the screen looks up.
 */
public final class DatePickerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EditText etEndDate;

    @NonNull
    public final EditText etStartDate;

    @NonNull
    public final LinearLayout llEndDate;

    @NonNull
    public final TextView tvEndDateErrorInfo;

    @NonNull
    public final TextView tvSeparatorDate;

    @NonNull
    public final TextView tvStartDateErrorInfo;

    public DatePickerBinding(@NonNull View rootView, @NonNull EditText etEndDate, @NonNull EditText etStartDate, @NonNull LinearLayout llEndDate, @NonNull TextView tvEndDateErrorInfo, @NonNull TextView tvSeparatorDate, @NonNull TextView tvStartDateErrorInfo) {
        this.rootView = rootView;
        this.etEndDate = etEndDate;
        this.etStartDate = etStartDate;
        this.llEndDate = llEndDate;
        this.tvEndDateErrorInfo = tvEndDateErrorInfo;
        this.tvSeparatorDate = tvSeparatorDate;
        this.tvStartDateErrorInfo = tvStartDateErrorInfo;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate returns the layout root itself, which bind needs, while the
        // parent still supplies its layout params. A null parent is allowed only when
        // attachToParent is false, since addView runs on it otherwise.
        View root = inflater.inflate(R.layout.date_picker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static DatePickerBinding bind(@NonNull View rootView) {
        // Each step stores its id here before looking it up, so a break leaves the id of the view
        // that was not found. For example, if etEndDate and etStartDate are found but llEndDate is
        // missing, the message names llEndDate and the three text views are not looked up.
        int id = 0;
        missingId: {
            id = R.id.etEndDate;
            EditText etEndDate = ViewFinder.findView(id, rootView);
            if (etEndDate == null) {
                break missingId;
            }
            id = R.id.etStartDate;
            EditText etStartDate = ViewFinder.findView(id, rootView);
            if (etStartDate == null) {
                break missingId;
            }
            id = R.id.llEndDate;
            LinearLayout llEndDate = ViewFinder.findView(id, rootView);
            if (llEndDate == null) {
                break missingId;
            }
            id = R.id.tvEndDateErrorInfo;
            TextView tvEndDateErrorInfo = ViewFinder.findView(id, rootView);
            if (tvEndDateErrorInfo == null) {
                break missingId;
            }
            id = R.id.tvSeparatorDate;
            TextView tvSeparatorDate = ViewFinder.findView(id, rootView);
            if (tvSeparatorDate == null) {
                break missingId;
            }
            id = R.id.tvStartDateErrorInfo;
            TextView tvStartDateErrorInfo = ViewFinder.findView(id, rootView);
            if (tvStartDateErrorInfo == null) {
                break missingId;
            }
            // Unlike the other bindings, the root's type is not checked here; the cast to View
            // cannot fail.
            return new DatePickerBinding((View) rootView, etEndDate, etStartDate, llEndDate, tvEndDateErrorInfo, tvSeparatorDate, tvStartDateErrorInfo);
        }
        // Only a break reaches this line; the resource name makes the missing view recognisable in
        // the crash message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
