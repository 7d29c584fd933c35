/*
 * Asks each image header parser, in list order, for an image's orientation or type and returns the
 * first known answer: any orientation other than -1, or any type but UNKNOWN. An empty list or
 * null stream gives -1 or UNKNOWN. Both methods share one stream, marked once and reset after
 * every parser so each parser reads from the same start.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import q4.b_2;

import w4.s_2;

public final class ImageHeaderParserUtils {
    public static int getOrientation(@NonNull List<ImageHeaderParser> parsers, InputStream is, @NonNull b_2 byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // Streams without mark support are wrapped in s_2 with the byte array pool, because the
        // reset after each parser needs a mark.
        if (!is.markSupported()) {
            is = new s_2(is, byteArrayPool);
        }
        is.mark(5242880);
        int parserCount = parsers.size();
        int i = 0;
        while (i < parserCount) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, byteArrayPool);
                if (orientation != -1) {
                    return orientation;
                }
                i++;
            } finally {
                // Runs even when a parser returns or throws, so the next parser, or the caller,
                // sees the stream back at the marked start.
                is.reset();
            }
        }
        return -1;
    }

    @NonNull
    public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> parsers, InputStream is, @NonNull b_2 byteArrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new s_2(is, byteArrayPool);
        }
        is.mark(5242880);
        int parserCount = parsers.size();
        int i = 0;
        while (i < parserCount) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
                i++;
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
