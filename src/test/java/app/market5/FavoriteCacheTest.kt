package app.market5

import android.app.Application
import app.pair.UserFavorite
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The favourite pairs: what the manage-favourite screen stores is what the market lists read back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavoriteCacheTest {
    @Test
    fun aStoredPairReadsBackAsFavourite() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals(emptyList<String>(), FavoriteCache.getUserFavorites(context))
        assertFalse(FavoriteCache.isFavorite(context, "btcidr"))

        FavoriteCache.getPrefs().saveObjectPrefs(context, FavoriteCache.favoriteKey,
            UserFavorite(listOf("btcidr", "ethidr")), "cache_data", null)

        assertEquals(listOf("btcidr", "ethidr"), FavoriteCache.getUserFavorites(context))
        assertTrue(FavoriteCache.isFavorite(context, "ethidr"))
        assertFalse(FavoriteCache.isFavorite(context, "dogeidr"))
    }
}
