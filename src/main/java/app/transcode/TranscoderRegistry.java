/*
 * Holds transcoder entries keyed by source and target class, and answers lookups with the
 * requested target class.
 */
package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;

// 提供的编码器
public final class TranscoderRegistry {
    public final ArrayList<Entry<?, ?>> entries = new ArrayList<>();

    @NonNull
    public synchronized <Z, R> ArrayList<Class<R>> findTranscoders(@NonNull Class<Z> resourceClass,
            @NonNull Class<R> transcodeClass) {
        ArrayList<Class<R>> transcoders;
        transcoders = new ArrayList<>();

        // A resource that already is the target type needs no transcoder, so the list holds just
        // transcodeClass and the entries are not searched.
        if (transcodeClass.isAssignableFrom(resourceClass)) {
            transcoders.add(transcodeClass);
            return transcoders;
        }

        for (Entry<?, ?> entry : entries) {
            if (entry.fromClass.isAssignableFrom(resourceClass) && transcodeClass.isAssignableFrom(entry.toClass)) {
                // An entry matches when it accepts resourceClass or a supertype of it and yields a
                // subtype of the target. transcodeClass itself is added, so the list holds it once
                // per match. For example, Bitmap to Drawable with one Bitmap to BitmapDrawable
                // entry gives one element.
                transcoders.add(transcodeClass);
            }
        }

        return transcoders;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> fromClass;
        public final Class<R> toClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass,
                      @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }
    }
}
