package helper;

import android.content.Context;

/** The app's dialogs ([app.dialog3.DialogHelper]), under the name the screens of this package import. */
public class DialogHelper extends app.dialog3.DialogHelper {

    public DialogHelper(Context context) {
        super(context);
    }
}
