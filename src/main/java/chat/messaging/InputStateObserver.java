/*
 * Pushes each new messaging input state onto the input box: hint text, enabled flag, input type
 * and the attachment indicator. It reads strings and the attachment count from the view model, and
 * builds a click listener that links the view model to the attachments view.
 */
package chat.messaging;

import androidx.lifecycle.Observer;

import app.di.AttachmentSettings;
import id.co.alrozo.R;

import zendesk.classic.messaging.ui.InputBox;

public final class InputStateObserver implements Observer<zendesk.classic.messaging.ui.g_2> {

    public final InputBox inputBox;
    public final zendesk.commonui.c_2 attachmentsView;
    public final zendesk.classic.messaging.ui.f_2 viewModel;

    public InputStateObserver(zendesk.classic.messaging.ui.f_2 viewModel, InputBox inputBox, zendesk.commonui.c_2 attachmentsView) {
        this.viewModel = viewModel;
        this.inputBox = inputBox;
        this.attachmentsView = attachmentsView;
    }

    @Override
    public void onChanged(zendesk.classic.messaging.ui.g_2 state) {
        zendesk.classic.messaging.ui.f_2 viewModel = this.viewModel;
        InputBox inputBox = this.inputBox;
        zendesk.commonui.c_2 attachmentsView = this.attachmentsView;

        // A null state is ignored and the box keeps its previous hint, enabled flag, input type
        // and listener.
        if (state != null) {
            // state.f becomes the hint when ze.d_2.c returns true for it; otherwise the default
            // type-a-message string is used.
            inputBox.setHint(ze.d_2.c(state.f) ? state.f : viewModel.a.getString(R.string.zui_hint_type_message));
            inputBox.setEnabled(state.c);
            inputBox.setInputType(state.h);

            AttachmentSettings fileUploadSettings = state.g;
            // The indicator gets a listener and the current attachment count only when settings
            // are present and enabled; any other case clears the listener.
            if (fileUploadSettings != null && fileUploadSettings.enabled) {
                inputBox.setAttachmentsIndicatorClickListener(new AttachmentsIndicatorClickListener(viewModel, attachmentsView));
                inputBox.setAttachmentsCount(viewModel.c.a.size());
            } else {
                inputBox.setAttachmentsIndicatorClickListener(null);
            }
        }
    }
}
