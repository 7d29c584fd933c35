// Stand-in for the Zendesk messaging SDK's message input box (not served by Maven Central): a text field with an
// attachments button that shows how many files are picked.
package zendesk.classic.messaging.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class InputBox extends LinearLayout {
    private final EditText input;
    private final Button attachments;

    public InputBox(Context context) {
        this(context, null);
    }

    public InputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        attachments = new Button(context);
        attachments.setText("+");
        attachments.setVisibility(GONE);
        input = new EditText(context);
        addView(attachments, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        input.setEnabled(enabled);
        attachments.setEnabled(enabled);
    }

    /** Shows the attachments button with the listener, or hides it for null. */
    public void setAttachmentsIndicatorClickListener(View.OnClickListener listener) {
        attachments.setOnClickListener(listener);
        attachments.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setAttachmentsCount(int count) {
        attachments.setText(count > 0 ? "+ " + count : "+");
    }
}
