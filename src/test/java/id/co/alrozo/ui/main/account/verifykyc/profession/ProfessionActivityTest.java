/*
 * Exercises the profession picker the KYC form opens with no extras. The open helper signs in and
 * waits for the adapter filled from general/job. A tapped row must finish with RESULT_OK and
 * return both the job's id and its name. Search text must filter the adapter. With no active
 * network, a dialog names the missing connection, and its action button closes the screen.
 */
package id.co.alrozo.ui.main.account.verifykyc.profession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The profession list of the KYC form: the jobs come from general/job, a search narrows them, a tap hands the job's id and name back, and offline the list says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class ProfessionActivityTest {
    private static ProfessionActivity open() throws InterruptedException {
        Taps.signIn();
        // As FormVerificationFragment opens it, with no extras.
        ProfessionActivity activity = Robolectric.buildActivity(ProfessionActivity.class).setup().get();
        // Without this wait the tests would race the answer that arrives on OkHttp's threads and
        // find the adapter still null.
        assertTrue("no list shown", Taps.await(() -> activity.adapter != null));
        return activity;
    }

    @Test
    public void aTappedProfessionIsHandedBack() throws Exception {
        ProfessionActivity activity = open();
        assertEquals(View.VISIBLE, activity.layoutProfession.getVisibility());
        // Before: "Toolbar title".
        assertEquals(activity.getString(R.string.occupation), ((TextView) activity.findViewById(R.id.tvToolbarTitle)).getText().toString());
        View row = Taps.withText(activity.recyclerViewProfession, "Wiraswasta");
        assertNotNull("the answered job is not listed", row);
        Taps.click(row);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The id comes back as the string "3", the same pair of extras the form's pick helper
        // hands back for Wiraswasta.
        assertEquals("3", result.getStringExtra("KEY_NAME_PROFESSION_ID"));
        assertEquals("Wiraswasta", result.getStringExtra("KEY_NAME_PROFESSION"));
    }

    @Test
    public void theSearchNarrowsTheList() throws Exception {
        ProfessionActivity activity = open();
        // The capitalised query still matches Wiraswasta, so case does not matter to the filter;
        // two jobs remain and Pegawai Negeri Sipil, which lacks the word, is gone.
        activity.etSearchProfession.setText("SWASTA");
        assertEquals(2, activity.adapter.getItemCount());
        assertNull(Taps.withText(activity.recyclerViewProfession, "Pegawai Negeri Sipil"));
    }

    @Test
    public void offlineTheListSaysSoAndClosesOnOk() {
        Taps.signIn();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network before the build makes setup() itself show the refusal, with
        // no wait needed.
        shadowOf(network).setActiveNetworkInfo(null);
        ProfessionActivity activity = Robolectric.buildActivity(ProfessionActivity.class).setup().get();
        Dialog refusal = ShadowDialog.getLatestDialog();
        String offline = activity.getString(R.string.no_connection);
        assertNotNull("the refusal does not say why", Taps.withText(refusal.getWindow().getDecorView(), offline));
        // A tap on the dialog's action finishes the activity without handing a result back.
        Taps.click(refusal.findViewById(R.id.buttonDialogInfoAction));
        assertTrue(activity.isFinishing());
    }
}
