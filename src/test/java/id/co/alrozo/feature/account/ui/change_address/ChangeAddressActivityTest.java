/*
 * Runs ChangeAddressActivity against the mock backend after Taps signs in. open() builds the
 * screen and lets one second of looper time run. fill() picks a province and then a city through
 * the picker screens and types the three remaining fields. One test sends a filled form and waits
 * for the screen to finish. Another shows that with no province picked, neither the city picker
 * nor the form goes ahead. A third removes the network and expects the offline toast while the
 * screen stays open.
 */
package id.co.alrozo.feature.account.ui.change_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ui.binding.TwoFactorInputBinding;

/** Changing the address (pro): a province, then a city of it, picked from the backend's lists and a full form sent, and an incomplete one or a failed request is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAddressActivityTest {
    @Before
    public void signedIn() {
        Taps.signIn();
    }

    private static ChangeAddressActivity open() {
        ChangeAddressActivity activity = Robolectric.buildActivity(ChangeAddressActivity.class).setup().get();
        // One second of delayed main-thread work runs before any test taps the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    private static TwoFactorInputBinding binding(ChangeAddressActivity activity) {
        // The screen's binding is read through this cast, so every field lookup below goes through
        // TwoFactorInputBinding.
        return (TwoFactorInputBinding) activity.getBinding();
    }

    /** Picks Jawa Barat, then Kota Bandung, from the lists the backend answers, and fills the typed fields. */
    private static void fill(ChangeAddressActivity activity) throws Exception {
        // Tapping errorText opens the province picker, which Taps.pick answers, and the chosen
        // name comes back into errorText.
        Taps.click(binding(activity).errorText);
        Taps.pick(activity, "Jawa Barat");
        assertEquals("Jawa Barat", binding(activity).errorText.getText().toString());
        Taps.click(binding(activity).hintText);
        // The city picker gets the province's id, "32" for Jawa Barat, under KEY_NAME_PROVINCE_ID.
        // Peeking leaves the started intent in place for Taps.pick to answer.
        assertEquals("32", shadowOf(activity).peekNextStartedActivityForResult().intent.getStringExtra("KEY_NAME_PROVINCE_ID"));
        Taps.pick(activity, "Kota Bandung");
        assertEquals("Kota Bandung", binding(activity).hintText.getText().toString());
        // The three typed fields are filled after both picks, so the form is complete when fill()
        // returns.
        binding(activity).codeInput.setText("Jl. Merdeka 1");
        binding(activity).passwordInput.setText("40111");
        binding(activity).twoFactorField.inputField.setText("123456");
    }

    @Test
    public void aFullFormIsSentAndTheScreenCloses() throws Exception {
        ChangeAddressActivity activity = open();
        fill(activity);
        Taps.click(binding(activity).submitButton);
        // profile/edit-profile is answered on OkHttp's threads.
        assertTrue("the change was not saved", Taps.await(activity::isFinishing));
        // The success toast is checked after the finish, once the backend's answer has been
        // handled.
        assertEquals(activity.getString(R.string.success_edit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAProvinceNeitherTheCityNorTheFormGoesOn() {
        ChangeAddressActivity activity = open();
        // No province has been picked yet, so the city tap starts no picker and shows
        // select_city_error instead.
        Taps.click(binding(activity).hintText);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(activity.getString(R.string.select_city_error), ShadowToast.getTextOfLatestToast());

        binding(activity).codeInput.setText("Jl. Merdeka 1");
        binding(activity).passwordInput.setText("40111");
        binding(activity).twoFactorField.inputField.setText("123456");
        // Every typed field is filled, but the province and city are empty, so the submit is
        // refused with form_invalid and the view model's result stays null.
        Taps.click(binding(activity).submitButton);
        assertEquals(activity.getString(R.string.form_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(activity.getViewModel().getResult().getValue());
    }

    @Test
    public void aFailedRequestIsToldAndTheScreenStays() throws Exception {
        ChangeAddressActivity activity = open();
        fill(activity);
        // With no active network info the device looks offline. fill() ran first, so the refusal
        // comes from connectivity and not from an incomplete form.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Taps.click(binding(activity).submitButton);
        String offline = activity.getString(R.string.no_internet);
        // The toast is awaited rather than read at once, because the failure may arrive after the
        // submit's work off the main thread.
        assertTrue("the failure was not told", Taps.await(() -> offline.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
    }
}
