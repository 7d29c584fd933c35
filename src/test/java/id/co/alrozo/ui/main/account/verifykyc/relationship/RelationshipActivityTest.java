/*
 * Drives RelationshipActivity under Robolectric in two cases, each begun with Taps.signIn before
 * the activity is built. Online, it waits for the list to appear, taps the row reading "Saudara
 * Kandung", and checks that the activity finishes with RESULT_OK and a result intent carrying the
 * key and the label. Offline, it checks that the latest dialog shows the no_connection string and
 * that its action button finishes the activity.
 */
package id.co.alrozo.ui.main.account.verifykyc.relationship;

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

/** The emergency contact's relationship list of the KYC form: the relationships come from general/relative, a tap hands the key and name back, and offline the list says so and closes. */
@RunWith(RobolectricTestRunner.class)
public class RelationshipActivityTest {
    @Test
    public void aTappedRelationshipIsHandedBack() throws Exception {
        Taps.signIn();
        // As FormVerificationFragment opens it, with no extras.
        RelationshipActivity activity = Robolectric.buildActivity(RelationshipActivity.class).setup().get();
        // The rows need not exist yet when setup returns, so visibility goes through Taps.await
        // instead of an immediate assertion.
        assertTrue("no list shown", Taps.await(() -> activity.recyclerViewRelationship.getVisibility() == View.VISIBLE));
        View row = Taps.withText(activity.recyclerViewRelationship, "Saudara Kandung");
        // withText gives null when no row shows that text; this turns that case into a named
        // failure instead of an error in the click below.
        assertNotNull("the answered relationship is not listed", row);
        Taps.click(row);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // Both extras are read by these exact key strings, so renaming a key in the activity
        // breaks these checks.
        assertEquals("sibling", result.getStringExtra("KEY_NAME_RELATIONSHIP_KEY"));
        assertEquals("Saudara Kandung", result.getStringExtra("KEY_NAME_RELATIONSHIP"));
    }

    @Test
    public void offlineTheListSaysSoAndClosesOnOk() {
        Taps.signIn();
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cleared before the activity is built so that its startup already sees no
        // connection; set after setup() it would come too late.
        shadowOf(network).setActiveNetworkInfo(null);
        RelationshipActivity activity = Robolectric.buildActivity(RelationshipActivity.class).setup().get();
        // getLatestDialog returns the most recently shown dialog, here the one raised while the
        // activity was set up.
        Dialog refusal = ShadowDialog.getLatestDialog();
        String offline = activity.getString(R.string.no_connection);
        assertNotNull("the refusal does not say why", Taps.withText(refusal.getWindow().getDecorView(), offline));
        Taps.click(refusal.findViewById(R.id.buttonDialogInfoAction));
        assertTrue(activity.isFinishing());
    }
}
