package camera.selector;

import androidx.annotation.NonNull;

/**
 * Outcome holding a status and failure details.
 */
public abstract class CaptureOutcome {

    /**
     * Gets status.
     *
     * @return the status
     */
    @NonNull
    public abstract int getStatus();

    /**
     * Gets error.
     *
     * @return the error
     */
    public abstract Failure getError();

    /**
     * Failure : code and cause of a failed outcome.
     */
    public abstract static class Failure {

        /**
         * Gets code.
         *
         * @return the code
         */
        public abstract int getCode();

        /**
         * Gets cause.
         *
         * @return the cause
         */
        public abstract Throwable getCause();
    }
}
