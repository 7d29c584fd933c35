// Stand-in for the liveness SDK's base screen: an AppCompat activity that names the permissions it needs
// and how it tells the user that the camera is not allowed. The app asks for the camera before it opens
// the screen (LivenessManager), and the screen closes itself without it.
package base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity2 extends AppCompatActivity {
    public abstract String[] getRequiredPermissions();

    public abstract void showNoCameraPermissionDialog();
}
