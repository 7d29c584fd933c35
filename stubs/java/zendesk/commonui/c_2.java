// Stand-in for the Zendesk UI kit's attachment menu dialog: a plain dialog showing its content.
package zendesk.commonui;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

public class c_2 extends AppCompatDialog {
    public c_2(Context context) {
        super(context);
    }
}
