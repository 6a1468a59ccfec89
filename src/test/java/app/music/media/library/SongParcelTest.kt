package app.music.media.library

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SongParcelTest {

    @Test
    fun everyFieldSurvivesAParcel() {
        val song = Song("m1", "Title", "Sub", "Artist", "/a.mp3", "/t.jpg", true, 7L, 8L, 9, 10L, 11L, 12L, true)
        val parcel = Parcel.obtain()
        song.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(song, Song.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
