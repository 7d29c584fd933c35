package app.storage

import android.app.Application
import app.sharing.SharedKeyState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's key-value cache in its Room database: each state keeps its own table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomKeyValueStoreTest {
    @Test
    fun aSavedValueReadsBackFromItsOwnTableUntilRemoved() = runBlocking {
        val store = RoomKeyValueStore(RuntimeEnvironment.getApplication())
        withContext(Dispatchers.IO) {
            store.save("session", "token-1", SharedKeyState.Empty)
            store.save("session", "general", SharedKeyState.Loading)
            store.save("session", "token-2", SharedKeyState.Empty)

            assertEquals("token-2", store.get("session", SharedKeyState.Empty))
            assertEquals("general", store.get("session", SharedKeyState.Loading))
            assertNull(store.get("session", SharedKeyState.Error))
            assertEquals("", store.get("session", SharedKeyState.Other(null)))

            store.remove2("session", SharedKeyState.Empty)
            assertNull(store.get("session", SharedKeyState.Empty))
            assertEquals("general", store.get("session", SharedKeyState.Loading))
        }
    }
}
