package app.glide2

import android.os.Build
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import m4.g_2
import m4.i
import p4.u_2

class SvgDecoder : i<InputStream, l5.f_2> {

    /**
     * SVGParseException is rethrown as IOException, the only checked type declared, so a bad SVG
     * surfaces as a load failure.
     */
    @Throws(IOException::class)
    override fun b(
        source: InputStream,
        width: Int,
        height: Int,
        options: g_2
    ): u_2<l5.f_2>? {
        return try {
            val svg = l5.f_2.c(source)
            v4.a_2(svg)
        } catch (ex: SVGParseException) {
            throw IOException("Cannot load SVG from stream", ex)
        }
    }

    override fun a(
        source: InputStream,
        options: g_2
    ): Boolean {
        // Baca string content untuk cek format
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // Only on API 21 and below is the stream read in full to inspect it; on newer versions
            // every source is accepted unread.
            val contents: String = try {
                val string = StringBuilder()
                val buffer = CharArray(1024)
                var len: Int
                var streamReader = InputStreamReader(source, "UTF-8")
                while (streamReader.read(buffer, 0, 1024).also { len = it } >= 0) {
                    string.append(buffer, 0, len)
                }
                string.toString()
            } catch (e: IOException) {
                e.printStackTrace()
                "error"
            }

            // Tolak konten PNG base64
            if (contents.contains("data:image/png")) {
                // An SVG that embeds a base64 PNG is refused on these versions.
                return false
            }
        }

        return true
    }
}
