/*
 * Encodes a MultipartBody's parts into multipart/form-data bytes, using the fixed boundary that
 * HttpClient declares in its Content-Type header.
 */
package app.camera.dispatch;

import httpbody.MultipartBody;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public final class MultipartBodyEncoder {
    /**
     * For each part, writes the boundary line, then a Content-Disposition line with name and
     * filename, then a Content-Type line only when it is non-empty, then a blank line, the data
     * and CRLF; the closing delimiter comes last. Null or empty parts yield only the closing
     * delimiter. An Exception stops encoding, and the bytes written so far are returned without
     * the closing delimiter. Other Throwables propagate.
     */
    public static byte[] buildMultipartBody(MultipartBody multipartBody) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            ArrayList arrayList = multipartBody.parts;
            if (arrayList != null && !arrayList.isEmpty()) {
                for (MultipartBody.Part part : (ArrayList<MultipartBody.Part>) arrayList) {
                    byteArrayOutputStream.write("--esu2fhj1C0QmBl2Z\r\n".getBytes());
                    byteArrayOutputStream.write(("Content-Disposition: form-data; name=\"" + part.name + "\"; filename=\"" + part.fileName + "\"\r\n").getBytes());
                    String partContentType = part.contentType;
                    if (!partContentType.isEmpty()) {
                        byteArrayOutputStream.write(("Content-Type: " + partContentType + "\r\n").getBytes());
                    }
                    byteArrayOutputStream.write("\r\n".getBytes());
                    byteArrayOutputStream.write(part.data);
                    byteArrayOutputStream.write("\r\n".getBytes());
                }
            }
            byteArrayOutputStream.write("--esu2fhj1C0QmBl2Z--".getBytes());
        } catch (Exception e) {
        } catch (Throwable th) {
            try {
                byteArrayOutputStream.close();
            } catch (Exception e2) {
            }
            throw th;
        }
        try {
            byteArrayOutputStream.close();
        } catch (Exception e3) {
        }
        return byteArrayOutputStream.toByteArray();
    }
}
