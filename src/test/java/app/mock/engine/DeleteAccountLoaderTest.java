package app.mock.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.context.AppContextHolder;

/** The mock backend's answer to a delete-account request: the reason first, then PIN and OTP codes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeleteAccountLoaderTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.setAppContext(new WeakReference<>(app));
    }

    private String answer(String body) {
        return new DeleteAccountLoader("/profile/new-delete-account-confirm", body).invoke();
    }

    private String asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void allCodesRightDeletesTheAccount() throws Exception {
        String body = "{\"reason\":\"no longer used\",\"pin\":\"666666\",\"email_pin\":\"GGGGGG\",\"email_uuid\":\"e1\","
                + "\"wa_pin\":\"666666\",\"wa_uuid\":\"w1\"}";
        assertEquals(asset("success-delete-account.json"), answer(body));
    }

    @Test
    public void aMissingReasonIsRefusedBeforeAnyCode() {
        String body = "{\"reason\":\"\",\"pin\":\"666666\"}";
        assertTrue(answer(body).contains("\"code\":422"));
    }

    @Test
    public void eachWrongFactorIsNamed() throws Exception {
        String wrongPin = "{\"reason\":\"r\",\"pin\":\"123456\",\"email_pin\":\"gggggg\",\"email_uuid\":\"e1\","
                + "\"sms_pin\":\"666666\",\"sms_uuid\":\"s1\"}";
        assertEquals(asset("delete-account-invalid-pin.json"), answer(wrongPin));
        String noWaUuid = "{\"reason\":\"r\",\"pin\":\"666666\",\"email_pin\":\"gggggg\",\"email_uuid\":\"e1\",\"wa_pin\":\"666666\"}";
        assertEquals(asset("delete-account-invalid-wa.json"), answer(noWaUuid));
    }
}
