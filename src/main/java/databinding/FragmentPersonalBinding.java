/*
 * Binds the personal-data form layout, rooted in a NestedScrollView, to six EditText fields, a
 * LinearLayout and an instruction TextView. The inflate overloads create the layout and defer to
 * bind, which resolves all eight views in a fixed order before constructing the holder. The holder
 * keeps references only and no form state, so whatever is typed stays in the EditText views
 * themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import app.util.ViewFinder;
import id.co.alrozo.R;

/**
 * Views of the layout fragment_personal: the root and the views the screen looks up.
 */
public final class FragmentPersonalBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Birth date and gender are plain EditText fields; this class sets no input type, mask or
     * listener on any field, so no format is enforced here.
     */
    @NonNull
    public final EditText etBirthDate;

    @NonNull
    public final EditText etBirthPlace;

    @NonNull
    public final EditText etFullName;

    @NonNull
    public final EditText etGender;

    @NonNull
    public final EditText etMothersName;

    @NonNull
    public final EditText etProfession;

    @NonNull
    public final LinearLayout llPersonalData;

    @NonNull
    public final TextView tvInstructionPersonalData;

    /**
     * Parameters follow field order, and bind passes them in the same order; since six are
     * EditText, swapping two arguments would still compile and silently bind each field to the
     * other's view.
     */
    public FragmentPersonalBinding(@NonNull NestedScrollView rootView, @NonNull EditText etBirthDate, @NonNull EditText etBirthPlace, @NonNull EditText etFullName, @NonNull EditText etGender, @NonNull EditText etMothersName, @NonNull EditText etProfession, @NonNull LinearLayout llPersonalData, @NonNull TextView tvInstructionPersonalData) {
        this.rootView = rootView;
        this.etBirthDate = etBirthDate;
        this.etBirthPlace = etBirthPlace;
        this.etFullName = etFullName;
        this.etGender = etGender;
        this.etMothersName = etMothersName;
        this.etProfession = etProfession;
        this.llPersonalData = llPersonalData;
        this.tvInstructionPersonalData = tvInstructionPersonalData;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root; adding it to parent
        // afterwards keeps that return value in both cases.
        View root = inflater.inflate(R.layout.fragment_personal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks up each view; a missing one throws, naming its id. */
    @NonNull
    public static FragmentPersonalBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; if etGender is missing, for example, the labeled block
        // is left there and the message names etGender, not later fields.
        int id = 0;
        missingId: {
            id = R.id.etBirthDate;
            EditText etBirthDate = ViewFinder.findView(id, rootView);
            if (etBirthDate == null) {
                break missingId;
            }
            id = R.id.etBirthPlace;
            EditText etBirthPlace = ViewFinder.findView(id, rootView);
            if (etBirthPlace == null) {
                break missingId;
            }
            id = R.id.etFullName;
            EditText etFullName = ViewFinder.findView(id, rootView);
            if (etFullName == null) {
                break missingId;
            }
            id = R.id.etGender;
            EditText etGender = ViewFinder.findView(id, rootView);
            if (etGender == null) {
                break missingId;
            }
            id = R.id.etMothersName;
            EditText etMothersName = ViewFinder.findView(id, rootView);
            if (etMothersName == null) {
                break missingId;
            }
            id = R.id.etProfession;
            EditText etProfession = ViewFinder.findView(id, rootView);
            if (etProfession == null) {
                break missingId;
            }
            id = R.id.llPersonalData;
            LinearLayout llPersonalData = ViewFinder.findView(id, rootView);
            if (llPersonalData == null) {
                break missingId;
            }
            id = R.id.tvInstructionPersonalData;
            TextView tvInstructionPersonalData = ViewFinder.findView(id, rootView);
            if (tvInstructionPersonalData == null) {
                break missingId;
            }
            // The root is cast only here, after all eight lookups; a root of another type would
            // therefore pass every lookup and then throw ClassCastException.
            return new FragmentPersonalBinding((NestedScrollView) rootView, etBirthDate, etBirthPlace, etFullName, etGender, etMothersName, etProfession, llPersonalData, tvInstructionPersonalData);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
