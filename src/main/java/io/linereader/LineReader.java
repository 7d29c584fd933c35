/*
 * Reads UTF-8 text from a file stream one line at a time through an 8192-byte buffer. readLine
 * returns the bytes up to the next LF, removing that LF and one CR directly before it. It refills
 * the buffer as needed and joins a line that spans refills in a ByteArrayOutputStream. readLine
 * and close both lock on the input stream, and close sets the buffer to null, which later readLine
 * calls treat as closed. Checked exceptions from the stream surface unchanged through sneakyThrow,
 * so callers see IOException and EOFException without a throws clause.
 */
package io.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    public final Charset charset;
    public final InputStream input;
    /**
     * Null once closed; this is the only closed flag that both methods check.
     */
    public byte[] buffer;
    /**
     * The unread bytes are buffer[readPos, readEnd). When readPos reaches readEnd, the buffer is
     * spent and the next read refills it.
     */
    public int readPos;
    public int readEnd;

    public LineReader(FileInputStream fileInputStream, Charset utf8) {
        if (utf8 == null) {
            throw null;
        }
        // Any charset other than CharsetConstants.UTF_8 is rejected with IllegalArgumentException.
        if (!utf8.equals(CharsetConstants.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.input = fileInputStream;
        this.charset = utf8;
        this.buffer = new byte[8192];
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        try {
            synchronized (this.input) {
                // The null check makes close idempotent: a second call finds no buffer and does
                // not close the stream again.
                if (this.buffer != null) {
                    this.buffer = null;
                    this.input.close();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String readLine() {
        try {
            synchronized (this.input) {
                byte[] bytes = this.buffer;
                if (bytes != null) {
                    // A spent buffer is refilled from the start. If the stream is already at its
                    // end, the call throws EOFException instead of returning null.
                    if (this.readPos >= this.readEnd) {
                        int read = this.input.read(bytes, 0, bytes.length);
                        if (read != -1) {
                            this.readPos = 0;
                            this.readEnd = read;
                        } else {
                            throw new EOFException();
                        }
                    }
                    int i = this.readPos;
                    while (true) {
                        int end = this.readEnd;
                        if (i != end) {
                            byte[] data = this.buffer;
                            if (data[i] != 10) {
                                i++;
                            } else {
                                int start = this.readPos;
                                int lineEnd = i;
                                if (i != start) {
                                    int beforeNewline = i - 1;
                                    // Drops one CR just before the LF, so CRLF and LF endings give
                                    // the same text. Example: buffer bytes a b CR LF c with
                                    // readPos 0 give i = 3, lineEnd = 2, the line "ab" and readPos
                                    // 4. The i != start check stops a bare LF at readPos from
                                    // reading a byte before the line's start.
                                    lineEnd = data[beforeNewline] == 13 ? beforeNewline : i;
                                }
                                String line = new String(data, start, lineEnd - start, this.charset.name());
                                this.readPos = i + 1;
                                return line;
                            }
                        } else {
                            // No newline in the buffered bytes: collect them and keep refilling until one shows up.
                            ByteArrayOutputStream out = new ByteArrayOutputStream((end - this.readPos) + 80) {
                                @Override // java.io.ByteArrayOutputStream
                                public final String toString() {
                                    // Strips one trailing CR from the collected bytes. This covers
                                    // a CR that ended one fill when its LF starts the next.
                                    int count = this.count;
                                    if (count > 0 && buf[count - 1] == 13) {
                                        count--;
                                    }
                                    try {
                                        return new String(buf, 0, count, charset.name());
                                    } catch (UnsupportedEncodingException e) {
                                        throw new AssertionError(e);
                                    }
                                }
                            };
                            while (true) {
                                byte[] pending = this.buffer;
                                int pendingStart = this.readPos;
                                out.write(pending, pendingStart, this.readEnd - pendingStart);
                                // Marks the buffered bytes as consumed before the read. If read
                                // throws, the next call then sees readPos >= readEnd and refills
                                // instead of returning these bytes again.
                                this.readEnd = -1;
                                InputStream inputStream = this.input;
                                byte[] refill = this.buffer;
                                int refillCount = inputStream.read(refill, 0, refill.length);
                                if (refillCount != -1) {
                                    this.readPos = 0;
                                    this.readEnd = refillCount;
                                    int j = 0;
                                    while (true) {
                                        int refillEnd = this.readEnd;
                                        if (j != refillEnd) {
                                            byte[] chunk = this.buffer;
                                            if (chunk[j] != 10) {
                                                j++;
                                            } else {
                                                int chunkStart = this.readPos;
                                                if (j != chunkStart) {
                                                    // Bytes before the LF in the new fill are appended.
                                                    // An LF at the fill's start adds nothing, and the
                                                    // earlier bytes form the whole line.
                                                    out.write(chunk, chunkStart, j - chunkStart);
                                                }
                                                this.readPos = j + 1;
                                                return out.toString();
                                            }
                                        } else {
                                            // No LF in this fill either, so the outer loop appends
                                            // the whole fill and reads again. A line may therefore
                                            // span any number of fills.
                                            break;
                                        }
                                    }
                                } else {
                                    // Reaching the end of the stream before an LF throws
                                    // EOFException; bytes after the last LF are not returned as a
                                    // line.
                                    throw new EOFException();
                                }
                            }
                        }
                    }
                } else {
                    throw new IOException("LineReader is closed");
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased type T is not checked at run time, so the original throwable
        // propagates unchanged. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
