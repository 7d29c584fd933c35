/*
 * Exercises the city picker against the backend's answer for province "32". The open helper signs
 * in, starts the screen as the form does and waits for its adapter, since the list is answered off
 * the main thread. A tap on a row must finish the screen with RESULT_OK and the city's name.
 * Search text must filter the adapter. With no active network, a dialog names the missing
 * connection, and its action button closes the screen.
 */
package id.co.alrozo.ui.main.account.verifykyc.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The city list of the KYC form: the province's cities come from general/city, a search narrows them, a tap hands the city back, and offline the list says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class CityOldActivityTest {
    /**
     * Every test that reads the list goes through here, so each sees a filled adapter rather than
     * a null one.
     */
    private static CityOldActivity open() throws InterruptedException {
        Taps.signIn();
        // As FormVerificationFragment and ChangeAddressActiviy open it, with the picked province.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityOldActivity.class).putExtra("KEY_NAME_PROVINCE_ID", "32");
        CityOldActivity activity = Robolectric.buildActivity(CityOldActivity.class, intent).setup().get();
        // The wait polls until the adapter is set, which happens only after general/city answers.
        assertTrue("no list shown", Taps.await(() -> activity.cityAdapter != null));
        return activity;
    }

    @Test
    public void aTappedCityIsHandedBack() throws Exception {
        CityOldActivity activity = open();
        assertEquals(View.VISIBLE, activity.layoutCity.getVisibility());
        View row = Taps.withText(activity.recyclerViewCity, "Kota Cimahi");
        assertNotNull("the answered city is not listed", row);
        Taps.click(row);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only the name comes back under KEY_NAME_CITY; the form shows it as the city field's
        // text.
        assertEquals("Kota Cimahi", shadowOf(activity).getResultIntent().getStringExtra("KEY_NAME_CITY"));
    }

    @Test
    public void theSearchNarrowsTheList() throws Exception {
        CityOldActivity activity = open();
        // A lowercase query still leaves two rows, and Kota Cimahi, which lacks the word, is no
        // longer among the list's views.
        activity.etSearchCity.setText("bandung");
        assertEquals(2, activity.cityAdapter.getItemCount());
        assertTrue(Taps.withText(activity.recyclerViewCity, "Kota Cimahi") == null);
    }

    @Test
    public void offlineTheListSaysSoAndClosesOnOk() {
        Taps.signIn();
        // The network is taken away before the activity is built, so the refusal is already
        // showing when setup() returns and no await is needed.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityOldActivity.class).putExtra("KEY_NAME_PROVINCE_ID", "32");
        CityOldActivity activity = Robolectric.buildActivity(CityOldActivity.class, intent).setup().get();
        Dialog refusal = ShadowDialog.getLatestDialog();
        String offline = activity.getString(R.string.no_connection);
        assertNotNull("the refusal does not say why", Taps.withText(refusal.getWindow().getDecorView(), offline));
        // The dialog's action button, not a back press, is what closes the list here.
        Taps.click(refusal.findViewById(R.id.buttonDialogInfoAction));
        assertTrue(activity.isFinishing());
    }
}
