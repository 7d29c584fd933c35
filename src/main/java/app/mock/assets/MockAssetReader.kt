package app.mock.assets

import app.context.FileStorage

/** Reads a bundled mock fixture from the app's assets. */
object MockAssetReader {
    fun read(fileName: String): String = FileStorage.readAsset(fileName)
}
