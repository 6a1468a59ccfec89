/*
 * Tests the theme screens. setUp starts CatalogueServer, registers AudioFolderProvider for
 * MediaStore, binds the music service, and runs the splash with IS_THEME_LOADED cleared, so each
 * test begins with a seeded theme table. One test opens the theme list from the main screen's
 * drawer, picks theme_2, tunes it on the detail screen and saves it. It then checks the
 * preferences, the database row, night mode, and the alpha drawn on the theme list and the main
 * screen. The other test gives PickerProvider's URI to the theme list as the picker's result. It
 * checks the new theme row, its copied image, and the detail screen opened with that theme's
 * values.
 */
package com.app.music.uidisplay.uitheme

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import app.prefs.AppPrefs
import app.prefs.PrefsStore
import catalogue.CatalogueServer
import com.app.music.modules.appdatabase.AppDatabase
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.uidisplay.uimain.LVMainActivity
import com.app.music.uidisplay.uisplash.TYSplashActivity
import com.app.music.uidisplay.uitheme.detailtheme.ThemeDetailActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import start.StartApp
import stubs.media.AudioFolderProvider
import ui.binding.ActivityThemeBinding
import ui.binding.MainViewBinding
import ui.binding.ThemeDetailBinding
import java.io.File
import java.util.concurrent.TimeUnit

/** The picker's side: a documents provider that serves the picked image. */
class PickerProvider : ContentProvider() {
    /**
     * Every URI opens the same file, read-only, so image must be set before the provider is asked
     * for a file.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(image, ParcelFileDescriptor.MODE_READ_ONLY)
    override fun onCreate() = true
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Only openFile and getType give real answers; query, insert, delete and update return null or
     * 0.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * The test sets this before registering the provider.
         */
        lateinit var image: File
    }
}

/** Themes: browse from the drawer, preview and tune one, save and apply it; a picked image as a theme. */
@RunWith(RobolectricTestRunner::class)
class ThemeJobsTest {
    /**
     * A getter, so each read asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Every activity controller the tests create is collected here so tearDown can take each one
     * down.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() {
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        // The service is bound before the splash or any theme screen is created.
        StartApp.bindMusicService(app)
        // A fresh install: the splash seeds the theme table.
        PrefsStore.getInstance().put(PrefsStore.IS_THEME_LOADED, false)
        // The splash controller goes into opened, so tearDown also takes it down.
        opened += Robolectric.buildActivity(TYSplashActivity::class.java).setup()
        waitFor { PrefsStore.getInstance().get(PrefsStore.IS_THEME_LOADED, Boolean::class.java, false) }
    }

    @After
    fun tearDown() {
        // Each controller is taken down inside runCatching, so one that fails does not stop the
        // rest. Night mode is reset because saving a theme sets the process-wide default.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        stopKoin()
    }

    /**
     * Filled by the picked-image test and printed in the timeout message.
     */
    private val startedLog = mutableListOf<String?>()

    /**
     * Checks up to 500 times, idling the main looper and sleeping 20 ms between tries. The final
     * assert fails the test with the started log if the condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 500) {
            if (condition()) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("timed out; started: " + startedLog, condition())
    }

    /**
     * Builds and sets up the activity, and records its controller for tearDown.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent): ActivityController<A> =
        Robolectric.buildActivity(type, intent).setup().also { opened += it }

    private fun openThemesFromTheDrawer(main: LVMainActivity): TYThemeActivity {
        val views = main.binding as MainViewBinding
        // Clears any pending starts, so the next one read is the drawer tap's.
        shadowOf(app).clearNextStartedActivities()
        views.drawerLayout.openDrawer(GravityCompat.START, false)
        ShadowLooper.idleMainLooper()
        views.lnTheme.performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Closes the drawer if the tap left it open, without animation, before the started intent
        // is read.
        if (views.drawerLayout.isDrawerOpen(GravityCompat.START)) views.drawerLayout.closeDrawer(GravityCompat.START, false)
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TYThemeActivity::class.java.name, intent.component!!.className)
        return open(TYThemeActivity::class.java, intent).get()
    }

    @Test
    fun aThemeChosenTunedAndSavedBecomesTheAppTheme() {
        val mainController = open(LVMainActivity::class.java, Intent(app, LVMainActivity::class.java))
        val main = mainController.get()
        val themes = openThemesFromTheDrawer(main)
        val adapter = themes.getThemeAdapter()
        // At least nine seeded themes (ids above 0) must be listed before the test looks for one.
        waitFor { adapter.items.filterIsInstance<AppPrefs.Theme>().count { it.id > 0 } >= 9 }
        // Section headers (ids -1..-3) frame the seeded themes.
        assertEquals(-1, (adapter.items[0] as AppPrefs.Theme).id)
        // theme_2 is found by drawable name, because section headers sit between the themes and
        // shift the positions.
        val position = adapter.items.indexOfFirst { (it as? AppPrefs.Theme)?.drawableName == "theme_2" }
        val grid = (themes.binding as ActivityThemeBinding).rcvTheme
        grid.scrollToPosition(position)
        ShadowLooper.idleMainLooper()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        // The detail screen is started for a result. Robolectric only records the intent, so the
        // test opens the activity itself.
        val detailIntent = shadowOf(themes).nextStartedActivityForResult
        assertEquals(26, detailIntent.requestCode)
        val detailController = open(ThemeDetailActivity::class.java, detailIntent.intent)
        val detail = detailController.get()
        val views = detail.binding as ThemeDetailBinding
        waitFor { detail.getAdapter().items.isNotEmpty() }
        // The pager opens at the theme that was tapped.
        val current = detail.getAdapter().items[views.vpTheme.currentItem] as AppPrefs.Theme
        assertEquals("theme_2", current.drawableName)

        // Tune it: 70% overlay, the strongest blur, night mode off.
        shadowOf(views.seekBarAlpha).onSeekBarChangeListener.onProgressChanged(views.seekBarAlpha, 70, true)
        // Sets the progress, then fires onStopTrackingTouch, as a finished drag would. The screen
        // stores 100 as size 25, as asserted below.
        views.seekBarBlur.progress = 100
        shadowOf(views.seekBarBlur).onSeekBarChangeListener.onStopTrackingTouch(views.seekBarBlur)
        views.swNightMode.isChecked = false
        // The main screen is sent to the background before saving, and resumed later to show that
        // it redraws the new theme.
        mainController.pause().stop()
        views.btSetTheme.performClick()
        waitFor { detail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)

        val saved = AppPrefs.instance.theme
        assertEquals(current.id, saved.id)
        assertEquals(0.7f, saved.alpha, 0.001f)
        assertEquals(25, saved.size)
        assertEquals(false, saved.dark)
        // The unchecked night-mode switch leaves dark false and the default night mode
        // MODE_NIGHT_NO.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        val row = runBlocking { AppDatabase.getInstance().cacheDao().getThemeMusicList() }.first { it.id == current.id }
        // The database row keeps the blur size in type and the alpha in ratio.
        assertEquals(25, row.type)
        assertEquals(0.7f, row.ratio, 0.001f)

        // Back on the theme list and on the main screen, the new theme is drawn.
        shadowOf(themes).receiveResult(detailIntent.intent, Activity.RESULT_OK, null)
        assertEquals(0.7f, themes.binding.ivBackgroundForeground.alpha, 0.001f)
        mainController.start().resume()
        ShadowLooper.idleMainLooper()
        val mainViews = main.binding as MainViewBinding
        assertEquals(0.7f, mainViews.ivBackgroundForeground.alpha, 0.001f)
        assertEquals(0.8f, mainViews.ivForegroundNavigation.alpha, 0.001f)
    }

    @Test
    fun aPickedImageBecomesANewThemeOpenedForTuning() {
        // The theme list is opened directly here, without going through the drawer.
        val themes = open(TYThemeActivity::class.java, Intent(app, TYThemeActivity::class.java)).get()
        (themes.binding as ActivityThemeBinding).ivAddTheme.performClick()
        val pick = shadowOf(themes).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        // A picker answers with a content:// URI from its provider.
        val image = File(app.filesDir, "holiday.jpg").apply { writeBytes(ByteArray(16) { it.toByte() }) }
        PickerProvider.image = image
        // The provider is registered under the authority that the picked URI names.
        Robolectric.setupContentProvider(PickerProvider::class.java, "picker.documents")
        val picked = Uri.parse("content://picker.documents/document/image%3A1001")
        val rows = { runBlocking { AppDatabase.getInstance().cacheDao().getThemeMusicList() } }
        // The ids before the pick let the new theme's row be found as the one id not among them.
        val before = rows().map { it.id }
        // Clears pending starts, so only those caused by the result are read.
        shadowOf(app).clearNextStartedActivities()
        shadowOf(themes).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))

        waitFor { rows().any { it.id !in before } }
        val row = rows().first { it.id !in before }
        // The theme keeps a file of the app's own with the picked image.
        assertArrayEquals(image.readBytes(), File(row.path).readBytes())
        var detail: Intent? = null
        waitFor {
            // Each pass takes every started intent, logs its class name for the timeout message,
            // and keeps the one for ThemeDetailActivity.
            generateSequence { shadowOf(app).nextStartedActivity }.forEach { startedLog += it.component?.className; if (it.component?.className == ThemeDetailActivity::class.java.name) detail = it }
            detail != null
        }
        val theme = detail!!.getParcelableExtra<AppPrefs.Theme>("EXTRA_THEME")!!
        assertEquals(row.id, theme.id)
        assertEquals(row.path, theme.filePath)
        // The new theme reaches the detail screen with size 15 and alpha 0.4.
        assertEquals(15, theme.size)
        assertEquals(0.4f, theme.alpha, 0.001f)
        // The theme list also shows the new theme.
        waitFor { themes.getThemeAdapter().items.any { (it as? AppPrefs.Theme)?.id == theme.id } }
    }
}
