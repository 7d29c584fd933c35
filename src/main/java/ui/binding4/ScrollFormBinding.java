/*
 * Holds an address-style form rooted at a NestedScrollView: five inputs, three section layouts and
 * two texts. The constructor fills final fields once, and a set of getters hands out those same
 * views under layout-id names; each getter returns one field, so the getter name and field name of
 * one view can differ, for example getEtAddress gives nameInput and getEtCity gives emailInput.
 */
package ui.binding4;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final EditText postalInput;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView footerText;

    /**
     * Argument position decides the field: the five EditText and three LinearLayout arguments are
     * interchangeable by type.
     */
    public ScrollFormBinding(@NonNull NestedScrollView scrollView, @NonNull EditText nameInput,
            @NonNull EditText emailInput, @NonNull EditText phoneInput,
            @NonNull EditText addressInput, @NonNull EditText postalInput,
            @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo,
            @NonNull LinearLayout sectionThree, @NonNull TextView headerText,
            @NonNull TextView footerText) {
        this.scrollView = scrollView;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.postalInput = postalInput;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.headerText = headerText;
        this.footerText = footerText;
    }

    // The address form (AddressFragment) reads these views by their layout ids.
    @NonNull
    public EditText getEtAddress() {
        return nameInput;
    }

    @NonNull
    public EditText getEtCity() {
        return emailInput;
    }

    @NonNull
    public EditText getEtCountry() {
        return phoneInput;
    }

    @NonNull
    public EditText getEtPostalCode() {
        return addressInput;
    }

    @NonNull
    public EditText getEtProvince() {
        return postalInput;
    }

    /**
     * Only sectionOne has an id-named getter; sectionTwo and sectionThree are reached through
     * their fields.
     */
    @NonNull
    public LinearLayout getLlAddress() {
        return sectionOne;
    }

    /**
     * headerText is the instruction text here and footerText below is the address label.
     */
    @NonNull
    public TextView getTvInstructionPersonalData() {
        return headerText;
    }

    @NonNull
    public TextView getTvLabelAddress() {
        return footerText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The outer scroll view is the root, so the host attaches it whole.
        return scrollView;
    }
}
