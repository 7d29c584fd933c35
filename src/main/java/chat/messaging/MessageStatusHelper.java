/*
 * Styles a chat message cell by its send status and type: its background, the click listener it
 * gets, and the error label under it. All its methods share isFailed, which treats both FAILED and
 * FAILED_NO_RETRY as failed.
 */
package chat.messaging;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import app.di.AttachmentSettings;
import id.co.alrozo.R;
import androidx.core.content.ContextCompat;

public final class MessageStatusHelper {

    public static boolean isFailed(LoadMoreAdapter message) {
        zendesk.classic.messaging.j_2.j_3.a_2 status = message.status;
        return status == zendesk.classic.messaging.j_2.j_3.a_2.FAILED
                || status == zendesk.classic.messaging.j_2.j_3.a_2.FAILED_NO_RETRY;
    }

    public static void applyBackground(View view, LoadMoreAdapter message) {
        // A failed status takes the errored background before the file check, so a failed file
        // message gets the error background, not the file one.
        if (isFailed(message)) {
            view.setBackgroundResource(R.drawable.zui_background_cell_errored);
        } else if (message instanceof FileMessage) {
            view.setBackgroundResource(R.drawable.zui_background_cell_file);
        } else {
            Drawable messageBubble = ContextCompat.getDrawable(view.getContext(), R.drawable.zui_background_end_user_cell);
            if (messageBubble != null) {
                // The primary color is looked up from the theme attribute with
                // R.color.zui_color_primary as the fallback, then applied with SRC_ATOP, so it
                // tints only the bubble's drawn pixels.
                int messageCellColor = zendesk.commonui.l_2.b(zendesk.chat.R.attr.colorPrimary, view.getContext(),
                        R.color.zui_color_primary);
                messageBubble.setColorFilter(new PorterDuffColorFilter(
                        messageCellColor, PorterDuff.Mode.SRC_ATOP));

                view.setBackground(messageBubble);
            } else {
                // If the drawable cannot be loaded, the view keeps its current background and a
                // message is logged.
                xe.a_2.b("Failed to set background, resource R.drawable.zui_background_end_user_cell could not be found");
            }
        }
    }

    public static void applyClickListener(View view, LoadMoreAdapter message) {
        // A text message gets a click listener only when it has failed; any other text status
        // leaves the view's listener as it was.
        if (message instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) message;
            zendesk.classic.messaging.j_2.j_3.a_2 status = textMessage.status;
            if (status == zendesk.classic.messaging.j_2.j_3.a_2.FAILED
                    || status == zendesk.classic.messaging.j_2.j_3.a_2.FAILED_NO_RETRY) {
                view.setOnClickListener(new FailedTextMessageClickListener(textMessage));
            }
        } else if (message instanceof FileMessage) {
            FileMessage fileMessage = (FileMessage) message;
            // switches on the ordinal of the message status
            switch (fileMessage.status.ordinal()) {
                case 1:
                    view.setOnClickListener(new FileMessageClickListener(fileMessage));
                    break;
                case 2:
                    view.setOnClickListener(new FileMessageActionClickListener(fileMessage));
                    break;
                case 0:
                case 3:
                    view.setOnClickListener(null);
                    break;
            }
        }
    }

    public static void applyStatusLabel(LoadMoreAdapter message, TextView statusTextView, Context zendeskComponent) {
        if (!isFailed(message)) {
            // 8 is View.GONE and 0 is View.VISIBLE, so the label shows only for failed messages.
            statusTextView.setVisibility(8);
        } else {
            statusTextView.setVisibility(0);
            if (message instanceof FileMessage) {
                FileMessage fileMessage = (FileMessage) message;
                String errorLabel;

                // FAILED file messages show the tap-to-retry label. FAILED_NO_RETRY starts from
                // the generic sending-failed label, which the error type's ordinal can make more
                // specific.
                if (fileMessage.status == zendesk.classic.messaging.j_2.j_3.a_2.FAILED) {
                    errorLabel = zendeskComponent.getString(R.string.zui_label_tap_retry);
                } else {
                    errorLabel = zendeskComponent.getString(R.string.zui_message_log_attachment_sending_failed);

                    zendesk.classic.messaging.j_2.d_2.a_2 errorType = fileMessage.errorType;
                    if (errorType != null) {
                        // switches on the ordinal of the attachment error type
                        switch (errorType.ordinal()) {
                            case 2:
                                errorLabel = zendeskComponent.getString(R.string.zui_message_log_message_attachment_type_not_supported);
                                break;
                            case 1:
                                errorLabel = zendeskComponent.getString(R.string.zui_message_log_message_attachments_not_supported);
                                break;
                            case 0:
                                // Error ordinal 0 names the size limit only when settings are
                                // present; with null settings the generic failed label stays.
                                AttachmentSettings fileConfig = fileMessage.attachmentSettings;
                                if (fileConfig != null) {
                                    errorLabel = zendeskComponent.getString(
                                            R.string.zui_message_log_message_file_exceeds_max_size,
                                            DepositConfirmationViewModel.formatFileSize(zendeskComponent, fileConfig.maxFileSize));
                                }
                                break;
                        }
                    }
                }

                statusTextView.setText(errorLabel);
            } else {
                // Non-file messages show tap-to-retry for both failed statuses, FAILED_NO_RETRY
                // included.
                statusTextView.setText(zendeskComponent.getString(R.string.zui_label_tap_retry));
            }
        }
    }
}
