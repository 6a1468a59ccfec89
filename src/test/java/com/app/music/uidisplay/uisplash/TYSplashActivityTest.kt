/*
 * Checks a first run of the splash screen. With IS_THEME_LOADED cleared, the splash fills the
 * theme table with theme_0 to theme_8 under ids 1 to 9, marks theme_4 to theme_8 as premium, and
 * sets the flag. The test then moves the main looper forward in two steps, 2000 ms and 1200 ms.
 * This shows that the main screen starts only after the 3000 ms mark, in a new cleared task, and
 * that the splash finishes.
 */
package com.app.music.uidisplay.uisplash

import android.content.Intent
import android.os.Looper
import app.prefs.PrefsStore
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.uidisplay.uimain.LVMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TYSplashActivityTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun firstRunSeedsTheNineThemesThenTheCountdownOpensTheMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = PrefsStore.getInstance()
        // Clearing the flag makes this a first run, so the splash seeds the themes.
        prefs.put(PrefsStore.IS_THEME_LOADED, false)
        val splash = Robolectric.buildActivity(TYSplashActivity::class.java).setup()

        // Polls the flag up to 500 times, 20 ms apart (about 10 s), without running the main
        // looper.
        for (i in 0 until 500) {
            if (prefs.get(PrefsStore.IS_THEME_LOADED, Boolean::class.java, false)) break
            Thread.sleep(20)
        }
        val themes = runBlocking { AppDatabase.getInstance().cacheDao().getThemeMusicList() }
            .filter { it.name.matches(Regex("theme_\\d")) }.sortedBy { it.id }
        assertEquals((0..8).map { "theme_$it" }, themes.map { it.name })
        assertEquals((1..9).toList(), themes.map { it.id })
        assertEquals(listOf("theme_4", "theme_5", "theme_6", "theme_7", "theme_8"), themes.filter { it.isPremium }.map { it.name })
        assertTrue(prefs.get(PrefsStore.IS_THEME_LOADED, Boolean::class.java, false))

        // The main screen waits for the three-second countdown; with no app-open ad it follows at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        // After 2000 ms, the countdown has not ended and no activity has started.
        assertNull(shadowOf(app).nextStartedActivity)
        // A further 1200 ms brings the total to 3200 ms, past the three-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LVMainActivity::class.java.name, next.component!!.className)
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masks the intent's flags, so other flags may also be set as long as both task flags are
        // present.
        assertEquals(flags, next.flags and flags)
        assertTrue(splash.get().isFinishing)
        splash.destroy()
    }
}
