/*
 * Receives either the copied image file or an error message.
 */
package app.filepick

import java.io.File

interface FilePickCallback {
    fun onFileReady(file: File)
    fun onError(message: String)
}
