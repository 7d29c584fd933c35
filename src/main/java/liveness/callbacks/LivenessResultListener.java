/*
 * Receives the final liveness outcome: a success, an error with a message, or a retry.
 */
package liveness.callbacks;

import aai.liveness.http.entity.ResultEntity;

public interface LivenessResultListener {
    void onSuccess(ResultEntity resultEntity);

    void onError(ResultEntity resultEntity, String message);

    void onRetry();
}
