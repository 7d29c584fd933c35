package id.co.alrozo.ui.main.account.profile.change_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Changing the address: the city is picked within the picked province, and the form needs both. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAddressActiviyTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    @Test
    public void theCityIsPickedWithinThePickedProvince() {
        ChangeAddressActiviy activity = Robolectric.buildActivity(ChangeAddressActiviy.class).setup().get();
        Taps.click(activity.tvProvince);
        ShadowActivity.IntentForResult toProvinces = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("id.co.alrozo.ui.main.account.verifykyc.province.ProvinceActivity", toProvinces.intent.getComponent().getClassName());
        shadowOf(activity).receiveResult(toProvinces.intent, Activity.RESULT_OK,
                new Intent().putExtra("KEY_NAME_PROVINCE_ID", "12").putExtra("KEY_NAME_PROVINCE", "Jawa Barat"));
        assertEquals("Jawa Barat", activity.tvProvince.getText().toString());

        Taps.click(activity.tvCity);
        ShadowActivity.IntentForResult toCities = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("12", toCities.intent.getStringExtra("KEY_NAME_PROVINCE_ID"));
        shadowOf(activity).receiveResult(toCities.intent, Activity.RESULT_OK, new Intent().putExtra("KEY_NAME_CITY", "Bandung"));
        assertEquals("Bandung", activity.tvCity.getText().toString());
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
