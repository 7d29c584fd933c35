package id.co.alrozo.usstock.kyc.ui.tnc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The US-stock terms: the page the KYC terms step links to is loaded, with scripts on. */
@RunWith(RobolectricTestRunner.class)
public class TncWebViewActivityTest {
    @Test
    public void theLinkedTermsPageIsLoaded() {
        // As the terms step opens a term's link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TncWebViewActivity.class)
                .putExtra("key_url", "https://terms.example.test/us-stock?form=abc");
        TncWebViewActivity activity = Robolectric.buildActivity(TncWebViewActivity.class, intent).setup().get();
        WebView page = (WebView) activity.getBinding().getRoot();
        assertEquals("https://terms.example.test/us-stock?form=abc", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }
}
