/*
 * Pairs an in-process lock, shared by every instance created with the same name, with an optional
 * OS file lock on name.lck inside lockDir. acquire takes the in-process lock first and then, if
 * asked, locks the file through its channel. release closes that channel and then unlocks. Each
 * acquire needs a matching release on the same thread, because ReentrantLock belongs to the thread
 * that locked it.
 */
package filelock

import common.StringUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class LockFile(name: String, lockDir: File?, val useLockFile: Boolean) {
    val lock: Lock
    val lockFile: File?

    var channel: FileChannel? = null

    init {
        lockFile = if (lockDir != null) {
            File(lockDir, StringUtils.concat(name, ".lck"))
        } else {
            null
        }

        // Synchronize on the locks map itself.
        lock = synchronized(locks) {
            // getOrPut inside the synchronized block makes two instances with the same name
            // receive one shared ReentrantLock rather than two.
            locks.getOrPut(name) {
                ReentrantLock()
            }
        }
    }

    fun acquire(shouldLock: Boolean) {
        lock.lock()

        try {
            if (shouldLock) {
                val lf = lockFile ?: throw IOException("No lock directory was provided.")
                lf.parentFile?.mkdirs()

                val rwFile = FileOutputStream(lf)
                val channel = rwFile.channel
                try {
                    channel.lock()
                } catch (e: Throwable) {
                    rwFile.close()
                    throw e
                }

                // Only set on a successful lock on the file
                this.channel = channel
            }
        } catch (e: IOException) {
            // An IOException, including the one raised when there is no lock directory, clears the
            // channel but leaves the in-process lock held, so release must still be called.
            channel = null
        }
    }

    fun release() {
        try {
            // When no file lock was taken, channel is null and only the in-process unlock happens.
            channel?.close()
        } catch (e: IOException) {
            // ignored
        }

        lock.unlock()
    }

    companion object {
        // One in-process lock per name, shared by all instances
        @JvmField
        val locks = HashMap<String, Lock>()
    }
}
