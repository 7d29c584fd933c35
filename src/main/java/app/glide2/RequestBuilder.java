/*
 * Final subclass of Glide's request builder that adds no behaviour. Its constructor passes all
 * four arguments straight to the parent.
 */
package app.glide2;

import android.content.Context;

import androidx.annotation.NonNull;

public final class RequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {

    public RequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager manager, @NonNull Class<TranscodeType> type, @NonNull Context context) {
        super(glide, manager, type, context);
    }
}
