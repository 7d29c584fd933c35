/*
 * Shows a popup of message actions on long press, with items shown according to the message's send
 * status. Menu taps go to a CameraSession built from the message's action listener and id.
 */
package chat.messaging;

import android.content.Context;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import id.co.alrozo.R;

import java.util.HashSet;
import java.util.Set;

public final class MessageLongClickListener implements View.OnLongClickListener {
    public final View view;
    public final LoadMoreAdapter message;

    public MessageLongClickListener(View view, LoadMoreAdapter message) {
        this.view = view;
        this.message = message;
    }

    @Override public boolean onLongClick(View view) {
        DvErrorEvent retry = DvErrorEvent.RETRY;

        View anchor = this.view;
        zendesk.classic.messaging.j_2.j_3.a_2 status = message.status;
        DvErrorEvent copyAction = DvErrorEvent.COPY;
        DvErrorEvent deleteAction = DvErrorEvent.DELETE;

        // FAILED offers delete and retry, FAILED_NO_RETRY offers delete only, and any other status
        // offers nothing. No branch adds COPY, so the copy item stays hidden.
        Set<DvErrorEvent> possibleActions = new HashSet<>(2);
        if (status == zendesk.classic.messaging.j_2.j_3.a_2.FAILED) {
            possibleActions.add(deleteAction);
            possibleActions.add(retry);
        } else if (status == zendesk.classic.messaging.j_2.j_3.a_2.FAILED_NO_RETRY) {
            possibleActions.add(deleteAction);
        }
        MessageActionListener clickListener = message.actionListener;
        // With no action listener on the message, the popup's item listener is null.
        CameraSession listener = clickListener == null ? null : new CameraSession(clickListener, message.id);

        //anchor
        Context wrapper = anchor.getContext();
        // The popup is anchored to the view given at construction, not to the view passed to
        // onLongClick.
        PopupMenu popupMenu = new PopupMenu(wrapper, anchor);

        f0.f_2 inflater = new f0.f_2(wrapper);
        inflater.inflate(R.menu.zui_message_options_copy_retry_delete, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(listener);

        //show
        popupMenu.setGravity(Gravity.END);
        Menu menu = popupMenu.getMenu();
        // The items are picked by index, so this relies on the inflated menu listing copy, retry
        // and delete in positions 0, 1 and 2.
        menu.getItem(0).setVisible(possibleActions.contains(copyAction));
        menu.getItem(1).setVisible(possibleActions.contains(retry));
        menu.getItem(2).setVisible(possibleActions.contains(deleteAction));
        popupMenu.show();

        // Returning true consumes the long press.
        return true;
    }
}
