/*
 * Immutable holder for one non-null message string.
 */
package camera.features;

import androidx.annotation.NonNull;

public final class ErrorMessageHolder {
    @NonNull
    public final String message;

    public ErrorMessageHolder(@NonNull String message) {
        this.message = message;
    }
}
