/*
 * Final, empty subclass of Glide's request options, inheriting everything unchanged.
 */
package app.glide2;

import androidx.annotation.NonNull;

public final class RequestOptions extends com.bumptech.glide.request.RequestOptions {
}
