/*
 * Reads and writes text files under filesDir/parrot/<path>/<filename>.txt, resolving the files
 * directory on each call from the context in AppContextHolder, and reads bundled assets.
 * ensureFolder creates the folder that writeTextFile needs.
 */
package app.context

import java.io.File
import java.io.FileOutputStream

object FileStorage {
    fun fileExists(path: String, filename: String): Boolean {
        val fileName = StringBuilder().append(AppContextHolder.appContext?.get()?.filesDir?.absolutePath)
            .append(File.separator).append("parrot").append(File.separator).append(path)
            .append(File.separator)
            .append(filename)
            .append(".txt")
            .toString()
        val file = File(fileName)
        return file.exists()
    }
    fun ensureFolder(folder: String) {
        val folderPath = StringBuilder().append(AppContextHolder.appContext?.get()?.filesDir?.absolutePath)
            .append(File.separator).append("parrot").append(File.separator).append(folder)
            .toString()
        val file = File(folderPath)
        // mkdirs also creates the parrot folder and any missing parents.
        if (!file.exists()) file.mkdirs()
    }
    fun readTextFile(path: String?, filename: String?): String {
        val fileName = StringBuilder().append(AppContextHolder.appContext?.get()?.filesDir?.absolutePath)
            .append(File.separator).append("parrot").append(File.separator).append(path)
            .append(File.separator).append(File.separator).append(filename).append(".txt")
            .toString()
        val file = File(fileName)
        // A missing file yields an empty string rather than an exception.
        return if (!file.exists()) { ""
        } else file.bufferedReader().use { it.readText() }
    }
    fun readAsset(fileName: String): String {
        // An unset or collected context yields an empty string.
        return AppContextHolder.appContext?.get()?.assets?.open(fileName)?.bufferedReader()?.use {
            it.readText()
        } ?: ""
    }
    fun writeTextFile(path: String, filename: String?, content: String) {
        val fileName = StringBuilder().append(AppContextHolder.appContext?.get()?.filesDir?.absolutePath)
            .append(File.separator).append("parrot").append(File.separator).append(path)
            .append(File.separator)
            .append(filename)
            .append(".txt")
            .toString()
        val file = File(fileName)
        // Does nothing if the file already exists, but throws if its folder is missing, so call
        // ensureFolder first.
        file.createNewFile()
        // Append mode: each call adds content to the end of the file instead of replacing it.
        val stream = FileOutputStream(file, true)
        stream.use {
            it.write(content.toByteArray())
        }
    }
}
