/*
 * Gathers top-level helpers that Java code reaches through one class named ViewUtils: view
 * visibility, click and keyboard helpers, conversions between Song, MediaMetadataCompat and the
 * database entities, media-container parsers, image-header lookups through Glide parsers, size and
 * duration formatting, and alarm and rate-dialog triggers driven by preferences. Several helpers
 * call one another. readCeaMessages reads lengths with readLacingLength and hands caption payloads
 * to handleCeaPayload. readVorbisComments relies on checkVorbisHeader and checkParsing, and the
 * WAV helpers share WavChunkHeader.peek. Song data goes into metadata through toMediaMetadata and
 * setMediaUri and is read back by toMediaItem and toSongFromMetadata under the same key strings.
 * The short functions at the end only forward to the helpers above them.
 */
@file:JvmName("ViewUtils")

package app.util

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import android.support.v4.media.MediaMetadataCompat
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.CheckResult
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.AlarmManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.media.download.model.DownloadInfo
import app.media.download.model.DownloadQueue
import app.download.file.DownloadStatus
import app.media.db.MediaDao
import app.media.db.entity.DownloadEntity
import app.media.db.entity.HistorySongEntity
import app.media.db.entity.NowPlayingEntity
import app.media.db.entity.PlaylistEntity
import app.media.db.entity.PlaylistSongEntity
import app.media.db.entity.ThemeItem
import app.playlist.model.PlaylistUI
import app.prefs.AppPrefs
import app.prefs.PrefsStore
import app.prefs.AppPrefs.Theme
import app.media.model.RecommendSong
import app.remoteconfig.AppConfig
import app.music.media.library.Song
import app.music.service.notification.model.MediaItemDescription
import app.music.uidisplay.uibase.ActivityContext
import app.media.DebouncedClickListener
import app.music.utils.Logger
import app.music.utils.extensions.ClickActionListener
import app.music.utils.extensions.RateOnDownloadCount
import app.music.utils.extensions.RateOnFileDownload
import app.music.utils.extensions.ToastDuration
import app.music.utils.extensions.ToastHelper
import app.ui.dialog.RateDialog
import brivatro.dialog.BrivaTroDialog.ActionListener
import com.app.music.modules.alarm.TYAlarmReceiver
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.VorbisUtil.CommentHeader
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.model.animatable.AnimatableFloatValue
import com.airbnb.lottie.parser.AnimatableValueParser
import com.airbnb.lottie.parser.moshi.JsonReader
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.extractor.Id3Peeker
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.flac.PictureFrame
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.metadata.vorbis.VorbisComment
import com.google.android.exoplayer2.source.dash.manifest.RangedUri
import com.google.android.exoplayer2.source.dash.manifest.Representation
import com.google.android.exoplayer2.trackselection.ExoTrackSelection
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.URL
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import kotlin.random.Random
import nemxinh.music.R
import org.checkerframework.dataflow.qual.Pure
import org.json.JSONArray

/**
 * Data spec for receiving RTP packets on the given local port.
 */
fun getIncomingRtpDataSpec(port: Int): DataSpec {
    return DataSpec(Uri.parse(Util.formatInvariant("%s:%d", "rtp://0.0.0.0", port)))
}

/**
 * The JvmOverloads annotation gives Java callers a form with no arguments, in which shouldRate is
 * false.
 */
@JvmOverloads
fun Activity.handleFileDownloadCount(shouldRate: Boolean = false) {
    // When shouldRate is true, the dialog is shown every time and the stored download counter is
    // then reset to zero. Otherwise the count must be strictly greater than the remote threshold
    // and auto-show must be enabled. With a threshold of 5, for example, a count of 5 shows
    // nothing and a count of 6 shows the dialog.
    if (shouldRate) {
        RateDialog.showRateDialog(this, RateOnFileDownload(this))
        PrefsStore.getInstance().put("key_count_file_download", 0)
    } else {
        val downloadCount = AppPrefs.instance.fileDownloadCount
        if (downloadCount > AppConfig.instance.keyRateOfItem) {
            val isEnableAutoShow = AppPrefs.instance.isAutoShowRate
            if (isEnableAutoShow) {
                // In this branch the counter is reset before the dialog is shown, which is the
                // reverse of the shouldRate branch.
                PrefsStore.getInstance().put("key_count_file_download", 0)
                RateDialog.showRateDialog(this, RateOnDownloadCount(this))
            }
        }
    }
}

/**
 * Returns 0 unless the platform boolean resource config_showNavigationBar exists and is true. The
 * result comes from resource configuration, not from whether a bar is on screen right now.
 */
fun Context.getNavigationBarHeight(): Int {
    var result = 0
    val showNavigationBarId: Int =
        this.resources.getIdentifier("config_showNavigationBar", "bool", "android")
    // getIdentifier returns 0 for a missing resource, which is why each lookup is tested against >
    // 0 before its value is read.
    if (showNavigationBarId > 0 && this.resources.getBoolean(showNavigationBarId)) {
        val resourceId: Int =
            this.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = this.resources.getDimensionPixelSize(resourceId)
        }
    }
    return result
}

@Throws(IOException::class)
fun getImageOrientation(
    parsers: List<ImageHeaderParser>,
    `is`: InputStream?,
    byteArrayPool: ArrayPool,
): Int {
    // A null stream returns -1, the same value getOrientationFromParsers returns when no parser
    // recognises the data, so callers cannot tell the two cases apart.
    if (`is` == null) {
        return -1
    }

    var stream: InputStream = `is`
    // The header parsers read ahead and then rewind. Streams that cannot mark are therefore
    // wrapped in Glide's pooled buffered stream, which supports mark and reset.
    if (!stream.markSupported()) {
        stream = RecyclableBufferedInputStream(stream, byteArrayPool)
    }
    // The read-ahead limit is 5,242,880 bytes (5 × 1024 × 1024). Parsers can read that far into
    // the header and still reset the stream.
    stream.mark(5242880)
    return ImageHeaderParserUtils.getOrientation(parsers, stream, byteArrayPool)
}

/**
 * Reads a value made of bytes that continues while each byte is 255, or returns -1 when the
 * buffer runs out.
 */
fun readLacingLength(buffer: ParsableByteArray): Int {
    // The value is the sum of all bytes read. For example, bytes 255, 255, 10 give 520, and a
    // single 0 byte gives 0. A trailing 255 with nothing after it returns -1, not a partial sum.
    var length = 0
    var byteValue: Int
    do {
        if (buffer.bytesLeft() == 0) {
            return -1
        }
        byteValue = buffer.readUnsignedByte()
        length += byteValue
    } while (byteValue == 255)
    return length
}

@Throws(IOException::class)
fun getOrientationFromParsers(parsers: List<ImageHeaderParser>, reader: (ImageHeaderParser) -> Int): Int {
    // Parsers are tried in list order, so the list order sets their priority. An empty list, or a
    // list where every parser answers -1, yields -1.
    for (i in parsers.indices) {
        val result = reader(parsers[i])
        if (result != -1) {
            return result
        }
    }
    return -1
}

/**
 * Every failure path returns C.TIME_UNSET (Long.MIN_VALUE + 1), so callers must test for
 * that value rather than for a negative one. The 5-byte minimum covers the 4-byte header plus the
 * adaptation length byte.
 */
fun parseMpegTimestamp(buffer: ParsableByteArray, headerPosition: Int, pid: Int): Long {
    // headerPosition is absolute within the buffer. At least 5 bytes must follow it, or the method
    // returns at once.
    buffer.setPosition(headerPosition)
    if (buffer.bytesLeft() < 5) {
        return C.TIME_UNSET
    }
    val header = buffer.readInt()
    // transport error indicator (1)
    if (header and 0x800000 != 0) {
        return C.TIME_UNSET
    }
    // PID extraction (13)
    if ((header and 0x001fff00 shr 8) != pid) {
        return C.TIME_UNSET
    }
    // adaptation field present (1)
    val hasPcr = header and 0x20 != 0
    if (!hasPcr) {
        return C.TIME_UNSET
    }

    val adaptationFieldLength = buffer.readUnsignedByte()
    // check if there are enough bytes to contain the PCR
    if (adaptationFieldLength >= 7 && buffer.bytesLeft() >= 7) {
        val optionFlags = buffer.readUnsignedByte()
        // bit 4 of the optional field flags is the PCR_flag
        if (optionFlags and 0x10 == 0x10) {
            val pcrBytes = ByteArray(6)
            System.arraycopy(buffer.data, buffer.position, pcrBytes, 0, 6)
            buffer.position += 6
            // the 33 bit PCR base is spread over the first bytes
            val int1 = pcrBytes[0].toLong() and 0xFF
            val int2 = pcrBytes[1].toLong() and 0xFF
            val int3 = pcrBytes[2].toLong() and 0xFF
            val int4 = pcrBytes[3].toLong() and 0xFF
            val int5 = pcrBytes[4].toLong() and 0xFF
            // Only the 33-bit base is assembled; the 9-bit extension in the low bits is dropped
            // and no unit conversion is done. For example, PCR bytes 00 00 00 01 80 give (1 shl 1)
            // or (0x80 shr 7) = 3.
            val timestamp =
                int1 shl 25 or int2.shl(17) or int3.shl(9) or int4.shl(1) or int5.shr(7)
            return timestamp
        }
    }
    return C.TIME_UNSET
}

/**
 * Every log helper below passes its tag through this function, so all tags share the
 * TransportRuntime. prefix.
 */
fun buildTag(name: String) = "TransportRuntime.$name"

/**
 * Reads the seek table metadata block.
 */
fun parseSeekTable(buffer: ParsableByteArray): FlacStreamMetadata.SeekTable {
    // The buffer must start at the metadata block header. One type byte is skipped, then the
    // 24-bit block length is read.
    buffer.skipBytes(1)
    val length = buffer.readUnsignedInt24()
    val seekTableEndPosition: Long = buffer.position.toLong() + length

    // Each seek point takes 18 bytes: an 8-byte sample number, an 8-byte offset and a 2-byte
    // sample count. A 54-byte block therefore holds 3 points, and any leftover bytes from a length
    // that is not a multiple of 18 are covered by the final skip.
    val seekPointCount = (length / 18)
    var pointSampleNumbers = LongArray(seekPointCount)
    var pointOffsets = LongArray(seekPointCount)
    for (pointCount in 0 until seekPointCount) {
        val sampleNumber = buffer.readLong()
        // A sample number of -1 marks a placeholder point. If the third of three points is one,
        // the arrays are cut down to 2 entries.
        if (sampleNumber == -1L) {
            // We've reached the end of useful data. Trim the array and skip out of here...
            pointSampleNumbers = pointSampleNumbers.copyOf(pointCount)
            pointOffsets = pointOffsets.copyOf(pointCount)
            break
        }
        pointSampleNumbers[pointCount] = sampleNumber
        pointOffsets[pointCount] = buffer.readLong()
        buffer.skipBytes(2) // Skip "number of samples" field
    }
    // The skip is measured from the end position computed at the start, so bytes left after a
    // placeholder, or after a partial seek point, are consumed too.
    buffer.skipBytes(
        (seekTableEndPosition - buffer.position).toInt()
    ) // Jump to the end of the metadata block
    return FlacStreamMetadata.SeekTable(pointSampleNumbers, pointOffsets)
}

/**
 * Returns the type of an image for the given InputStream.
 */
@Throws(IOException::class)
fun getImageType(
    parsers: List<ImageHeaderParser>, `is`: InputStream?,
    byteArrayPool: ArrayPool
): ImageHeaderParser.ImageType {
    // Mirrors getImageOrientation. A null stream returns UNKNOWN, and the stream is wrapped and
    // marked the same way before the parsers run.
    if (`is` == null) {
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    var stream: InputStream = `is`
    if (!stream.markSupported()) {
        stream = RecyclableBufferedInputStream(stream, byteArrayPool)
    }
    stream.mark(5242880)
    return ImageHeaderParserUtils.getType(parsers, stream, byteArrayPool)
}

@Throws(ParserException::class)
fun readVorbisComments(
    buffer: ParsableByteArray,
    isFirst: Boolean,
    hasFramingBitAtEnd: Boolean
): CommentHeader {
    // For the first packet, the 7-byte header (type 3 followed by six tag characters) must be
    // present. Passing false makes any mismatch throw instead of returning false.
    if (isFirst) {
        checkVorbisHeader(
            3, buffer,
            false
        )
    }

    // Body -> vendor string.
    val vendorLength = buffer.readLittleEndianUnsignedInt().toInt()
    // The unsigned 32-bit length is narrowed to Int, so a value above Int.MAX_VALUE turns negative
    // and fails this range check.
    checkParsing(vendorLength in 0..buffer.bytesLeft(), "invalid vendor string length: $vendorLength")
    val vendorString = buffer.readString(vendorLength)
    val vendorStringLength: Int = vendorString.length

    // Body -> user comments length.
    val comments: Array<String?> = buffer.readLittleEndianUnsignedInt().let {
        // every comment carries at least its 4-byte length field
        checkParsing(it >= 0 && it <= buffer.bytesLeft() / 4, "invalid comment count: $it")
        // The comment count is bounded by bytesLeft / 4 before the array is allocated, so a
        // corrupt count cannot request a huge array. toInt is lossless once that bound holds.
        arrayOfNulls(it.toInt())
    }

    // Body -> user comments.
    var commentsLength = 11 + vendorStringLength + 4
    for (idx in 0 until comments.size) {
        val userCommentLength = buffer.readLittleEndianUnsignedInt().toInt()
        checkParsing(
            userCommentLength in 0..buffer.bytesLeft(),
            "invalid comment length: $userCommentLength"
        )
        commentsLength += 4
        val comment = buffer.readString(userCommentLength)
        comments[idx] = comment
        commentsLength += comment.length
    }

    // Body -> Framing bit.
    if (hasFramingBitAtEnd && buffer.readUnsignedByte() and 0x01 == 0) {
        throw ParserException.createForMalformedContainer("framing bit expected to be set", null)
    }
    // The framing byte is counted even when hasFramingBitAtEnd is false.
    commentsLength++
    return CommentHeader(vendorString, comments.requireNoNulls(), commentsLength)
}

/**
 * Returns the type of an image for the given data.
 */
@Throws(IOException::class)
fun getImageTypeFromParsers(
    parsers: List<ImageHeaderParser>,
    reader: (ImageHeaderParser) -> ImageHeaderParser.ImageType
): ImageHeaderParser.ImageType {
    // The first parser whose answer is not UNKNOWN decides the type. Parsers are tried in list
    // order.
    val parsersSize = parsers.size
    for (i in 0 until parsersSize) {
        val type = reader(parsers[i])
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

fun Context.getScreenWidth(): Int {
    val displayMetrics = resources.getDisplayMetrics()
    return displayMetrics.widthPixels
}

fun View.hideView() {
    this.visibility = View.GONE
}


/**
 * Rounding starts from the shortest decimal string of the double, not its exact binary value. That
 * is why 2.675 with 2 places gives 2.68 under HALF_UP. NaN and the infinities make the BigDecimal
 * constructor throw NumberFormatException. A negative places value rounds to the left of the
 * point, so 1234.5 with -1 gives 1230.0.
 */
fun roundDouble(value: Double, places: Int): Double {
    var bd = BigDecimal(value.toString())
    bd = bd.setScale(places, RoundingMode.HALF_UP)
    return bd.toDouble()
}


/**
 * Returns true for an empty array, because all is true on an empty collection.
 */
inline fun AppCompatActivity.hasAllPermissions(permissions: Array<String>) =
    permissions.all {
        ContextCompat.checkSelfPermission(
            this,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }


/**
 * Replaces any click listener already set on the view.
 */
fun View.setOnClickAction(onClick: (View) -> Unit) {
    this.setOnClickListener(ClickActionListener(onClick))
}

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view: View? = currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        // This new view is not attached to any window; its only role is to give
        // hideSoftInputFromWindow a view to read a token from.
        view = View(this)
    }
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Returns the builder so calls can be chained. The key written here is the one toMediaItem,
 * toSongFromMetadata and toLogString read back.
 */
fun MediaMetadataCompat.Builder.setMediaUri(source: String) = apply {
    putString("android.media.metadata.MEDIA_URI", source)
}

fun Context.hideKeyboardFromContext() {
    // Only a context that is itself an Activity qualifies. A ContextWrapper around an activity
    // fails the is check, and nothing happens.
    if (this is Activity) {
        hideKeyboard()
    }
}

/**
 * Open or hide
 */
@JvmOverloads
fun View.setVisibilityOr(open: Boolean, hiddenVisibility: Int = View.GONE) {
    // The hidden state defaults to GONE, which frees the view's layout space. Pass View.INVISIBLE
    // to keep the space.
    visibility = if (open) {
        View.VISIBLE
    } else {
        hiddenVisibility
    }
}

fun logInfo(tag: String, msg: String) {
    Log.i(buildTag(tag), msg)
}

/**
 * Counts how many unsigned right shifts it takes to reach zero. For example, 5 (binary 101) gives
 * 3 and 8 gives 4. Zero and negative values return 0 because the loop needs a positive value to
 * start.
 */
fun bitLength(value: Int): Int {
    var length = value
    var bitLength = 0
    while (length > 0) {
        ++bitLength
        length = length ushr 1
    }
    return bitLength
}

fun shareAudioFile(context: ActivityContext, source: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "audio/*"
    }
    when {
        // Below API 24 a plain file Uri is shared. From API 24, exposing a file Uri to another app
        // throws FileUriExposedException, so a FileProvider content Uri with a read grant is used
        // instead.
        Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(source)))
        }
        else -> {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // getUriForFile throws IllegalArgumentException when the file lies outside the paths
            // configured for that provider authority. The !! throws when the ActivityContext has
            // no context.
            val uriToFile = FileProvider.getUriForFile(
                context.context!!,
                "nemxinh.music.fileProvider",
                File(source)
            )
            shareIntent.putExtra(
                Intent.EXTRA_STREAM,
                uriToFile
            )
        }
    }
    val shareWith = "Share"
    val chooser = Intent.createChooser(shareIntent, shareWith)
    context.startActivity(chooser)
}

/**
 * Returns true if `uri` is a media Uri.
 */
fun isMediaStoreUri(uri: Uri?): Boolean {
    // A null Uri returns false. Both the content scheme and the MediaStore authority must match
    // exactly.
    return uri != null && ContentResolver.SCHEME_CONTENT == uri.scheme && MediaStore.AUTHORITY == uri.authority
}

/**
 * Skips to the chunk with the given id.
 *
 * On successful completion, `input` position is the start of that chunk's data,
 * and the returned value is the chunk header.
 *
 * @throws IOException If reading data fails or a chunk to skip is too large.
 */
@Throws(IOException::class)
fun skipToWavChunk(id: Int, input: ExtractorInput, scratch: ParsableByteArray): WavChunkHeader {
    // Peeking leaves the read position where it is. Each skip of 8 + size therefore passes over a
    // whole unwanted chunk, header and body. For example, a chunk of size 26 is skipped as 34
    // bytes.
    var chunkHeader = WavChunkHeader.peek(input, scratch)
    while (chunkHeader.id != id) {
        Log.w("WavHeaderReader", "Ignoring unknown WAV chunk: " + chunkHeader.id)
        val bytesToSkip: Long = 8 + chunkHeader.size
        // The skip count has to fit in an Int, so any chunk whose size exceeds Int.MAX_VALUE - 8
        // throws instead of being skipped.
        if (bytesToSkip > Int.MAX_VALUE) {
            val chunkHeaderIdInt: Int = chunkHeader.id
            throw ParserException.createForUnsupportedContainerFeature("Chunk is too large (~2GB+) to skip; id: $chunkHeaderIdInt")
        }
        input.skipFully(bytesToSkip.toInt())
        chunkHeader = WavChunkHeader.peek(input, scratch)
    }
    return chunkHeader
}

/**
 * Checks the network is online to work or not.
 */
fun Context.isOnlineNetwork(): Boolean {
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    // From API 23 the decision is made by transport type alone: Wi-Fi, cellular or Ethernet on the
    // active network counts as online. Below API 23 only Wi-Fi and mobile network types count. A
    // missing service or no active network gives false.
    val isOnline: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        connectivityManager?.let {
            val nc = it.getNetworkCapabilities(connectivityManager.getActiveNetwork())
            nc?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } ?: false
        } ?: false
    } else {
        connectivityManager?.let {
            it.activeNetworkInfo?.let {
                when (it.type) {
                    ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE -> true
                    else -> false
                }
            } ?: false
        } ?: false
    }
    return isOnline
}

/**
 * Does nothing unless the user preference for automatic notifications is enabled.
 */
fun Context.scheduleDailyAlarms() {
    val isEnableAutoShow = AppPrefs.instance.isEnableAutoNotification
    if (!isEnableAutoShow) {
        return
    }
    val hours = AppConfig.instance.hourSet.hours
    for (hour in hours) {
        val currentCalendar: Calendar = Calendar.getInstance()

        // The target is today at the configured hour, exactly on the hour. For example, at 14:30
        // with hours [9, 20], the 9 alarm moves to tomorrow at 09:00 and the 20 alarm stays today
        // at 20:00.
        val alarmCalendar: Calendar = Calendar.getInstance()
        // Calendar is lenient by default, so an hour outside 0 to 23 rolls over; 25, for example,
        // becomes 01:00 on the next day.
        alarmCalendar.set(Calendar.HOUR_OF_DAY, hour)
        alarmCalendar.set(Calendar.MINUTE, 0)
        alarmCalendar.set(Calendar.SECOND, 0)
        alarmCalendar.set(Calendar.MILLISECOND, 0)
        // The test uses <=, so an hour equal to the current instant is also pushed to the next day
        // and an alarm is never set in the past.
        if (alarmCalendar.timeInMillis <= currentCalendar.timeInMillis) {
            alarmCalendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        val alarmManager: AlarmManager =
            (this.getSystemService(Context.ALARM_SERVICE)) as AlarmManager

        val alarmIntent = Intent(this, TYAlarmReceiver::class.java)
        alarmIntent.putExtra("EXTRA_ALARM", 10)

        // Using the hour as the request code gives each hour its own PendingIntent, because extras
        // do not count toward PendingIntent identity. Repeated hours in the list share one
        // PendingIntent. From API 31 FLAG_IMMUTABLE is used without FLAG_UPDATE_CURRENT, so an
        // existing PendingIntent keeps its earlier extras.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            hour,
            alarmIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

        // The same broadcast is passed as both the show intent and the operation. Each call sets a
        // single one-shot alarm; nothing in this method repeats it.
        AlarmManagerCompat.setAlarmClock(
            alarmManager,
            alarmCalendar.timeInMillis, pendingIntent, pendingIntent
        )

        // debug text and caller frame, both unused
        "targetMS " + alarmCalendar.formatDate("yyyy-MM-dd HH:mm:ss")
        Throwable().stackTrace[1]
    }
}

fun Context.cancelDailyAlarms() {

    val alarmManager: AlarmManager =
        (this.getSystemService(Context.ALARM_SERVICE)) as AlarmManager

    // PendingIntent matching compares the request code and the intent, not the extras. This
    // therefore matches only the PendingIntent created with request code 5, which in
    // scheduleDailyAlarms is the alarm for hour 5.
    val pendingIntent: PendingIntent = Intent(this, TYAlarmReceiver::class.java).let { intent ->
        PendingIntent.getBroadcast(
            this,
            5,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
    alarmManager.cancel(pendingIntent)
    // The sleep timer's getBroadcast would otherwise get this extra-less PendingIntent back.
    pendingIntent.cancel()
    // debug values and caller frame, all unused
    SystemClock.elapsedRealtime()
    System.currentTimeMillis()
    Throwable().stackTrace[1]
}

fun String.sanitizeFileName(): String {
    // Each backslash, slash, colon, asterisk, question mark, double quote, angle bracket, pipe and
    // dot becomes an underscore, including the dot before an extension. For example, "a/b.mp3"
    // becomes "a_b_mp3".
    return Regex("[\\\\/:*?\"<>|.]").replace(this, "_")
}

/**
 * Emits the current text first, then every later text change.
 */
@CheckResult
@ExperimentalCoroutinesApi
fun EditText.textChangesFlow(): Flow<CharSequence> =
    callbackFlow<CharSequence> {
        // callbackFlow uses a bounded buffer, and trySend drops a change without error if the
        // collector falls that far behind.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // The value sent is the EditText's own Editable, and so is the value onStart
                    // emits. Later edits change it in place, so call toString on it to keep a
                    // snapshot.
                    trySend(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        addTextChangedListener(watcher)
        // awaitClose keeps the producer alive until the collector cancels, then detaches the
        // watcher so the view no longer holds it.
        awaitClose { removeTextChangedListener(watcher) }
    }.onStart { emit(text) }

/**
 * Arguments are matched to DownloadEntity by position, so their order must follow the
 * constructor's parameter order.
 */
fun DownloadInfo.toDownloadEntity() = DownloadEntity(
    id,
    songId,
    songUrl,
    channelName,
    songTitle,
    songAvatarUrl,
    status,
    downloadedBytes,
    totalBytes,
    startedAt,
    completedAt,
    timestamp
)

/**
 * Alpha is scaled from 0..255 to 0..1 with three decimals; 0x80FF0000, for example, gives
 * rgba(255,0,0,0.502). Invariant formatting keeps the decimal separator a dot in every locale.
 */
fun colorToRgbaString(@ColorInt color: Int): String {
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    val alpha = Color.alpha(color)

    val alphaFloat = alpha / 255.0
    return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", red, green, blue, alphaFloat)
}

fun PlaylistUI.toPlaylistEntity(): PlaylistEntity {
    return PlaylistEntity(
        id = this.id,
        title = this.title,
        owner = this.owner,
        thumbnail = this.thumbnail,
        dateModify = this.lastUpdated
    )
}

/**
 * Only single-digit values get a leading zero: 7 becomes "07", while 123 stays "123".
 */
fun padTwoDigits(value: Long): String {
    return if (value >= 10) value.toString() else "0$value"
}

fun DownloadQueue.toPendingDownload(downloaded: Int, userId: Long): DownloadEntity {
    return DownloadEntity(
        downloaded,
        songId,
        songUrl,
        channelName,
        songTitle,
        songAvatarUrl,
        DownloadStatus.PENDING,
        0L,
        0L,
        -1L,
        -1L,
        userId
    )
}

fun MediaMetadataCompat.toMediaItem(): MediaItem {
    // MEDIA_URI must be present, for example written through setMediaUri, because startsWith is
    // called on this value without a null check.
    val mediaUri = getString("android.media.metadata.MEDIA_URI")
    val mediaBuild = MediaItem.Builder()
    // A missing long key reads as 0.
    val id = getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID")
    val title = getString("android.media.metadata.TITLE") ?: ""
    val description = getString("android.media.metadata.DISPLAY_SUBTITLE") ?: ""
    val mediaTag = MediaItemDescription(
        nowPlayingId = id,
        title = title,
        subtitle = description,
        mediaUri = mediaUri
    )
    mediaBuild.setTag(mediaTag)
    mediaBuild.setMediaId(getString("android.media.metadata.MEDIA_ID") ?: "")
    val uri = if (mediaUri.startsWith("http")) {
        Uri.parse(mediaUri)
    } else {
        Uri.fromFile(File(mediaUri))
    }
    mediaBuild.setUri(uri)
    return mediaBuild.build()
}

/**
 * Uses the keys toSongFromMetadata reads. The thumbnail is stored as both icon and album art, the
 * title as both display title and title, and isOnline as 1 or 0. playlistId is not stored, so
 * reading it back yields -1.
 */
fun Song.toMediaMetadata(): MediaMetadataCompat =
    MediaMetadataCompat.Builder().apply {
        putString("android.media.metadata.ARTIST", artist)
        putString("android.media.metadata.DISPLAY_ICON_URI", thumbnail)
        putString("android.media.metadata.ALBUM_ART_URI", thumbnail)
        putString("android.media.metadata.DISPLAY_SUBTITLE", subtitle)
        putString("android.media.metadata.DISPLAY_TITLE", title)
        putLong("android.media.metadata.METADATA_KEY_EXPIRED_TIME", expiredTime)
        putLong("android.media.metadata.METADATA_KEY_IS_ONLINE", if (isOnline) 1L else 0L)
        putString("android.media.metadata.TITLE", title)
        putString(
            "android.media.metadata.MEDIA_ID",
            mediaId
        )
        setMediaUri(source)
        putLong("android.media.metadata.DURATION", duration)
        putLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", nowPlayingId)
    }.build()

/**
 * Turning focusability off makes the view drop any focus it holds. Turning it back on leaves the
 * view focusable without requesting focus.
 */
fun View.refocusView() {
    isFocusableInTouchMode = false
    isFocusable = false
    isFocusableInTouchMode = true
    isFocusable = true
}

/**
 * Named arguments are used, so the order here does not matter. The subtitle becomes the channel
 * name.
 */
fun Song.toDownloadQueue(): DownloadQueue = DownloadQueue(
    songId = mediaId,
    songAvatarUrl = thumbnail,
    songUrl = source,
    songTitle = title,
    channelName = subtitle
)

@Throws(ParserException::class)
fun checkVorbisHeader(headerType: Int, buffer: ParsableByteArray, req: Boolean): Boolean {
    // When req is true, any mismatch returns false. When it is false, every mismatch throws
    // ParserException. Bytes already read are not put back in either case.
    return if (buffer.bytesLeft() < 7) {
        if (req) {
            false
        } else {
            throw ParserException.createForMalformedContainer(
                "too short header: " + buffer.bytesLeft(), null
            )
        }
    } else if (buffer.readUnsignedByte() != headerType) {
        if (req) {
            false
        } else {
            val expectedType = Integer.toHexString(headerType)
            throw ParserException.createForMalformedContainer("expected header type $expectedType", null)
        }
    } else {
        (buffer.readUnsignedByte() == 118 &&
                buffer.readUnsignedByte() == 111 &&
                buffer.readUnsignedByte() == 114 &&
                buffer.readUnsignedByte() == 98 &&
                buffer.readUnsignedByte() == 105 &&
                buffer.readUnsignedByte() == 115) || run {
            if (req) return false
            throw ParserException.createForMalformedContainer("expected characters 'vorbis'", null)
        }
    }
}

/**
 * Outside history, the entity id is the current time in milliseconds, so two songs converted
 * within the same millisecond get the same id.
 */
fun Song.toPlaybackItem(fromHistory: Boolean = false) = NowPlayingEntity(
    if (fromHistory) nowPlayingId else System.currentTimeMillis(),
    mediaId,
    title,
    subtitle,
    artist,
    source,
    thumbnail,
    isOnline,
    expiredTime,
    nowPlayingId,
    duration
)
fun View.showView() {
    this.visibility = View.VISIBLE
}

/**
 * Missing strings become "" and missing longs become 0. A song counts as online when its URI
 * starts with "http" or its stored flag equals 1.
 */
fun MediaMetadataCompat.toSongFromMetadata() = Song(
    mediaId = getString("android.media.metadata.MEDIA_ID") ?: "",
    title = getString("android.media.metadata.TITLE") ?: "",
    subtitle = getString("android.media.metadata.DISPLAY_SUBTITLE") ?: "",
    duration = getLong("android.media.metadata.DURATION"),
    expiredTime = getLong("android.media.metadata.METADATA_KEY_EXPIRED_TIME"),
    artist = getString("android.media.metadata.ARTIST") ?: "",
    thumbnail = getString("android.media.metadata.DISPLAY_ICON_URI") ?: "",
    source = getString("android.media.metadata.MEDIA_URI") ?: "",
    isOnline = (getString("android.media.metadata.MEDIA_URI") ?: "").startsWith("http")
            || getLong("android.media.metadata.METADATA_KEY_IS_ONLINE") == 1L,
    playlistId = -1,
    nowPlayingId = getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID")
)

/**
 * Every row is checked with no early exit, and null rows never match. The item is appended only
 * when no row satisfies sameIf, so cost grows with the list size.
 */
inline fun <T> ArrayList<T>.addUnlessExists(item: T, crossinline sameIf: (T) -> Boolean) {
    var exists = false
    for (index in 0 until size) {
        val row = getOrNull(index)
        if (row != null && sameIf(row)) {
            exists = true
        }
    }
    if (!exists) add(item)
}

/**
 * playlistId -1 and nowPlayingId -1 mark values a history row does not carry.
 */
fun HistorySongEntity.toSongFromHistory() = Song(
    mediaId = mediaId,
    title = title,
    subtitle = subtitle,
    artist = artist,
    source = source,
    thumbnail = thumbnail,
    isOnline = isOnline,
    expiredTime = expiredTime,
    duration = duration,
    playlistId = -1,
    nowPlayingId = -1L
)

inline fun Spannable.replaceSpan(span: Any, start: Int, end: Int, flags: Int) {
    // Only spans of the same class with the same start, end and flags are removed. Spans of that
    // class at other ranges, or with other flags, stay alongside the new one.
    getSpans(start, end, span::class.java).forEach {
        if (getSpanStart(it) == start && getSpanEnd(it) == end && getSpanFlags(it) == flags)
            removeSpan(it)
    }
    setSpan(span, start, end, flags)
}

/**
 * Artist is filled from subtitle, matching toPlaylistSongEntity, which stores subtitle twice.
 */
fun PlaylistSongEntity.toSongFromPlaylist() = Song(
    mediaId = mediaId,
    title = title,
    subtitle = subtitle,
    artist = subtitle,
    source = source,
    thumbnail = thumbnail,
    isOnline = isOnline,
    expiredTime = -1L,
    duration = duration,
    playlistId = playlistId,
    nowPlayingId = createdAt
)

/**
 * Creates a data spec for the given ranged uri of a representation.
 */
fun buildDataSpec(
    representation: Representation,
    baseUrl: String,
    requestUri: RangedUri,
    flags: Int
): DataSpec {
    // The request URI is resolved against the baseUrl argument. When the representation has no
    // cache key, the key is resolved against the representation's first base URL instead, so the
    // key does not depend on which baseUrl served the request. An empty baseUrls list throws at
    // that index.
    val builder = DataSpec.Builder()
    builder.setUri(requestUri.resolveUri(baseUrl))
    builder.setPosition(requestUri.start)
    builder.setLength(requestUri.length)
    val cacheKey = representation.cacheKey
    builder.setKey(cacheKey ?: requestUri.resolveUri(representation.baseUrls[0].url).toString())
    builder.setFlags(flags)
    return builder.build()
}

fun RecommendSong.toSongFromRemote() = Song(
    mediaId = id,
    title = title,
    artist = channelTitle,
    thumbnail = thumbnail,
    subtitle = channelTitle,
    duration = duration,
    source = "https://",
    isOnline = true,
    expiredTime = -1L,
    playlistId = -1,
    nowPlayingId = System.currentTimeMillis()
)

/**
 * Builds the selector matching elements of the given class and all their descendants.
 */
fun cssAllClassDescendantsSelector(className: String): String {
    // The class name is inserted as given, without escaping; "note", for example, gives
    // ".note,.note *".
    return ".$className,.$className *"
}

fun buildOpusInitData(headerBytes: ByteArray): List<ByteArray> {
    // Pre-skip is a little-endian 16-bit value at bytes 10 and 11, so the header must hold at
    // least 12 bytes.
    val preSkipSamples = ((headerBytes[10].toInt() and 0xFF) or ((headerBytes[11].toInt() and 0xFF) shl 8))
    // Converts 48 kHz samples to nanoseconds; 312 samples, for example, give 312 × 1,000,000,000 /
    // 48,000 = 6,500,000 ns (6.5 ms). The multiplication is done in Long, so it cannot overflow
    // for a 16-bit count.
    val preSkipNs = preSkipSamples * 1000000000L / 48000L

    // A fixed seek pre-roll of 80 ms, written in nanoseconds.
    val seekPreRollNs = 80000000L

    // Consumers read the list by position: the header, then pre-skip, then pre-roll.
    val initData: MutableList<ByteArray> = ArrayList(3)
    initData.add(headerBytes)
    initData.add(longToBytes(preSkipNs))
    initData.add(longToBytes(seekPreRollNs))
    return initData
}

fun Song.toPlaylistSongEntity(id: Int, playlistId: Int, createdAt: Long): PlaylistSongEntity = PlaylistSongEntity(
    id,
    mediaId,
    playlistId,
    title,
    subtitle,
    subtitle,
    source,
    thumbnail,
    isOnline,
    duration,
    -1L,
    createdAt
)

fun longToBytes(x: Long): ByteArray {
    // Bytes are written in the device's native order, not big-endian, so any reader must use that
    // same order.
    return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(x).array()
}

fun NowPlayingEntity.toSongFromNowPlaying() = Song(
    mediaId = mediaId,
    title = title,
    subtitle = subtitle,
    artist = artist,
    source = source.ifEmpty { "https://" },
    thumbnail = thumbnail,
    isOnline = isOnline,
    expiredTime = expiredTime,
    duration = duration,
    nowPlayingId = id
)

fun buildPsshAtom(uuid: UUID, data: ByteArray?): ByteArray {
    // Passing null key ids produces a version 0 atom.
    return buildPsshAtomData(uuid, null, data)
}

fun ThemeItem.toTheme() = Theme(
    id,
    isSelected,
    name,
    path,
    type,
    ratio,
    false,
    false,
    isPremium
)

/**
 * Builds a pssh atom.
 *
 * @param uuid The UUID (non-standard UUID variant is allowed).
 * @param keyIds The key identifiers, or null for a version 0 atom.
 * @param psshData The scheme specific data.
 * @return The pssh atom.
 */
@Suppress("ByteBufferBackingArray")
fun buildPsshAtomData(
    uuid: UUID,
    keyIds: Array<UUID>?,
    psshData: ByteArray?
): ByteArray {
    // The fixed 32 bytes are the size field (4), the type (4), version and flags (4), the system
    // UUID (16) and the data size field (4). Version 1 adds a 4-byte count plus 16 bytes per key.
    // For example, version 0 with 10 data bytes gives 42.
    var dataSize = 32
    if (psshData != null) {
        dataSize += psshData.size
    }
    if (keyIds != null) {
        dataSize += 4 + keyIds.size * 16
    }

    val psshBox = ByteBuffer.allocate(dataSize)
    psshBox.putInt(dataSize)
    // "pssh"
    psshBox.putInt(1886614376)

    // determine pssh atom version
    val version: Int
    version = if (keyIds != null) {
        // The version sits in the top byte of the full-box word with all flags zero, so 0x01000000
        // means version 1.
        0x01000000
    } else {
        0
    }

    psshBox.putInt(version)
    psshBox.putLong(uuid.mostSignificantBits)
    psshBox.putLong(uuid.leastSignificantBits)

    if (keyIds != null) {
        psshBox.putInt(keyIds.size)
        for (keyId in keyIds) {
            psshBox.putLong(keyId.mostSignificantBits)
            psshBox.putLong(keyId.leastSignificantBits)
        }
    }

    // The data size field was counted in the allocation but is not written here, so its 4 bytes
    // stay zero. A version 0 atom with no data is 32 bytes whose last four read as size 0, which
    // parsePsshAtom accepts.
    if (psshData == null || psshData.size == 0) {
        return psshBox.array()
    }

    psshBox.putInt(psshData.size)
    psshBox.put(psshData)
    return psshBox.array()
}

fun PlaylistEntity.toPlaylistUI() = PlaylistUI(
    id,
    title,
    owner,
    thumbnail,
    dateModify
)

fun formatFileSize(size: Long): String {
    // Units are binary: 1 KB is 1024 bytes and 1 MB is 1024 KB.
    val rawKb = size / 1024.0
    val rawMb = rawKb / 1024.0
    val mb = roundDouble(roundDouble(rawMb, 1), 1)
    val kb = roundDouble(roundDouble(rawKb, 1), 1)
    val gb = roundDouble(roundDouble(rawMb / 1024.0, 1), 1)
    var hrSize = "$mb" + "MB"
    // Thresholds are checked after rounding. 1,100,000,000 bytes gives 1.0245 GB, which rounds to
    // 1.0 and is not > 1.0, so it prints "1049.0MB". 1,500,000 bytes prints "1.4MB", and 500 bytes
    // prints "0.5KB".
    if (gb > 1.0) {
        hrSize = "$gb" + "GB"
    } else if (mb < 1.0) {
        hrSize = "$kb" + "KB"
    }

    return hrSize
}

fun formatFileSizeProgress(downloaded: Long, total: Long): String {
    // A total of 0 or less counts as unknown, and only the downloaded size is shown. For example,
    // 512000 and 1048576 give "500.0KB/1.0MB".
    return if (total > 0L) formatFileSize(downloaded) + "/" + formatFileSize(total) else formatFileSize(downloaded)
}

fun formatDuration(duration: Long): String {
    // Input is in milliseconds, and partial seconds are dropped. Hours appear only when non-zero
    // and are not padded. For example, 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05".
    val sec = duration / 1000
    val min = sec / 60
    val hours = min / 60
    var s = ""
    if (hours > 0) {
        s = "$hours:"
    }
    s += "${padTwoDigits(min % 60)}:"
    s += padTwoDigits(sec % 60)
    return s
}

@Throws(IllegalArgumentException::class)
fun checkArgument(expression: Boolean, errorMessage: String) {
    // require throws IllegalArgumentException carrying the given message.
    require(expression) { errorMessage }
}

@Pure
@Throws(ParserException::class)
fun checkParsing(expression: Boolean, message: String?) {
    // Failure throws ParserException marked as a malformed container, with no cause.
    // readVorbisComments relies on this for its length checks.
    if (!expression) {
        throw ParserException.createForMalformedContainer(message, null)
    }
}


/**
 * size must be positive, or nextInt throws. When exclude lies in 0 until size, size must be at
 * least 2 so another index can be drawn. An exclude outside that range never matches and the first
 * draw is returned.
 */
fun Random.nextRandomIndexExcluding(size: Int, exclude: Int): Int {
    var index = -1
    while (index < 0 || index == exclude) {
        index = Random.nextInt(size)
    }
    return index
}

@Throws(IOException::class)
fun isWavFile(input: ExtractorInput): Boolean {
    val chunkHeader = ParsableByteArray(8)
    // The peeked header gives the first four bytes as a big-endian id; the existing comment names
    // the two accepted tags.
    val chunkHeaderChunkId: Int = WavChunkHeader.peek(input, chunkHeader).id
    // "RIFF" or "RF64"
    if (chunkHeaderChunkId != 1380533830 && chunkHeaderChunkId != 1380333108) {
        return false
    }

    // peekFully continues after the 8 bytes already peeked, so this reads file bytes 8 to 11 into
    // the same scratch array. The read position is not moved.
    input.peekFully(chunkHeader.data, 0, 4)
    chunkHeader.setPosition(0)
    val riffFormType: Int = chunkHeader.readInt()
    // "WAVE"
    if (riffFormType != 1463899717) {
        Log.e("WavHeaderReader", "Unsupported form type: $riffFormType")
        return false
    }
    return true
}

fun TextView.clearText() {
    this.text = ""
}

/**
 * Reads input SEI messages, and extracts any CEA-608/708 messages into each of the provided
 * outputs.
 */
fun readCeaMessages(
    pesTimeUs: Long, seiBuffer: ParsableByteArray, outputs: Array<TrackOutput>
) {
    while (true) {
        // At least two bytes are needed to start a payload type and size, so one byte or fewer
        // ends the loop.
        if (seiBuffer.bytesLeft() <= 1) {
            return
        }

        // Type and size are read one after the other with lacing. For example, bytes 04 0A give
        // type 4 and a 10-byte payload.
        val payloadType = readLacingLength(seiBuffer)
        val payloadSize = readLacingLength(seiBuffer)

        // Process the payload.
        var nextPayloadPosition: Int = seiBuffer.position + payloadSize
        // A bad size sends the position to the limit, which ends the loop on the next check.
        if (payloadSize == -1 || payloadSize > seiBuffer.bytesLeft()) {
            // This might occur if we're trying to read an encrypted SEI NAL unit.
            Log.w(
                "CeaUtil",
                "Skipping remainder of malformed SEI NAL unit."
            )
            nextPayloadPosition = seiBuffer.limit()
        } else if (payloadType == 4 && payloadSize >= 8) { // payload_type == user_data_registered_itu_t_t35
            val countryCode: Int = seiBuffer.readUnsignedByte()
            // Provider 49 carries a 4-byte user identifier next, and provider 47 has one byte to
            // skip after the data type code. The reads follow those two layouts.
            val providerCode: Int =
                seiBuffer.readUnsignedShort() // terminal_provider_code or terminal_provider_oriented_code
            var userIdentifier = 0
            if (providerCode == 49) {
                userIdentifier =
                    seiBuffer.readInt() // user_identifier
            }
            val userDataTypeCode: Int =
                seiBuffer.readUnsignedByte() // user_data_type_code = 0x3 (cc_data)
            if (providerCode == 47) {
                seiBuffer.skipBytes(1)
            }
            var messageIsSupportedCeaCaption =
                countryCode == 0xB5
                        && (providerCode == 49 || providerCode == 47)
                        && userDataTypeCode == 3
            if (providerCode == 49) {
                // user_identifier == "GA94"
                messageIsSupportedCeaCaption = messageIsSupportedCeaCaption and (userIdentifier == 1195456820)
            }
            if (messageIsSupportedCeaCaption) {
                handleCeaPayload(pesTimeUs, seiBuffer, outputs)
            }
        }
        // The position is set from the size read earlier, whatever the branch above consumed, so
        // the next payload always starts at its declared offset.
        seiBuffer.setPosition(nextPayloadPosition)
    }
}

/**
 * Consumes the cc_data payload, and outputs it as a sample with the specified timestamp.
 */
fun handleCeaPayload(
    pesTimeUs: Long,
    payload: ParsableByteArray,
    outputs: Array<TrackOutput>,
) {
    val headerByte =
        payload.readUnsignedByte() // process_em_data_flag | process_cc_data_flag | additional_data_flag | cc_count
    // Flag 0x40 must be set, or the payload is ignored. The low five bits give the block count.
    // For example, header 0x43 has the flag set and 3 blocks, making a 9-byte sample.
    if (headerByte and 0x40 == 0) {
        return
    }
    payload.skipBytes(
        1
    ) // skip em_data (8 bits)
    val ccCount = headerByte and 0x1f
    val sampleLength = ccCount * 3 // 3 bytes per cc_data block

    val sampleStartPosition: Int = payload.position
    for (output in outputs) {
        // Each output starts from the same offset, so every track receives identical bytes.
        // Afterwards the position has moved past the sample, by as many bytes as sampleData
        // consumed.
        payload.setPosition(sampleStartPosition)
        output.sampleData(payload, sampleLength)
        if (pesTimeUs != C.TIME_UNSET) {
            // Flag 1 is the key-frame buffer flag. No metadata is written when the time is unset,
            // so those outputs get sample data without a timestamp.
            output.sampleMetadata(pesTimeUs, 1, sampleLength, 0, null)
        }
    }
}

fun Context.openMarketPage() {
    // The market URI uses this context's package name. If no app handles the intent, a short toast
    // replaces the crash.
    val uri: Uri = Uri.parse("market://details?id=$packageName")
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        ToastHelper.show(this, getString(R.string.common_unable_find_market), ToastDuration.SHORT)
    }
}


/**
 * Count entities with the given statuses.
 */
suspend fun MediaDao.countDownloadingByStatus(
    status: DownloadStatus = DownloadStatus.DOWNLOADING,
    otherStatus: DownloadStatus = DownloadStatus.PENDING
) = countDownloadingByStatus(status, otherStatus)

fun createFallbackOptions(trackSelection: ExoTrackSelection): LoadErrorHandlingPolicy.FallbackOptions {
    // Exclusion is checked at a single elapsed-time instant for every track.
    val nowMs = SystemClock.elapsedRealtime()
    val length = trackSelection.length()
    var excludedTrackCount = 0
    for (i in 0 until length) {
        if (trackSelection.isTrackExcluded(
                i,
                nowMs
            )
        ) {
            excludedTrackCount++
        }
    }
    // One location with none excluded, all tracks, and the count excluded now. For example, 4
    // tracks with 1 excluded give (1, 0, 4, 1).
    return LoadErrorHandlingPolicy.FallbackOptions(
        1,
        0,
        length,
        excludedTrackCount
    )
}

@Throws(IOException::class)
fun loadDefaultAnimation(reader: JsonReader, composition: LottieComposition): AnimatableFloatValue {
    // Forwards true as the third argument to loadAnimation.
    return loadAnimation(reader, composition, true)
}

@Throws(IOException::class)
fun loadAnimation(
    reader: JsonReader,
    composition: LottieComposition,
    splitComponents: Boolean
): AnimatableFloatValue {
    // The parsed value is returned as is; parsing errors from the reader surface as IOException.
    val snapshot = AnimatableValueParser.parseFloat(
        reader,
        composition,
        splitComponents
    )
    return snapshot
}

fun Context.dpToPx(dp: Float): Float {
    val metrics: DisplayMetrics = this.getResources().getDisplayMetrics()
    // The result is not rounded. At density 2.0, for example, 16 dp gives 32.0 px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
}

/**
 * Parses pssh atom.
 *
 * @param data The pssh atom data to parse.
 * @return The parsed pssh atom, or null if the input is malformed.
 */
fun parsePsshAtom(data: ByteArray): PsshAtom? {
    val atom = ParsableByteArray(data)
    // 32 bytes is the smallest atom buildPsshAtomData can produce.
    if (atom.limit() < 32) {
        // Too short to be a pssh atom.
        return null
    }

    // Validate the first 32 bits of the header.
    atom.setPosition(0)
    // readInt runs before bytesLeft is evaluated, so the comparison is against limit - 4 + 4. The
    // size field must therefore equal the whole array length; a 42-byte array needs size 42.
    if (atom.readInt() != atom.bytesLeft() + 4) {
        // Atom size mismatch.
        return null
    }

    val type: Int = atom.readInt()
    // "pssh"
    if (type != 1886614376) {
        // Atom type mismatch.
        return null
    }

    val fullAtom: Int = atom.readInt()
    // The version is the top byte of the full-box word. Only versions 0 and 1 are accepted.
    val version = fullAtom shr 24 and 0xFF
    if (version > 1) {
        Log.w("PsshAtomUtil", "Unsupported pssh version: $version")
        return null
    }

    val uuid = UUID(atom.readLong(), atom.readLong())

    if (version == 1) {
        val keyIdCount = atom.readUnsignedIntToInt()
        // Version 1 key ids, 16 bytes each, are skipped and not returned.
        atom.skipBytes(keyIdCount * 16)
    }

    val dataSize: Int = atom.readUnsignedIntToInt()
    // The declared data size must equal exactly what remains, so trailing bytes after the data
    // also reject the atom.
    if (dataSize != atom.bytesLeft()) {
        // Data size mismatch.
        return null
    }

    val schemeData = ByteArray(dataSize)
    // The scheme data is copied out, so the returned PsshAtom does not share the input array.
    System.arraycopy(atom.data, atom.position, schemeData, 0, dataSize)
    atom.position += dataSize
    return PsshAtom(uuid, version, schemeData)
}

fun logDebug(tag: String, format: String, arg: Any?) {
    // String.format uses the default locale, unlike the invariant formatting elsewhere in this
    // file. A pattern that does not match its arguments throws.
    Log.d(buildTag(tag), String.format(format, arg))
}

fun logDebug(tag: String, format: String, vararg args: Any?) {
    Log.d(buildTag(tag), String.format(format, *args))
}

fun logError(tag: String, msg: String, tr: Throwable?) {
    Log.e(buildTag(tag), msg, tr)
}

/**
 * Gets the pssh data for a specified UUID.
 *
 * @param uuid The uuid.
 * @param data The pssh atom to parse.
 * @return The scheme data of the atom, or null if the atom is malformed or has another UUID.
 */
fun getPsshDataForUuid(data: ByteArray, uuid: UUID): ByteArray? {
    // A malformed atom gives null without any log line here; only a UUID mismatch logs a warning.
    val psshAtom: PsshAtom = parsePsshAtom(data) ?: return null
    if (uuid != psshAtom.uuid) {
        Log.w(
            "PsshAtomUtil",
            "UUID mismatch. Expected: $uuid, got: ${psshAtom.uuid}."
        )
        return null
    }
    return psshAtom.schemeData
}

fun JSONArray.forEachJsonElement(next: (Any) -> Unit) {
    val length = length()
    if (length <= 0) return
    // get never returns null; a JSON null element is passed to next as JSONObject.NULL.
    for (index in 0 until length) next(get(index))
}

/**
 * Parses vorbis comments of the form key=value; picture blocks are decoded as pictures.
 *
 * @param comments the vorbis comment data.
 * @return a list of comments found, with fields separated. null if no comments found.
 */
@Suppress("UNCHECKED_CAST")
fun parseVorbisCommentList(comments: List<String>): Metadata? {
    val METADATA_BLOCK_PICTURE_TAG = "METADATA_BLOCK_PICTURE"

    val entries: MutableList<Any> = ArrayList()
    for (commentIdx in comments.indices) {
        val comment: String = comments[commentIdx]
        // The split is at the first "=" only, so values may contain "=". For example, "ARTIST=a=b"
        // gives key ARTIST and value "a=b". A comment without "=" is logged and skipped.
        val keyValue: Array<String> = Util.splitAtFirst(comment, "=")
        if (keyValue.size != 2) {
            Log.w("VorbisUtil", "Failed to parse Vorbis comment: $comment")
        } else if (keyValue[0] == METADATA_BLOCK_PICTURE_TAG) {
            try {
                // Invalid Base64 throws IllegalArgumentException, which the RuntimeException
                // handler catches, so one bad picture drops only that entry.
                val pictureBytes = Base64.decode(
                    keyValue[1],
                    Base64.DEFAULT
                )
                entries.add(PictureFrame.fromPictureBlock(ParsableByteArray(pictureBytes)))
            } catch (exception: RuntimeException) {
                com.google.android.exoplayer2.util.Log.e("VorbisUtil", "Failed to parse vorbis picture", exception)
            }
        } else {
            entries.add(VorbisComment(keyValue[0], keyValue[1]))
        }
    }
    // Every entry is either a PictureFrame or a VorbisComment, both Metadata entries, which is
    // what makes the unchecked cast hold. No usable entries gives null, not an empty Metadata.
    return if (entries.isEmpty()) null else Metadata(entries as List<Metadata.Entry>)
}

fun Calendar.formatDate(format: String): String {
    return try {
        // SimpleDateFormat uses the default locale and time zone, not the Calendar's zone. An
        // invalid pattern throws IllegalArgumentException, which is caught, and "" is returned.
        val dateFormat = SimpleDateFormat(format)
        dateFormat.format(time)
    } catch (e: Exception) {
        // error message and caller frame, both unused
        e.message
        Throwable().stackTrace[1]
        ""
    }
}


@Throws(IOException::class)
fun tryReadFully(
    input: ExtractorInput,
    target: ByteArray,
    offset: Int,
    length: Int,
    allowEndOfInput: Boolean
): Boolean {
    try {
        // With allowEndOfInput true, reaching the end before any byte returns false, and so does a
        // partial read through the catch. Bytes from a partial read may already be in target.
        return input.readFully(target, offset, length, allowEndOfInput)
    } catch (e: EOFException) {
        if (allowEndOfInput) {
            // The error indicates the end of input was reached, which we're allowing. Return.
            return false
        }
        // The error indicates the end of input was not reached, despite only a partial read having
        // been possible. Propagate the exception.
        throw e
    }
}


inline fun Context.resolveThemeAttribute(
    @AttrRes resourceId: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // The boolean result of resolveAttribute is ignored. A missing attribute with a fresh
    // TypedValue returns 0, and a reused TypedValue returns its stale data.
    this.theme.resolveAttribute(resourceId, typedValue, resolveRefs)
    return typedValue.data
}

@Throws(IOException::class)
fun readMetadata(
    input: ExtractorInput,
    parseData: Boolean
): Metadata? {
    // without parsing, a predicate that skips all frames is used
    val filters = if (parseData) {
        null
    } else {
        Id3Decoder.NO_FRAMES_PREDICATE
    }
    val metadata = Id3Peeker().peekId3Data(input, filters)
    // No tag and a tag with no kept entries both come back as null.
    if (metadata == null || metadata.length() == 0) {
        return null
    }
    return metadata
}

/**
 * Get the id of drawable by using [Context.getResources]
 *
 * @param nameRes
 * @return null for unfound
 */
fun Context.getDrawableResourceId(nameRes: String): Int? {
    // The lookup is limited to drawables in this context's package, and 0 from getIdentifier
    // becomes null. For example, an unknown name returns null.
    val id = this.resources.getIdentifier(nameRes, "drawable", this.packageName)
    return if (id == 0) null else id
}

@Throws(IOException::class)
fun readFully(from: ExtractorInput, to: ByteArray, offset: Int, length: Int): Int {
    var subtotal = 0
    // Partial reads are repeated until the length is filled or -1 signals the end. For example, a
    // request for 10 bytes answered with 4, then 3, then -1 returns 7. A length of 0 returns 0
    // without reading.
    while (subtotal < length) {
        val read = from.read(to, offset + subtotal, length - subtotal)
        if (read == -1) {
            break
        }
        subtotal += read
    }
    return subtotal
}

fun isThumbnailSize(width: Int, height: Int): Boolean {
    // Integer.MIN_VALUE in either dimension never counts as a thumbnail. Both limits are
    // inclusive, so 512 by 384 qualifies and 513 by 100 does not.
    return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384
}

// time
fun Long.minutesToMillis() = this * 60 * 1000

/**
 * No-op default handlers for [ActionListener] song events.
 */
fun onSongStart(listener: ActionListener, song: Song) {
    /* Do nothing */
}

fun onSongEnd(listener: ActionListener, song: Song) {
    /* Do nothing */
}

fun onSongChange(listener: ActionListener, song: Song) {
    /* Do nothing */
}

fun View.hideKeyboard() {
    // The token comes from the window this view is attached to, so no Activity reference is
    // needed.
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.onDebounceClickView(onClick: (View) -> Unit) {
    // Replaces any existing click listener. The timing rule for ignoring repeated clicks lives in
    // DebouncedClickListener.
    setOnClickListener(object : DebouncedClickListener() {
        override fun onDebouncedClick(view: View) {
            onClick(view)
        }
    })
}

/**
 * A failed download while the network is up means the stream link no longer works.
 */
fun Context.isLinkExpired(): Boolean = isOnlineNetwork()

/**
 * Multiplies seconds by 1000; 90, for example, gives 90,000.
 */
fun Long.secondsToMillis() = this * 1000

fun Context.shareText(text: String) {
    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    val chooser = Intent.createChooser(shareIntent, "Share")
    // Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
    // or startActivity throws.
    if (this !is Activity) {
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(chooser)
}

/**
 * Missing strings print as "null", and a missing now-playing id prints as 0.
 */
fun MediaMetadataCompat.toLogString(): String =
    " mediaId=${getString("android.media.metadata.MEDIA_ID")}" +
            " title=${getString("android.media.metadata.TITLE")}" +
            " uri=${getString("android.media.metadata.MEDIA_URI")}" +
            " nowPlayingId=${getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID")}"

fun tagStart(msg: String) = Logger.d(msg)

/**
 * The id is read big-endian, so the four letters of a tag compare against one fixed Int. The size
 * is read little-endian and unsigned, which is why it is a Long.
 */
class WavChunkHeader(val id: Int, val size: Long) {
    companion object {
        @Throws(IOException::class)
        fun peek(input: ExtractorInput, scratch: ParsableByteArray): WavChunkHeader {
            // The scratch array must hold at least 8 bytes. Peeking advances only the peek
            // position, not the read position.
            input.peekFully(scratch.data, 0, 8)
            scratch.setPosition(0)
            return WavChunkHeader(scratch.readInt(), scratch.readLittleEndianUnsignedInt())
        }
    }
}

/**
 * Holds the fields parsePsshAtom extracts. Key ids from version 1 atoms are not kept.
 */
class PsshAtom(val uuid: UUID, val version: Int, val schemeData: ByteArray)

// The names the Java callers use for the helpers above. The four-argument forms carry Kotlin's
// default mask: bit 2 set means hiddenVisibility keeps its default, GONE.
fun View.setOnClick(onClick: (View) -> Unit) = setOnClickAction(onClick)

fun View.setClickListener(onClick: (View) -> Unit) = setOnClickAction(onClick)

fun View.hide() = hideView()

fun View.show() = showView()

/**
 * A mask of 2 forces GONE whatever is passed; setVisible(view, false, View.INVISIBLE, 2), for
 * example, hides with GONE, while a mask of 0 hides with INVISIBLE.
 */
fun setVisible(view: View, open: Boolean, hiddenVisibility: Int, defaults: Int) =
    view.setVisibilityOr(open, if (defaults and 2 != 0) View.GONE else hiddenVisibility)

fun setVisibility(view: View, open: Boolean, hiddenVisibility: Int, defaults: Int) = setVisible(view, open, hiddenVisibility, defaults)

fun setVisibleOrGone(view: View, open: Boolean, hiddenVisibility: Int, defaults: Int) = setVisible(view, open, hiddenVisibility, defaults)

fun View.setVisible(open: Boolean, hiddenVisibility: Int) = setVisibilityOr(open, hiddenVisibility)

fun View.setShown(open: Boolean, hiddenVisibility: Int) = setVisibilityOr(open, hiddenVisibility)

fun getSong(metadata: MediaMetadataCompat) = metadata.toSongFromMetadata()

fun View.setOnSafeClickListener(onClick: (View) -> Unit) = setOnClickAction(onClick)

fun View.gone() = hideView()

fun RecommendSong.toSong() = toSongFromRemote()

fun View.visible() = showView()

fun Song.toMediaInfo() = toDownloadQueue()

fun Song.wrapDownload() = toDownloadQueue()

fun Context.getDrawableId(nameRes: String): Int? = getDrawableResourceId(nameRes)

/**
 * Schedules only when the auto-notification preference is on, as scheduleDailyAlarms checks.
 */
fun Context.enableNotification() = scheduleDailyAlarms()

/**
 * Cancels only the PendingIntent with request code 5, as cancelDailyAlarms builds it.
 */
fun Context.cancelAlarm() = cancelDailyAlarms()
