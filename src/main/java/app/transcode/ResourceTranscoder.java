/*
 * Contract for turning a Glide resource of type Z into a resource of type R.
 */
package app.transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

// Resource编码接口
public interface ResourceTranscoder<Z, R> {
    Resource<R> transcode(@NonNull Resource<Z> toTranscode, @NonNull Options options);
}
