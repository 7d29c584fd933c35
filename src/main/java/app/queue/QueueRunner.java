package app.queue;

import android.content.Context;

import app.feature.GeneralUseCase;

/**
 * GeneralUseCase's function sync under the name the push token listener calls it by: queues the
 * given API function (for example the FCM token update) to run in the background.
 */
public final class QueueRunner {

    private QueueRunner() {
    }

    /** The functions that can be queued. */
    public static final class ApiFunction {
        public static final GeneralUseCase.ApiFunction UPDATE_FCM_TOKEN = GeneralUseCase.ApiFunction.UPDATE_FCM_TOKEN;

        private ApiFunction() {
        }
    }

    public static void setAccessValueByFunction(Context context, GeneralUseCase.ApiFunction function, boolean isLoggedIn) {
        GeneralUseCase.INSTANCE.syncFunction(context, function, isLoggedIn);
    }
}
