/*
 * Drives the change-address screen through its province and city pickers, its save form and the
 * province list screen. Each test builds the activity with setup(), acts through the shared Taps
 * helpers, then checks views, queued launches and the latest toast. Order matters: the city picker
 * is started only once a province is chosen, and it carries that province's id. Because
 * Robolectric does not pass results between activities, the province list's pick is handed back by
 * hand with receiveResult.
 */
package id.co.alrozo.ui.main.account.profile.change_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.ui.main.account.verifykyc.province.ProvinceActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Changing the address: a province, then a city of it, picked from the backend's lists and the address sent; the form needs both; the province list, turned, still lists and searches. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAddressActiviyTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    @Test
    public void aProvinceThenACityArePickedAndTheAddressIsSent() throws Exception {
        Taps.signIn();
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and respond to clicks.
        ChangeAddressActiviy activity = Robolectric.buildActivity(ChangeAddressActiviy.class).setup().get();
        Taps.click(activity.tvProvince);
        // general/province, then general/city of the picked province, answered on OkHttp's threads.
        Taps.pick(activity, "Jawa Barat");
        assertEquals("Jawa Barat", activity.tvProvince.getText().toString());
        Taps.click(activity.tvCity);
        // The city picker is started for a result and carries the picked province's id; the test
        // expects 32 for Jawa Barat in the backend's province list.
        assertEquals("32", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("KEY_NAME_PROVINCE_ID"));
        Taps.pick(activity, "Kota Bandung");
        assertEquals("Kota Bandung", activity.tvCity.getText().toString());

        // The two-factor input is the second child (index 1) of twoFactorField, cast to EditText
        // below.
        activity.etNewAddress.setText("Jl. Merdeka 1");
        activity.etPostCode.setText("40111");
        ((EditText) activity.twoFactorField.getChildAt(1)).setText("123456");
        Taps.click(activity.findViewById(R.id.btSave));
        // profile/edit-profile is answered on OkHttp's threads.
        assertTrue("the address was not sent", Taps.await(activity::isFinishing));
        // The wait above is needed because the success toast follows only the edit-profile answer,
        // which also finishes the screen.
        assertEquals(activity.getString(R.string.success_edit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theProvinceListTurnedStillListsSearchesAndHandsThePickBack() throws Exception {
        Taps.signIn();
        ChangeAddressActiviy activity = Robolectric.buildActivity(ChangeAddressActiviy.class).setup().get();
        Taps.click(activity.tvProvince);
        // The launch is popped from the queue together with its request code, which receiveResult
        // below uses to route the result back.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The list is built from the same intent the address screen queued, as a real launch would
        // do.
        ActivityController<ProvinceActivity> list = Robolectric.buildActivity(ProvinceActivity.class, started.intent).setup();
        // A non-null adapter is taken as the sign that the loaded list is shown.
        assertTrue("no list shown", Taps.await(() -> list.get().adapter != null));
        // The phone turned: the list is made anew from its saved state (before: no list, and the search did nothing).
        list.recreate().visible();
        // After recreate() the controller returns the new instance, so later steps use it and not
        // the first one.
        ProvinceActivity turned = list.get();
        assertTrue("no list shown once turned", Taps.await(() -> turned.adapter != null));
        Taps.type(turned.etSearchProvince, "jawa");
        // general-province.json: Jawa Barat alone.
        assertEquals(1, turned.adapter.getItemCount());
        // Advancing the main looper by one second lets main-thread work posted with a delay run
        // before the row is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Taps.tapClickable(Taps.withText(turned.recyclerViewProvince, "Jawa Barat"));
        // The list's result code and intent are delivered to the address screen against the
        // original request, as the system would do on finish.
        shadowOf(activity).receiveResult(started.intent, shadowOf(turned).getResultCode(), shadowOf(turned).getResultIntent());
        // pause, stop and destroy finish the list's lifecycle before the address screen is
        // checked.
        list.pause().stop().destroy();
        assertEquals("Jawa Barat", activity.tvProvince.getText().toString());
    }

    @Test
    public void withoutAProvinceNeitherTheCityNorTheFormGoesOn() {
        ChangeAddressActiviy activity = Robolectric.buildActivity(ChangeAddressActiviy.class).setup().get();
        Taps.click(activity.tvCity);
        // getNextStartedActivity returns null when nothing was launched, so the city picker never
        // opened without a province.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.select_city_error), ShadowToast.getTextOfLatestToast());

        activity.etNewAddress.setText("Jl. Merdeka 1");
        activity.etPostCode.setText("40111");
        ((EditText) activity.twoFactorField.getChildAt(1)).setText("123456");
        Taps.click(activity.findViewById(R.id.btSave));
        // Address, post code and code are all filled, yet with no province or city the form is
        // still refused.
        assertEquals(activity.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
    }
}
