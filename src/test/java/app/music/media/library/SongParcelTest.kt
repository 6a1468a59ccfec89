/*
 * Round-trips a Song and a DownloadInfo through an Android Parcel under Robolectric. Each one is
 * written, the read position is reset, and the object is read back with its CREATOR and compared
 * with equals. Most constructor arguments are distinct values, so a field written and read in a
 * different order shows up as a mismatch.
 */
package app.music.media.library

import android.os.Parcel
import app.download.file.DownloadStatus
import app.media.download.model.DownloadInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SongParcelTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun songSurvivesAParcel() {
        val song = Song("m1", "Title", "Sub", "Artist", "/a.mp3", "/t.jpg", true, 7L, 8L, 9, 10L, 11L, 12L, true)
        val parcel = Parcel.obtain()
        song.writeToParcel(parcel, 0)
        // Without rewinding to 0, reading would start after the data just written.
        parcel.setDataPosition(0)
        assertEquals(song, Song.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }

    @Test
    fun downloadInfoSurvivesAParcel() {
        val info = DownloadInfo(3, "m1", "http://h/a.mp3", "Channel", "Title", "http://h/a.jpg", DownloadStatus.PAUSE, 4L, 5L, 6L, 7L, 8L, 9L)
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(info, DownloadInfo.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
