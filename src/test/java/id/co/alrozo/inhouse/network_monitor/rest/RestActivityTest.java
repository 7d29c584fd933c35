/*
 * Seeds AppLogger's REST log with one JSON record and opens the monitor. It then searches the view
 * tree for the RecyclerView and for the row that names the logged path. Clicking that row records
 * an intent, which is used to build the detail activity. The detail's whole text is then flattened
 * depth-first, so the response body can be checked wherever its view sits.
 */
package id.co.alrozo.inhouse.network_monitor.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logs.AppLogger;



import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-house network monitor: a logged call is listed, and its detail shows the answer. */
@RunWith(RobolectricTestRunner.class)
public class RestActivityTest {
    @Before
    public void aCallWasLogged() {
        // The REST list is shared process-wide, so it is cleared to leave only the record seeded
        // below.
        AppLogger.INSTANCE.getRestDataList().clear();
        // As the app's interceptor logs a call that went over the network on a tester's install.
        AppLogger.INSTANCE.parseRestData("{\"url\":\"https://api.example.test/api/v1/asset\",\"method\":\"GET\",\"httpstatus\":200,"
                + "\"request_header\":\"key: session-token\",\"request_body\":\"\",\"response_header\":\"content-type: application/json\","
                + "\"response_body\":\"{\\\"data\\\":{\\\"assets\\\":[{\\\"symbol\\\":\\\"MSFT\\\"}]}}\",\"request_timestamp\":1700000000000}");
    }

    /**
     * Depth-first search that returns the first RecyclerView under view, or null if the tree has
     * none.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aLoggedCallIsListedAndItsDetailShowsTheAnswer() {
        RestActivity activity = Robolectric.buildActivity(RestActivity.class).setup().get();
        // Runs pending main-looper work so the list's rows exist as children before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list(activity.getWindow().getDecorView());
        View call = null;
        // Only the children currently attached are scanned. The last matching row wins, and call
        // stays null if no row contains the path.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i)).getText().toString().contains("/api/v1/asset")) call = rows.getChildAt(i);
        }
        // A row starts with the method and then the HTTP status. The seeded GET and 200 give "GET
        // 200".
        assertTrue(((TextView) call).getText().toString().startsWith("GET 200"));
        call.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RestDetailActivity.class.getName(), detail.getComponent().getClassName());

        RestDetailActivity shown = Robolectric.buildActivity(RestDetailActivity.class, detail).setup().get();
        String text = textOf(shown.getWindow().getDecorView());
        assertTrue(text, text.contains("Response body:\n"));
        // The body was escaped twice in the seed, once for the Java literal and once for the outer
        // JSON. The detail shows it as plain JSON.
        assertTrue(text, text.contains("{\"data\":{\"assets\":[{\"symbol\":\"MSFT\"}]}}"));
    }

    /**
     * Appends the text of every TextView, depth-first in child order, each followed by a newline.
     * A label view and the value view after it therefore read as "Response body:" on one line with
     * the body on the next.
     */
    private static String textOf(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
