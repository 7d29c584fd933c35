/*
 * Turns an input stream into an SVG for Glide. handles decides whether this decoder accepts a
 * stream, and decode parses it with AndroidSVG and wraps the result in a SimpleResource. Parse
 * errors surface as IOException, the type the decode signature declares.
 */
package app.glide2

import android.os.Build
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder as i
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class SvgDecoder : i<InputStream, SVG> {

    @Throws(IOException::class)
    override fun decode(
        source: InputStream,
        width: Int,
        height: Int,
        options: Options
    ): Resource<SVG>? {
        return try {
            val svg = SVG.getFromInputStream(source)
            SimpleResource(svg)
        } catch (ex: SVGParseException) {
            // Wrapping keeps the parse error as the cause while matching the declared IOException.
            throw IOException("Cannot load SVG from stream", ex)
        }
    }

    override fun handles(
        source: InputStream,
        options: Options
    ): Boolean {
        // Baca string content untuk cek format
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and below the whole stream is read as UTF-8 text before deciding; a read
            // error yields the text "error", which passes the check below.
            val contents: String = try {
                val string = StringBuilder()
                val buffer = CharArray(1024)
                var len: Int
                var streamReader = InputStreamReader(source, "UTF-8")
                // read returns -1 at end of stream, which ends the loop; each pass appends only
                // the len characters actually read.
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
                // On those versions, text containing an embedded base64 PNG data URI is refused.
                return false
            }
        }

        // On newer API levels every stream is accepted without being read.
        return true
    }
}
