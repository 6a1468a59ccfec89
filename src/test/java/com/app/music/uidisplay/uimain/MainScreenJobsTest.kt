/*
 * Robolectric tests for jobs the main activity handles itself. These include the storage request
 * behind drawer entries, the rating dialog shown on back past a download count, star feedback, the
 * share chooser, the forced update prompt and the double-back exit. `setUp` starts the catalogue
 * server, registers the audio provider and binds the music service before each test. `openMain`
 * then builds the activity and clears the activities its startup launched. Each test drives the
 * activity directly and checks the dialogs, toasts and intents left in the shadow application.
 * Prefs and config are shared singletons, so tests set what they rely on first.
 */
package com.app.music.uidisplay.uimain

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.core.view.GravityCompat
import app.prefs.AppPrefs
import app.prefs.PrefsStore
import app.remoteconfig.AppConfig
import catalogue.CatalogueServer
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity
import com.app.music.uidisplay.uigrantpermission.GrantPermissionActivity
import nemxinh.music.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import start.StartApp
import stubs.media.AudioFolderProvider
import ui.binding.MainViewBinding
import app.music.core.binding.RequestPermissionBinding
import java.time.Duration

/** The main screen's own jobs: storage permission, rate, share, feedback, update prompt, exit. */
@RunWith(RobolectricTestRunner::class)
class MainScreenJobsTest {
    /**
     * Read on each access rather than stored, so it always reads the application of the current
     * test environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @Before
    fun setUp() {
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        StartApp.bindMusicService(app)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Idles the main looper so startup work posted during `setup` runs. It then drops the
     * activities that work started, so later checks only see ones the test triggered.
     */
    private fun openMain(): LVMainActivity {
        val main = Robolectric.buildActivity(LVMainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        shadowOf(app).clearNextStartedActivities()
        return main
    }

    private val LVMainActivity.views get() = binding as MainViewBinding

    /** Taps a drawer entry the way the user does: the drawer is open, the tap closes it, the action follows. */
    private fun LVMainActivity.tapDrawerEntry(entry: View) {
        // Opens the drawer without animation, so it is open at once.
        views.drawerLayout.openDrawer(GravityCompat.START, false)
        ShadowLooper.idleMainLooper()
        entry.performClick()
        // The one-second idle lets actions posted for after the drawer closes run before the
        // checks.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
        if (views.drawerLayout.isDrawerOpen(GravityCompat.START)) views.drawerLayout.closeDrawer(GravityCompat.START, false)
        ShadowLooper.idleMainLooper()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    @Test
    fun storageEntriesAskForPermissionThenOpenTheListOrTheGrantScreen() {
        shadowOf(app).denyPermissions(*storage)
        val main = openMain()
        main.views.lnSongs.performClick()
        val asked = shadowOf(main).lastRequestedPermission
        // The same request code 1 is passed back to `onRequestPermissionsResult` below.
        assertEquals(1, asked.requestCode)
        assertEquals(storage.toList(), asked.requestedPermissions.toList())
        assertEquals(null, shadowOf(app).nextStartedActivity)

        // The user allows: the device song list opens.
        shadowOf(app).grantPermissions(*storage)
        // Both results are 0, `PERMISSION_GRANTED`.
        main.onRequestPermissionsResult(1, storage, intArrayOf(0, 0))
        assertEquals(LVDeviceSongListActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // Downloads, refused with "don't ask again": the grant screen opens.
        shadowOf(app).denyPermissions(*storage)
        main.views.lnDownload.performClick()
        // Both results are -1, `PERMISSION_DENIED`.
        main.onRequestPermissionsResult(1, storage, intArrayOf(-1, -1))
        val grantIntent = shadowOf(app).nextStartedActivity
        assertEquals(GrantPermissionActivity::class.java.name, grantIntent.component!!.className)

        // Granted in the settings, its button leads back to the main screen as a fresh task.
        val grant = Robolectric.buildActivity(GrantPermissionActivity::class.java, grantIntent).setup().get()
        shadowOf(app).grantPermissions(*storage)
        (grant.binding as RequestPermissionBinding).btGrantPermission.performClick()
        val back = shadowOf(app).nextStartedActivity
        assertEquals(LVMainActivity::class.java.name, back.component!!.className)
        // Masks the flags so only these two bits are compared and any other flags are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, back.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    @Test
    fun backPastTheDownloadThresholdAsksForARatingAndFiveStarsOpenTheStore() {
        // The download count is one above the rate threshold; for a threshold of 3 it is 4. This
        // makes back show the rating dialog instead of the exit warning.
        PrefsStore.getInstance().put("key_count_file_download", AppConfig.instance.keyRateOfItem + 1)
        AppPrefs.instance.setAutoShowRate(true)
        val main = openMain()
        main.onBackPressed()
        val dialog = latestDialog()
        assertFalse(main.isFinishing)
        // Showing the dialog resets the download count to 0.
        assertEquals(0, AppPrefs.instance.fileDownloadCount)
        val confirm = dialog.findViewById<View>(R.id.evaluation_btn_content)!!
        // Confirm stays disabled until a star is chosen.
        assertFalse(confirm.isEnabled)
        dialog.findViewById<View>(R.id.ivFiveStar)!!.performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(AppPrefs.instance.isAutoShowRate)
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + app.packageName, store.dataString)
    }

    @Test
    fun feedbackFromTheDrawerTakesStarsAndThanksTheUser() {
        val main = openMain()
        main.views.lnFeedBack.performClick()
        val dialog = latestDialog()
        // Three stars end in a thank-you toast and start no activity, unlike five stars in the
        // test above.
        dialog.findViewById<View>(R.id.ivThreeStar)!!.performClick()
        dialog.findViewById<View>(R.id.evaluation_btn_content)!!.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.thank_you), ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun shareFromTheDrawerSendsTheStoreLinkThroughAChooser() {
        val main = openMain()
        main.tapDrawerEntry(main.views.lnShare)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals(app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://play.google.com/store/apps/details?id="))
    }

    @Test
    fun aNewerRemoteVersionPromptsAnUpdateThatOpensTheStore() {
        val config = AppConfig.instance
        val before = config.mCloudVersionCode
        // A remote version code that the test treats as newer. The `finally` restores the shared
        // config even if `openMain` throws, and the dialog it showed is checked afterwards.
        config.mCloudVersionCode = 35
        try {
            openMain()
        } finally {
            config.mCloudVersionCode = before
        }
        val dialog = latestDialog()
        // Not cancelable, so the update prompt cannot be dismissed with back.
        assertFalse(shadowOf(dialog).isCancelable)
        dialog.findViewById<View>(R.id.tvOk)!!.performClick()
        val store = shadowOf(app).nextStartedActivity
        assertEquals("market://details?id=" + app.packageName, store.dataString)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeavesTheApp() {
        // A count of 0 keeps back from opening the rating dialog, so it goes to the exit warning.
        PrefsStore.getInstance().put("key_count_file_download", 0)
        val main = openMain()
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals(app.getString(R.string.exit_app_message), ShadowToast.getTextOfLatestToast())
        // Idling 2100 ms passes the two-second window, so the next back counts as a first press
        // again, and only the third press finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        main.onBackPressed()
        assertFalse("the warning should have expired", main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
