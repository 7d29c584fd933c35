package id.co.alrozo.ui.main.account.profile.change_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the address: a province, then a city of it, picked from the backend's lists and the address sent; the form needs both. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAddressActiviyTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    @Test
    public void aProvinceThenACityArePickedAndTheAddressIsSent() throws Exception {
        Taps.signIn();
        ChangeAddressActiviy activity = Robolectric.buildActivity(ChangeAddressActiviy.class).setup().get();
        Taps.click(activity.tvProvince);
        // general/province, then general/city of the picked province, answered on OkHttp's threads.
        Taps.pick(activity, "Jawa Barat");
        assertEquals("Jawa Barat", activity.tvProvince.getText().toString());
        Taps.click(activity.tvCity);
        assertEquals("32", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("KEY_NAME_PROVINCE_ID"));
        Taps.pick(activity, "Kota Bandung");
        assertEquals("Kota Bandung", activity.tvCity.getText().toString());

        activity.etNewAddress.setText("Jl. Merdeka 1");
        activity.etPostCode.setText("40111");
        ((EditText) activity.twoFactorField.getChildAt(1)).setText("123456");
        Taps.click(activity.findViewById(R.id.btSave));
        // profile/edit-profile is answered on OkHttp's threads.
        assertTrue("the address was not sent", Taps.await(activity::isFinishing));
        assertEquals(activity.getString(R.string.success_edit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAProvinceNeitherTheCityNorTheFormGoesOn() {
        ChangeAddressActiviy activity = Robolectric.buildActivity(ChangeAddressActiviy.class).setup().get();
        Taps.click(activity.tvCity);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.select_city_error), ShadowToast.getTextOfLatestToast());

        activity.etNewAddress.setText("Jl. Merdeka 1");
        activity.etPostCode.setText("40111");
        ((EditText) activity.twoFactorField.getChildAt(1)).setText("123456");
        Taps.click(activity.findViewById(R.id.btSave));
        assertEquals(activity.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
    }
}
