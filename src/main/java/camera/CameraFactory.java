/*
 * Implements the factory interface by building an ErrorNotifyTask from the given context, object
 * and set, rethrowing any CameraUnavailableException as the InitializationException the interface
 * signature allows.
 */
package camera;

import android.content.Context;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;

import java.util.Set;

import app.analytics4.ErrorNotifyTask;

import action.ChangeNumberAction;

public final class CameraFactory implements ChangeNumberAction.Factory {

    @Override
    public ErrorNotifyTask create(Context context, Object o, Set set) throws InitializationException {
        try {
            return new ErrorNotifyTask(context, o, set);
        } catch (CameraUnavailableException e) {
            throw new InitializationException(e);
        }
    }
}
