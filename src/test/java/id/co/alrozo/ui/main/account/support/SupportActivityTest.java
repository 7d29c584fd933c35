package id.co.alrozo.ui.main.account.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.config.ConfigEntry;
import app.config.ConfigItemList;
import app.mock.engine.MockEndpoints;
import database2.PrefsHelper;

import id.co.alrozo.R;
import id.co.alrozo.Taps;
import id.co.alrozo.core.core_common.chatroom.ChatRoomActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Support: the help center opens the link the app was configured with, email opens a mail app to support, and live chat opens the chat room, where a typed message is sent and shown, and which its refresh opens again; turned, it still shows the room and sends. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {
    @Before
    public void tapsAreAccepted() {
        Taps.accept();
    }

    private ActivityController<ChatRoomActivity> room;

    /** The chat room listens on the process-wide EventBus while open; the mock keeps the messages sent. */
    @After
    public void closeTheRoom() {
        if (room != null) room.pause().stop().destroy();
        MockEndpoints.INSTANCE.getChatMessages().clear();
    }

    @Test
    public void helpCenterOpensTheConfiguredHelpLink() {
        ArrayList<ConfigEntry> links = new ArrayList<>();
        links.add(new ConfigEntry("support_mobile_app", "https://help.example/mobile"));
        PrefsHelper.SharedPrefsCache.store(RuntimeEnvironment.getApplication(), "help_link", new ConfigItemList(links), "cache_data", null);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        Taps.click(activity.findViewById(R.id.llHelpCenter));
        Intent browser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://help.example/mobile", browser.getDataString());
    }

    @Test
    public void emailOpensAMailAppAddressedToSupport() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        Taps.click(activity.findViewById(R.id.llEmail));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@helpdesk.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void liveChatOpensTheChatRoomWhereATypedMessageIsSentAndShown() throws Exception {
        Taps.signIn();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        Taps.click(support.findViewById(R.id.llLiveChat));
        Intent intent = shadowOf(support).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), intent.getComponent().getClassName());

        ChatRoomActivity chat = (room = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup()).get();
        WebView page = chat.findViewById(R.id.wvChatRoom);
        // The room is opened (chatroom/open_chatroom) and its history page shown (chatroom/history).
        assertTrue(Taps.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        // The room's page, not the answer's raw text, under the room's name.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.startsWith("<html>"));
        assertEquals("Chatroom", ((TextView) chat.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // An empty message is refused and nothing is sent.
        Taps.click(chat.findViewById(R.id.ibSendChat));
        assertEquals(chat.getString(R.string.pesan_kosong), ShadowToast.getTextOfLatestToast());
        assertTrue(MockEndpoints.INSTANCE.getChatMessages().isEmpty());

        ((EditText) chat.findViewById(R.id.etSendMessage)).setText("Is my deposit in?");
        Taps.click(chat.findViewById(R.id.ibSendChat));
        // Sent (chatroom/send_message), then shown in the room's history.
        assertTrue(Taps.await(() -> shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Is my deposit in?")));
        assertEquals("", ((EditText) chat.findViewById(R.id.etSendMessage)).getText().toString());
        // The room's refresh icon (before: no image, 0 x 0) opens the room again.
        List<String> opened = Taps.record("/api/v3/chatroom/open_chatroom");
        try {
            Taps.click(Taps.onScreen(chat.findViewById(R.id.ivRefresh)));
            assertTrue("the room was not opened again", Taps.await(() -> !opened.isEmpty()));
        } finally {
            Taps.stopRecording();
        }
    }

    @Test
    public void aTurnedChatRoomStillShowsTheRoomAndSendsATypedMessage() throws Exception {
        Taps.signIn();
        SupportActivity support = Robolectric.buildActivity(SupportActivity.class).setup().get();
        Taps.click(support.findViewById(R.id.llLiveChat));
        Intent intent = shadowOf(support).getNextStartedActivity();
        room = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        assertTrue(Taps.await(() -> shadowOf((WebView) room.get().findViewById(R.id.wvChatRoom)).getLastLoadDataWithBaseURL() != null));

        // Turned (recreated with its saved state): the room's page again (before: blank, its send button dead).
        ChatRoomActivity chat = room.recreate().get();
        WebView page = chat.findViewById(R.id.wvChatRoom);
        assertTrue(Taps.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null));
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.startsWith("<html>"));
        ((EditText) chat.findViewById(R.id.etSendMessage)).setText("Is my deposit in?");
        Taps.click(chat.findViewById(R.id.ibSendChat));
        assertTrue(Taps.await(() -> shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Is my deposit in?")));
    }
}
