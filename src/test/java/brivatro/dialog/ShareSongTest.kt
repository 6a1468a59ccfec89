package brivatro.dialog

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import catalogue.Catalogue
import com.app.music.uidisplay.uidevicelist.LVDeviceSongListActivity
import nemxinh.music.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import library.Screens
import library.Screens.row
import library.Screens.until
import org.robolectric.annotation.Config
import stubs.media.AudioFolderProvider
import java.io.File
import java.util.concurrent.TimeUnit

/** Job 16: "share" on a song's sheet sends the audio file through the app's FileProvider. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Screens.SessionMetadata::class, Screens.ControllerMetadata::class])
class ShareSongTest {
    @After
    fun tearDown() {
        Screens.release()
        stopKoin()
    }

    @Test
    fun shareSendsTheFileAsAudio() {
        val folder = File(Environment.getExternalStorageDirectory(), "Music").apply { mkdirs() }
        // The bytes are a WAV built from the first catalogue song, so the file is playable audio
        // under a name the uri is checked against.
        val file = File(folder, "Home Tape.wav").apply { writeBytes(Catalogue.wav(Catalogue.SONGS[0])) }
        // Queries to MediaStore's authority now go to AudioFolderProvider, which is where the
        // device song list finds this file.
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        val app = RuntimeEnvironment.getApplication()
        Screens.host()
        val screen = Robolectric.buildActivity(LVDeviceSongListActivity::class.java).setup().get()
        val end = System.currentTimeMillis() + 20_000
        // Rows bind asynchronously; this polls up to 20 s until a view holder for position 0
        // exists.
        while (screen.binding.rcvSongs.findViewHolderForAdapterPosition(0) == null) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        screen.binding.rcvSongs.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivMore)!!.performClick()
        ShadowLooper.idleMainLooper()
        // The sheet is found by its fragment tag "Option" once the looper has run the transaction.
        val sheet = screen.supportFragmentManager.findFragmentByTag("Option") as BrivaTroDialog
        assertEquals(View.VISIBLE, sheet.mViewBinding.lnShare.visibility)
        sheet.mViewBinding.lnShare.performClick()

        // The chooser wraps the real send intent, which is read from its EXTRA_INTENT.
        val chooser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("audio/*", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("nemxinh.music.fileProvider", uri.authority)
        assertEquals(file.name, uri.lastPathSegment)
    }
}
