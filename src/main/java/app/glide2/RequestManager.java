/*
 * Final subclass of Glide's request manager that adds no behaviour. Its constructor forwards the
 * app, lifecycle, tree node and context unchanged.
 */
package app.glide2;

import android.content.Context;

import androidx.annotation.NonNull;

public final class RequestManager extends com.bumptech.glide.RequestManager {
    public RequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.manager.Lifecycle lifecycle, @NonNull com.bumptech.glide.manager.RequestManagerTreeNode node, @NonNull Context context) {
        super(glide, lifecycle, node, context);
    }
}
