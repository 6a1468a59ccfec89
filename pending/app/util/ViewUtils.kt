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
import app.download.DownloadInfo
import app.download.DownloadQueue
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
import app.prefs.AppPrefs2
import app.prefs.Theme
import app.recommend.RecommendSong
import app.remoteconfig.AppConfig
import app.music.media.library.Song
import app.music.service.notification.model.MediaItemDescription
import app.music.uidisplay.uibase.ActivityContext
import app.music.utils.extensions.ClickActionListener
import app.music.utils.extensions.RateOnDownloadCount
import app.music.utils.extensions.RateOnFileDownload
import app.music.utils.extensions.ToastDuration
import app.music.utils.extensions.ToastHelper
import app.ui.dialog.RateDialog
import brivatro.dialog.ActionListener
import com.app.music.modules.alarm.TYAlarmReceiver
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.exoplayer2.ParserException
import e.a.a.f0.g0
import e.f.b.b.b4.f0
import e.f.b.b.b4.x
import e.f.b.b.j2
import e.f.b.b.s3.c0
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
fun getIncomingRtpDataSpec(port: Int): e.f.b.b.a4.q {
    return e.f.b.b.a4.q(Uri.parse(f0.n("%s:%d", "rtp://0.0.0.0", port)))
}

/**
 * With shouldRate the dialog always shows. Otherwise the count must strictly exceed the configured
 * threshold and auto-show be enabled; when auto-show is off the counter is not reset.
 */
fun Activity.handleFileDownloadCount(shouldRate: Boolean = false) {
    if (shouldRate) {
        RateDialog.showRateDialog(this, RateOnFileDownload(this))
        AppPrefs2.configStore.put("key_count_file_download", 0)
    } else {
        val downloadCount = AppPrefs.instance.fileDownloadCount
        if (downloadCount > AppConfig.instance.keyRateOfItem) {
            val isEnableAutoShow = AppPrefs.instance.isAutoShowRate
            if (isEnableAutoShow) {
                AppPrefs2.configStore.put("key_count_file_download", 0)
                RateDialog.showRateDialog(this, RateOnDownloadCount(this))
            }
        }
    }
}

/**
 * 0 is returned when the system does not report the bar as shown or either resource is missing,
 * since getIdentifier returns 0 when not found.
 */
fun Context.getNavigationBarHeight(): Int {
    var result = 0
    val showNavigationBarId: Int =
        this.resources.getIdentifier("config_showNavigationBar", "bool", "android")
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
    byteArrayPool: e.d.a.n.t.b0.b,
): Int {
    // A null stream yields -1, the same value as no parser recognising the data.
    if (`is` == null) {
        return -1
    }

    var stream: InputStream = `is`
    if (!stream.markSupported()) {
        stream = e.d.a.n.v.d.v(stream, byteArrayPool)
    }
    // 5242880 bytes is 5 MiB, how far parsers may read before the mark becomes invalid.
    stream.mark(5242880)
    return getOrientationFromParsers(parsers, e.d.a.n.h_2(stream, byteArrayPool))
}

/**
 * Reads a value made of bytes that continues while each byte is 255, or returns -1 when the
 * buffer runs out.
 */
fun readLacingLength(curStringBuffer: x): Int {
    var length = 0
    var curStringBufferChar: Int
    do {
        if (curStringBuffer.a() == 0) {
            return -1
        }
        curStringBufferChar = curStringBuffer.u()
        length += curStringBufferChar
    } while (curStringBufferChar == 255)
    return length
}

@Throws(IOException::class)
fun getOrientationFromParsers(parsers: List<ImageHeaderParser>, reader: e.d.a.n.j_2): Int {
    // The first parser returning anything but -1 wins, so list order sets priority; an empty list
    // gives -1.
    for (i in parsers.indices) {
        val result = reader.a(parsers[i])
        if (result != -1) {
            return result
        }
    }
    return -1
}

/**
 * Every failure path returns -9223372036854775807L (Long.MIN_VALUE + 1), so callers must test for
 * that value rather than for a negative one. The 5-byte minimum covers the 4-byte header plus the
 * adaptation length byte.
 */
fun parseMpegTimestamp(curStringBuffer: x, headerPosition: Int, pid: Int): Long {
    curStringBuffer.F(headerPosition)
    if (curStringBuffer.a() < 5) {
        return -9223372036854775807L
    }
    val header = curStringBuffer.f()
    // transport error indicator (1)
    if (header and 0x800000 != 0) {
        return -9223372036854775807L
    }
    // PID extraction (13)
    if ((header and 0x001fff00 shr 8) != pid) {
        return -9223372036854775807L
    }
    // adaptation field present (1)
    val hasPcr = header and 0x20 != 0
    if (!hasPcr) {
        return -9223372036854775807L
    }

    val adaptationFieldLength = curStringBuffer.u()
    // check if there are enough bytes to contain the PCR
    if (adaptationFieldLength >= 7 && curStringBuffer.a() >= 7) {
        val optionFlags = curStringBuffer.u()
        // bit 4 of the optional field flags is the PCR_flag
        if (optionFlags and 0x10 == 0x10) {
            val pcrBytes = ByteArray(6)
            System.arraycopy(curStringBuffer.a_4, curStringBuffer.b, pcrBytes, 0, 6)
            curStringBuffer.b += 6
            // the 33 bit PCR base is spread over the first bytes
            val int1 = pcrBytes[0].toLong() and 0xFF
            val int2 = pcrBytes[1].toLong() and 0xFF
            val int3 = pcrBytes[2].toLong() and 0xFF
            val int4 = pcrBytes[3].toLong() and 0xFF
            val int5 = pcrBytes[4].toLong() and 0xFF
            // 8+8+8+8+1 = 33 bits of base; the rest of the six bytes is ignored. Bytes 00 00 00 01
            // 80 give (1 shl 1) or (0x80 shr 7) = 3.
            val timestamp =
                int1 shl 25 or int2.shl(17) or int3.shl(9) or int4.shl(1) or int5.shr(7)
            return timestamp
        }
    }
    return -9223372036854775807L
}

fun buildTag(name: String) = "TransportRuntime.$name"

/**
 * Reads the seek table metadata block.
 */
fun parseSeekTable(curStringBuffer: x): e.f.b.b.s3.p.a {
    curStringBuffer.G(1)
    val length = curStringBuffer.w()
    val seekTableEndPosition: Long = curStringBuffer.b.toLong() + length

    // The value is a point count: each point takes 18 bytes (two 8-byte values and the 2-byte
    // field skipped below), so a 72-byte block yields 4 points and any remainder under 18 is
    // ignored.
    val approxBytesPerFrame = (length / 18)
    var pointSampleNumbers = LongArray(approxBytesPerFrame)
    var pointOffsets = LongArray(approxBytesPerFrame)
    for (pointCount in 0 until approxBytesPerFrame) {
        val sampleNumber = curStringBuffer.n()
        // A -1 sample number ends the table; both arrays are trimmed to the points read so their
        // lengths stay equal.
        if (sampleNumber == -1L) {
            // We've reached the end of useful data. Trim the array and skip out of here...
            pointSampleNumbers = pointSampleNumbers.copyOf(pointCount)
            pointOffsets = pointOffsets.copyOf(pointCount)
            break
        }
        pointSampleNumbers[pointCount] = sampleNumber
        pointOffsets[pointCount] = curStringBuffer.n()
        curStringBuffer.G(2) // Skip "number of samples" field
    }
    // The skip is measured from the recorded end, so leftover bytes are passed over even after an
    // early break.
    curStringBuffer.G(
        (seekTableEndPosition - curStringBuffer.b).toInt()
    ) // Jump to the end of the metadata block
    return e.f.b.b.s3.p.a(pointSampleNumbers, pointOffsets)
}

/**
 * Returns the type of an image for the given InputStream.
 */
@Throws(IOException::class)
fun getImageType(
    parsers: List<ImageHeaderParser>, `is`: InputStream?,
    byteArrayPool: e.d.a.n.t.b0.b
): ImageHeaderParser.ImageType {
    if (`is` == null) {
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    var stream: InputStream = `is`
    if (!stream.markSupported()) {
        stream = e.d.a.n.v.d.v(stream, byteArrayPool)
    }
    stream.mark(5242880)
    return getImageTypeFromParsers(parsers, e.d.a.n.e_2(stream))
}

@Throws(ParserException::class)
fun readVorbisComments(
    curStringBuffer: x,
    isFirst: Boolean,
    hasFramingBitAtEnd: Boolean
): c0 {
    if (isFirst) {
        // Only the first packet carries the common header; with req false a mismatch throws rather
        // than returning false.
        checkVorbisHeader(
            3, curStringBuffer,
            false
        )
    }

    // Body -> vendor string.
    val vendorLength = curStringBuffer.k().toInt()
    // The length is checked against the remaining bytes before reading so a corrupt value cannot
    // read past the packet.
    checkParsing(vendorLength in 0..curStringBuffer.a(), "invalid vendor string length: $vendorLength")
    val vendorString = curStringBuffer.r(vendorLength)
    val vendorStringLength: Int = vendorString.length

    // Body -> user comments length.
    val comments: Array<String?> = curStringBuffer.k().let {
        // every comment carries at least its 4-byte length field
        checkParsing(it >= 0 && it <= curStringBuffer.a() / 4, "invalid comment count: $it")
        arrayOfNulls(it.toInt())
    }

    // Body -> user comments.
    var commentsLength = 11 + vendorStringLength + 4
    for (idx in 0 until comments.size) {
        val userCommentLength = curStringBuffer.k().toInt()
        checkParsing(
            userCommentLength in 0..curStringBuffer.a(),
            "invalid comment length: $userCommentLength"
        )
        commentsLength += 4
        val comment = curStringBuffer.r(userCommentLength)
        comments[idx] = comment
        commentsLength += comment.length
    }

    // Body -> Framing bit.
    if (hasFramingBitAtEnd && curStringBuffer.u() and 0x01 == 0) {
        throw ParserException.a("framing bit expected to be set", null)
    }
    commentsLength++
    return c0(vendorString, comments, commentsLength)
}

/**
 * Returns the type of an image for the given data.
 */
@Throws(IOException::class)
fun getImageTypeFromParsers(
    parsers: List<ImageHeaderParser>,
    reader: e.d.a.n.k_2
): ImageHeaderParser.ImageType {
    // The first known type wins; an empty list gives UNKNOWN.
    val parsersSize = parsers.size
    for (i in 0 until parsersSize) {
        val type = reader.a(parsers[i])
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type
        }
    }
    return ImageHeaderParser.ImageType.UNKNOWN
}

/**
 * Combines styles (by selectorName) into first style.
 */
fun combineStyles(
    style: e.f.b.b.x3.t.f_2?, selectorNames: Array<String>?,
    definedStyles: Map<String, e.f.b.b.x3.t.f_2>,
): e.f.b.b.x3.t.f_2? {
    // With no base style and one name, the shared instance from definedStyles is returned, not a
    // copy; an empty or null name list returns the given style unchanged, or null.
    return if (style == null) {
        if (selectorNames == null) {
            null
        } else if (selectorNames.size == 1) {
            definedStyles[selectorNames[0]]
        } else if (selectorNames.size > 1) {
            val style = e.f.b.b.x3.t.f_2()
            for (id in selectorNames) {
                style.a(definedStyles[id])
            }
            style
        } else {
            null
        }
    } else {
        if (selectorNames != null && selectorNames.size == 1) {
            style.a(definedStyles[selectorNames[0]])
        } else if (selectorNames != null && selectorNames.size > 1) {
            for (id in selectorNames) {
                style.a(definedStyles[id])
            }
        }
        style
    }
}

fun Context.getScreenWidth(): Int {
    val displayMetrics = resources.getDisplayMetrics()
    return displayMetrics.widthPixels
}

/**
 * Calls [shouldFollowFunction] and follows redirects of the response, up to [maxRetries] calls.
 */
@Suppress("UNCHECKED_CAST")
fun <TInput, TResult, TException : Throwable> followRedirects(
    maxRetries: Int,
    initialInput: TInput,
    shouldFollowFunction: e.f.b.a.h.b<TInput, TResult, TException>,
    processFunction: e.f.b.a.i.d0.a<TInput, TResult>,
): TResult {
    // With maxRetries below 1 a single call is made and no redirect is followed.
    if (maxRetries < 1) return shouldFollowFunction.a(initialInput)

    var input: TInput? = initialInput
    var retries = maxRetries
    var result: TResult
    do {
        // The casts assume the request and response types below; other type arguments fail with
        // ClassCastException.
        result = shouldFollowFunction.a(input as TInput)
        val request = input as e.f.b.a.h.d_2.a
        val response = result as e.f.b.a.h.d_2.b
        val newUrl: URL? = response.b
        input = if (newUrl != null) {
            logDebug(
                "CctTransportBackend",
                "Following redirect to: %s",
                newUrl
            )
            // Only the URL changes; the other two request fields are carried over unchanged.
            e.f.b.a.h.d_2.a(
                newUrl,
                request.b, request.c
            ) as TInput
        } else {
            null
        }
    } while (input != null && --retries >= 1)
    return result
}

fun View.hideView() {
    this.visibility = View.GONE
}


/**
 * Going through toString rounds the shortest decimal form: 0.15 to one place gives 0.2, where
 * BigDecimal(0.15) would give 0.1. NaN and infinities throw NumberFormatException.
 */
fun roundDouble(value: Double, places: Int): Double {
    var bd = BigDecimal(value.toString())
    bd = bd.setScale(places, RoundingMode.HALF_UP)
    return bd.toDouble()
}


/**
 * An empty array counts as all granted.
 */
inline fun AppCompatActivity.hasAllPermissions(permissions: Array<String>) =
    permissions.all {
        ContextCompat.checkSelfPermission(
            this,
            it
        ) == PackageManager.PERMISSION_GRANTED
    }


fun View.setOnClickAction(onClick: (View) -> Unit) {
    this.setOnClickListener(ClickActionListener(onClick))
}

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view: View? = currentFocus
    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(this)
    }
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun MediaMetadataCompat.b.setMediaUri(source: String) = apply {
    d("android.media.metadata.MEDIA_URI", source)
}

fun Context.hideKeyboardFromContext() {
    if (this is Activity) {
        hideKeyboard()
    }
}

/**
 * Open or hide
 */
fun View.setVisibilityOr(open: Boolean, case2: Int = View.GONE) {
    visibility = if (open) {
        View.VISIBLE
    } else {
        case2
    }
}

fun logInfo(tag: String, msg: String) {
    Log.i(buildTag(tag), msg)
}

/**
 * Counts bits up to the highest set bit: 5 gives 3; 0 and negative values give 0.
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

/**
 * From N on a content URI from FileProvider is required; the authority must match the declared
 * provider and the read grant lets the receiving app open it.
 */
fun shareAudioFile(context: ActivityContext, source: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "audio/*"
    }
    when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.N -> {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(source)))
        }
        else -> {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val uriToFile = FileProvider.getUriForFile(
                context.e()!!,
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
fun skipToWavChunk(id: Int, input: e.f.b.b.s3.i_2, scratch: x): e.f.b.b.s3.p0.d_2 {
    // A skip covers the 8-byte header plus the body; a skip that does not fit in an Int throws
    // instead.
    var chunkHeader = e.f.b.b.s3.p0.d_2.a(input, scratch)
    while (chunkHeader.a != id) {
        Log.w("WavHeaderReader", "Ignoring unknown WAV chunk: " + chunkHeader.a)
        val bytesToSkip: Long = 8 + chunkHeader.b
        if (bytesToSkip > Int.MAX_VALUE) {
            val chunkHeaderIdInt: Int = chunkHeader.a
            throw ParserException.c("Chunk is too large (~2GB+) to skip; id: $chunkHeaderIdInt")
        }
        input.o(bytesToSkip.toInt())
        chunkHeader = e.f.b.b.s3.p0.d_2.a(input, scratch)
    }
    return chunkHeader
}

/**
 * Checks the network is online to work or not.
 */
fun Context.isOnlineNetwork(): Boolean {
    // Only Wi-Fi, cellular and Ethernet count; this checks the transport, not that traffic
    // actually gets through. A missing manager or network gives false.
    val connectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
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

fun Context.scheduleDailyAlarms() {
    val isEnableAutoShow = AppPrefs.instance.isEnableAutoNotification
    if (!isEnableAutoShow) {
        return
    }
    val hours = AppConfig.instance.hourSet.hours
    for (hour in hours) {
        val currentCalendar: Calendar = Calendar.getInstance()

        val alarmCalendar: Calendar = Calendar.getInstance()
        alarmCalendar.set(Calendar.HOUR_OF_DAY, hour)
        alarmCalendar.set(Calendar.MINUTE, 0)
        alarmCalendar.set(Calendar.SECOND, 0)
        alarmCalendar.set(Calendar.MILLISECOND, 0)
        // A time at or before now moves to tomorrow: at 14:30, hours 9 and 14 both fire the next
        // day.
        if (alarmCalendar.timeInMillis <= currentCalendar.timeInMillis) {
            alarmCalendar.add(Calendar.DAY_OF_YEAR, 1)
        }

        val alarmManager: AlarmManager =
            (this.getSystemService(Context.ALARM_SERVICE)) as AlarmManager

        val alarmIntent = Intent(this, TYAlarmReceiver::class.java)
        alarmIntent.putExtra("EXTRA_ALARM", 10)

        // The hour is the request code, so each hour keeps its own alarm and rescheduling the same
        // hour replaces it.
        val pendingIntent = PendingIntent.getBroadcast(
            this,
            hour,
            alarmIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )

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

    // Request code 5 matches only the alarm scheduleDailyAlarms registered for hour 5.
    val pendingIntent: PendingIntent = Intent(this, TYAlarmReceiver::class.java).let { intent ->
        PendingIntent.getBroadcast(
            this,
            5,
            intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
    alarmManager.cancel(pendingIntent)
    // debug values and caller frame, all unused
    SystemClock.elapsedRealtime()
    System.currentTimeMillis()
    Throwable().stackTrace[1]
}

/**
 * Dots are replaced too, so "a.mp3" becomes "a_mp3".
 */
fun String.sanitizeFileName(): String {
    return Regex("[\\\\/:*?\"<>|.]").replace(this, "_")
}

/**
 * Emits the current text first, then every later text change.
 */
@CheckResult
@ExperimentalCoroutinesApi
fun EditText.textChangesFlow(): Flow<CharSequence> =
    callbackFlow<CharSequence> {
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // trySend drops the value instead of suspending if the channel buffer is full.
                    trySend(s)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        addTextChangedListener(watcher)
        awaitClose { removeTextChangedListener(watcher) }
    }.onStart { emit(text) }

fun DownloadInfo.toDownloadInfo() = DownloadEntity(
    id,
    songId,
    songUrl,
    channelName,
    songTitle,
    songAvatarUrl,
    status,
    currentDownload,
    fileSize,
    startedAt,
    completedAt,
    dateAdded
)

/**
 * Alpha 128 gives 128 / 255 ≈ 0.502, so 0x80FF0000 becomes "rgba(255,0,0,0.502)".
 */
fun colorToRgbaString(@ColorInt color: Int): String {
    val red = Color.red(color)
    val green = Color.green(color)
    val blue = Color.blue(color)
    val alpha = Color.alpha(color)

    val alphaFloat = alpha / 255.0
    return f0.n("rgba(%d,%d,%d,%.3f)", red, green, blue, alphaFloat)
}

fun PlaylistUI.toItemFromDownload(): PlaylistEntity {
    return PlaylistEntity(
        id = this.id,
        playlistId = this.playlistId,
        status = this.status,
        dateAdded = this.dateAdded,
        dateUpdated = this.dateUpdated
    )
}

/**
 * 7 gives "07"; 123 gives "123".
 */
fun padTwoDigits(value: Long): String {
    return if (value >= 10) value.toString() else "0$value"
}

/**
 * -1L leaves the start and completion times unset until the download begins.
 */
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

fun MediaMetadataCompat.toMediaItem(): j2 {
    val mediaUri = d("android.media.metadata.MEDIA_URI")
    val mediaBuild = j2.c_2()
    val id = a_4.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", 0L)
    val title = d("android.media.metadata.TITLE") ?: ""
    val description = d("android.media.metadata.DISPLAY_SUBTITLE") ?: ""
    mediaBuild.i = MediaItemDescription(
        id = id,
        title = title,
        subtitle = description,
        mediaUri = mediaUri
    )
    mediaBuild.a = d("android.media.metadata.MEDIA_ID") ?: ""
    // The "http" prefix also matches https; anything else is treated as a local file path.
    mediaBuild.b = if (mediaUri.startsWith("http")) {
        Uri.parse(mediaUri)
    } else {
        Uri.fromFile(File(mediaUri))
    }
    return mediaBuild.a()
}

/**
 * These keys must match those read back in toSongFromMetadata and toMediaItem.
 */
fun Song.toMediaMetadata(): MediaMetadataCompat =
    MediaMetadataCompat.b().apply {
        d("android.media.metadata.ARTIST", artist)
        d("android.media.metadata.DISPLAY_ICON_URI", thumbnail)
        d("android.media.metadata.ALBUM_ART_URI", thumbnail)
        d("android.media.metadata.DISPLAY_SUBTITLE", subtitle)
        d("android.media.metadata.DISPLAY_TITLE", title)
        c("android.media.metadata.METADATA_KEY_EXPIRED_TIME", expiredTime)
        c("android.media.metadata.METADATA_KEY_IS_ONLINE", if (isOnline) 1L else 0L)
        d("android.media.metadata.TITLE", title)
        d(
            "android.media.metadata.MEDIA_ID",
            mediaId
        )
        setMediaUri(source)
        c("android.media.metadata.DURATION", duration)
        c("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", nowPlayingId)
    }.a()

/**
 * Turning both flags off drops any current focus; turning them back on lets the view take focus
 * again.
 */
fun View.refocusView() {
    isFocusableInTouchMode = false
    isFocusable = false
    isFocusableInTouchMode = true
    isFocusable = true
}

fun Song.toDownloadEntity(): DownloadQueue = DownloadQueue(
    songId = mediaId,
    songAvatarUrl = thumbnail,
    songUrl = source,
    songTitle = title,
    channelName = subtitle
)

@Throws(ParserException::class)
fun checkVorbisHeader(headerType: Int, curStringBuffer: x, req: Boolean): Boolean {
    // 7 bytes = 1 type byte + 6 characters. Bytes read before a mismatch stay consumed even when
    // false is returned.
    return if (curStringBuffer.a() < 7) {
        if (req) {
            false
        } else {
            throw ParserException.a(
                "too short header: " + curStringBuffer.a(), null
            )
        }
    } else if (curStringBuffer.u() != headerType) {
        if (req) {
            false
        } else {
            val expectedType = Integer.toHexString(headerType)
            throw ParserException.a("expected header type $expectedType", null)
        }
    } else {
        (curStringBuffer.u() == 118 &&
                curStringBuffer.u() == 111 &&
                curStringBuffer.u() == 114 &&
                curStringBuffer.u() == 98 &&
                curStringBuffer.u() == 105 &&
                curStringBuffer.u() == 115) || run {
            // This return leaves checkVorbisHeader itself, not just the run block.
            if (req) return false
            throw ParserException.a("expected characters 'vorbis'", null)
        }
    }
}

/**
 * From history the existing id is kept; otherwise the current time gives a new one.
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
 * A URI starting with "http" counts as online even when the stored flag is 0.
 */
fun MediaMetadataCompat.toSongFromMetadata() = Song(
    mediaId = d("android.media.metadata.MEDIA_ID") ?: "",
    title = d("android.media.metadata.TITLE") ?: "",
    subtitle = d("android.media.metadata.DISPLAY_SUBTITLE") ?: "",
    duration = a_4.getLong("android.media.metadata.DURATION", 0L),
    expiredTime = a_4.getLong("android.media.metadata.METADATA_KEY_EXPIRED_TIME", 0L),
    artist = d("android.media.metadata.ARTIST") ?: "",
    thumbnail = d("android.media.metadata.DISPLAY_ICON_URI") ?: "",
    source = d("android.media.metadata.MEDIA_URI") ?: "",
    isOnline = (d("android.media.metadata.MEDIA_URI") ?: "").startsWith("http")
            || a_4.getLong("android.media.metadata.METADATA_KEY_IS_ONLINE", 0L) == 1L,
    playlistId = -1,
    nowPlayingId = a_4.getLong("android.media.metadata.METADATA_KEY_NOWPLAYING_ID", 0L)
)

/**
 * The scan does not stop at a match; null rows are never passed to sameIf.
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

fun HistorySongEntity.toSongEntity() = Song(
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

/**
 * Only spans of the same class with identical start, end and flags are removed; overlapping ones
 * stay.
 */
inline fun Spannable.replaceSpan(span: Any, start: Int, end: Int, flags: Int) {
    getSpans(start, end, span::class.java).forEach {
        if (getSpanStart(it) == start && getSpanEnd(it) == end && getSpanFlags(it) == flags)
            removeSpan(it)
    }
    setSpan(span, start, end, flags)
}

/**
 * Artist is filled from subtitle, matching toSegment, which stores subtitle twice.
 */
fun PlaylistSongEntity.toSongEntityFromFeed() = Song(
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
fun createFormat(
    formatHost: e.f.b.b.w3.f1.l.j_2,
    tEncoding: String,
    adaptationSet: e.f.b.b.w3.f1.l.i_2,
    bandwidthBps: Int
): e.f.b.b.a4.q {
    val builder = e.f.b.b.a4.q.b()
    builder.a = e.f.b.b.b4.e_2.q1(tEncoding, adaptationSet.c)
    builder.f = adaptationSet.a
    builder.g = adaptationSet.b
    val cacheKey = formatHost.k()
    builder.h = cacheKey ?: e.f.b.b.b4.e_2.q1(formatHost.b[0].a, adaptationSet.c).toString()
    builder.i = bandwidthBps
    return builder.a()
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
    // "foo" gives ".foo,.foo *".
    return ".$className,.$className *"
}

fun buildOpusInitData(headerBytes: ByteArray): List<ByteArray> {
    // Bytes 10 and 11 form a little-endian sample count; 0x38, 0x01 give 312 samples, i.e. 312 *
    // 1e9 / 48000 = 6,500,000 ns. The array must hold at least 12 bytes.
    val preSkipSamples = ((headerBytes[10].toInt() and 0xFF) or ((headerBytes[11].toInt() and 0xFF) shl 8))
    val preSkipNs = preSkipSamples * 1000000000L / 48000L

    // 80,000,000 ns is 80 ms.
    val seekPreRollNs = 80000000L

    val initData: MutableList<ByteArray> = ArrayList(3)
    initData.add(headerBytes)
    initData.add(longToBytes(preSkipNs))
    initData.add(longToBytes(seekPreRollNs))
    return initData
}

fun Song.toSegment(hash: Int, parentId: Int, createdAt: Long): PlaylistSongEntity = PlaylistSongEntity(
    hash,
    mediaId,
    parentId,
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

/**
 * Native byte order, so the bytes differ by CPU; readers must decode with the native order too.
 */
fun longToBytes(x: Long): ByteArray {
    return ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(x).array()
}

fun NowPlayingEntity.toSongEntityFromItem() = Song(
    mediaId = mediaId,
    title = title,
    subtitle = subtitle,
    artist = artist,
    source = source.ifEmpty { "https://" },
    thumbnail = thumbnail,
    isOnline = isOnline,
    expiredTime = expiredTime,
    duration = duration,
    nowPlayingId = playedAt
)

fun buildPsshAtom(uuid: UUID, data: ByteArray?): ByteArray {
    return buildPsshAtomData(uuid, null, data)
}

fun ThemeItem.toPlaybackConfig() = Theme(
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
    // 32 bytes = 4 size + 4 type + 4 version/flags + 16 UUID + 4 data-size field. With no key ids
    // and 10 data bytes the atom is 42 bytes; two key ids add 4 + 32.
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
        // The version sits in the top byte and the flags are left at zero.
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

    // With null or empty data the size field is not written, but its 4 bytes were already counted
    // and the buffer starts zero-filled, so the atom ends with a data size of 0.
    if (psshData == null || psshData.size == 0) {
        return psshBox.array()
    }

    psshBox.putInt(psshData.size)
    psshBox.put(psshData)
    return psshBox.array()
}

fun PlaylistEntity.toDownloadSongEntry() = PlaylistUI(
    id = id,
    playlistId = playlistId,
    status = status,
    dateAdded = dateAdded,
    dateUpdated = dateUpdated
)

/**
 * 1536 bytes give "1.5KB"; exactly 1 GiB gives "1024.0MB" because only values above 1.0 switch to
 * GB.
 */
fun formatFileSize(size: Long): String {
    val rawKb = size / 1024.0
    val rawMb = rawKb / 1024.0
    val mb = roundDouble(roundDouble(rawMb, 1), 1)
    val kb = roundDouble(roundDouble(rawKb, 1), 1)
    val gb = roundDouble(roundDouble(rawMb / 1024.0, 1), 1)
    var hrSize = "$mb" + "MB"
    if (gb > 1.0) {
        hrSize = "$gb" + "GB"
    } else if (mb < 1.0) {
        hrSize = "$kb" + "KB"
    }

    return hrSize
}

fun formatFileSizeProgress(downloaded: Long, total: Long): String {
    return if (total > 0L) formatFileSize(downloaded) + "/" + formatFileSize(total) else formatFileSize(downloaded)
}

/**
 * 3,725,000 ms gives "1:02:05" and 65,000 ms gives "01:05"; hours are never padded.
 */
fun formatDuration(duration: Long): String {
    val sec = duration / 1000
    val min = sec / 60
    val shours = min / 60
    var s = ""
    if (shours > 0) {
        s = "$shours:"
    }
    s += "${padTwoDigits(min % 60)}:"
    s += padTwoDigits(sec % 60)
    return s
}

@Throws(IllegalArgumentException::class)
fun checkArgument(expression: Boolean, errorMessage: String) {
    require(expression) { errorMessage }
}

@Pure
@Throws(ParserException::class)
fun checkParsing(expression: Boolean, message: String?) {
    if (!expression) {
        throw ParserException.a(message, null)
    }
}


/**
 * Draws from the default Random, not the receiver. size must be at least 2 when exclude is in
 * range, or the loop never ends; size 0 or less throws from nextInt.
 */
fun Random.nextRandomIndexExcluding(size: Int, exclude: Int): Int {
    var index = -1
    while (index < 0 || index == exclude) {
        index = Random.nextInt(size)
    }
    return index
}

@Throws(IOException::class)
fun isWavFile(input: e.f.b.b.s3.i_2): Boolean {
    val chunkHeader = x(8)
    val chunkHeaderChunkId: Int = e.f.b.b.s3.p0.d_2.a(input, chunkHeader).a
    // "RIFF" or "RF64"
    if (chunkHeaderChunkId != 1380533830 && chunkHeaderChunkId != 1380333108) {
        return false
    }

    // The 8-byte scratch buffer is reused for the 4-byte form type, so it is rewound before
    // reading.
    input.r(chunkHeader.a_4, 0, 4)
    chunkHeader.F(0)
    val riffFormType: Int = chunkHeader.f()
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
    pesTimeUs: Long, seiBuffer: x, outputs: Array<e.f.b.b.s3.y>
) {
    while (true) {
        // At least two bytes are needed, one each for the payload type and size.
        if (seiBuffer.a() <= 1) {
            return
        }

        val payloadType = readLacingLength(seiBuffer)
        val payloadSize = readLacingLength(seiBuffer)

        // Process the payload.
        var nextPayloadPosition: Int = seiBuffer.b + payloadSize
        if (payloadSize == -1 || payloadSize > seiBuffer.a()) {
            // This might occur if we're trying to read an encrypted SEI NAL unit.
            Log.w(
                "CeaUtil",
                "Skipping remainder of malformed SEI NAL unit."
            )
            // Jumping to the end makes the loop stop on its next check.
            nextPayloadPosition = seiBuffer.c
        } else if (payloadType == 4 && payloadSize >= 8) { // payload_type == user_data_registered_itu_t_t35
            val countryCode: Int = seiBuffer.u()
            val providerCode: Int =
                seiBuffer.z() // terminal_provider_code or terminal_provider_oriented_code
            var userIdentifier = 0
            if (providerCode == 49) {
                userIdentifier =
                    seiBuffer.f() // user_identifier
            }
            val userDataTypeCode: Int =
                seiBuffer.u() // user_data_type_code = 0x3 (cc_data)
            // Provider 47 carries one extra byte before the caption data, which is skipped.
            if (providerCode == 47) {
                seiBuffer.G(1)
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
        // Reposition to the computed end whatever the branch above consumed, so each message
        // starts aligned.
        seiBuffer.F(nextPayloadPosition)
    }
}

/**
 * Consumes the cc_data payload, and outputs it as a sample with the specified timestamp.
 */
fun handleCeaPayload(
    pesTimeUs: Long,
    payload: x,
    outputs: Array<e.f.b.b.s3.y>,
) {
    val headerByte =
        payload.u() // process_em_data_flag | process_cc_data_flag | additional_data_flag | cc_count
    // Without this flag the payload carries no caption data and nothing is output.
    if (headerByte and 0x40 == 0) {
        return
    }
    payload.G(
        1
    ) // skip em_data (8 bits)
    // The low 5 bits give up to 31 blocks, so at most 93 bytes per sample.
    val ccCount = headerByte and 0x1f
    val sampleLength = ccCount * 3 // 3 bytes per cc_data block

    val sampleStartPosition: Int = payload.b
    for (output in outputs) {
        // Each output reads the same bytes, so the position is rewound before every one.
        payload.F(sampleStartPosition)
        output.c(payload, sampleLength)
        // With the no-timestamp value the bytes are still written, but no sample metadata is
        // committed.
        if (pesTimeUs != -9223372036854775807L) {
            output.d(pesTimeUs, 1, sampleLength, 0, null)
        }
    }
}

fun Context.openMarketPage() {
    val uri: Uri = Uri.parse("market://details?id=$packageName")
    val i = Intent(Intent.ACTION_VIEW, uri)
    try {
        startActivity(i)
    } catch (e: ActivityNotFoundException) {
        ToastHelper.show(this, getString(R.string.common_unable_find_market), ToastDuration.SHORT)
    }
}


/**
 * Fetch entities with the given statuses.
 */
suspend fun MediaDao.countDownloadingByStatus(
    status: DownloadStatus = DownloadStatus.DOWNLOADING,
    otherStatus: DownloadStatus = DownloadStatus.PENDING
) = getDownloadsByStatus(status, otherStatus)

@Throws(IOException::class)
fun <T> loadKeyframes(
    reader: e.a.a.f0.h0.c_2,
    composition: e.a.a.g_2,
    valueParser: g0<T>
): List<e.a.a.h0.a<T>> {
    return e.a.a.f0.q.a(reader, composition, 1f, valueParser, false)
}

fun getSelectionStats(tracks: e.f.b.b.y3.r): e.f.b.b.a4.a0.a {
    val realtimeElapsed = SystemClock.elapsedRealtime()
    val length = tracks.length()
    var activeTrackCount = 0
    for (i in 0 until length) {
        if (tracks.d(
                i,
                realtimeElapsed
            )
        ) {
            activeTrackCount++
        }
    }
    return e.f.b.b.a4.a0.a(
        1,
        0,
        length,
        activeTrackCount
    )
}

@Throws(IOException::class)
fun loadKeyframeSet(reader: e.a.a.f0.h0.c_2, composition: e.a.a.g_2): e.a.a.d0.j.a {
    return e.a.a.d0.j.a(loadKeyframes(reader, composition, e.a.a.f0.e_2.a))
}

@Throws(IOException::class)
fun loadDefaultAnimation(reader: e.a.a.f0.h0.c_2, composition: e.a.a.g_2): e.a.a.d0.j.b {
    return loadAnimation(reader, composition, true)
}

@Throws(IOException::class)
fun loadAnimation(
    reader: e.a.a.f0.h0.c_2,
    composition: e.a.a.g_2,
    splitComponents: Boolean
): e.a.a.d0.j.b {
    val snapshot = e.a.a.f0.q.a(
        reader,
        composition,
        if (splitComponents) e.a.a.g0.h_2.c() else 1f, e.a.a.f0.h_2.a, false
    )
    return e.a.a.d0.j.b(snapshot)
}

@Throws(IOException::class)
fun loadScaleKeyframes(reader: e.a.a.f0.h0.c_2, composition: e.a.a.g_2): e.a.a.d0.j.d_2 {
    return e.a.a.d0.j.d_2(loadKeyframes(reader, composition, e.a.a.f0.n.a))
}

@Throws(IOException::class)
fun loadRotationKeyframes(reader: e.a.a.f0.h0.c_2, composition: e.a.a.g_2): e.a.a.d0.j.f_2 {
    return e.a.a.d0.j.f_2(
        e.a.a.f0.q.a(
            reader,
            composition,
            e.a.a.g0.h_2.c(), e.a.a.f0.v.a, true
        )
    )
}

fun Context.dpToPx(relativeLayout: Float): Float {
    val metrics: DisplayMetrics = this.getResources().getDisplayMetrics()
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, relativeLayout, metrics)
}

/**
 * Parses pssh atom.
 *
 * @param data The pssh atom data to parse.
 * @return The parsed pssh atom, or null if the input is malformed.
 */
fun parsePsshAtom(data: ByteArray): e.f.b.b.s3.l0.j_2? {
    val atom = x(data)
    if (atom.c < 32) {
        // Too short to be a pssh atom.
        return null
    }

    // Validate the first 32 bits of the header.
    atom.F(0)
    // The leading size field must equal the whole array length: what remains after reading it,
    // plus its own 4 bytes.
    if (atom.f() != atom.a() + 4) {
        // Atom size mismatch.
        return null
    }

    val type: Int = atom.f()
    // "pssh"
    if (type != 1886614376) {
        // Atom type mismatch.
        return null
    }

    val fullAtom: Int = atom.f()
    val version = fullAtom shr 24 and 0xFF
    if (version > 1) {
        Log.w("PsshAtomUtil", "Unsupported pssh version: $version")
        return null
    }

    val uuid = UUID(atom.n(), atom.n())

    // Version 1 atoms carry key ids; they are skipped at 16 bytes each and not returned.
    if (version == 1) {
        val keyIdCount = atom.x()
        atom.G(keyIdCount * 16)
    }

    val dataSize: Int = atom.x()
    // The data must run exactly to the end of the array; any trailing byte makes the atom invalid.
    if (dataSize != atom.a()) {
        // Data size mismatch.
        return null
    }

    val schemeData = ByteArray(dataSize)
    System.arraycopy(atom.a_4, atom.b, schemeData, 0, dataSize)
    atom.b += dataSize
    return e.f.b.b.s3.l0.j_2(uuid, version, schemeData)
}

fun logDebug(tag: String, format: String, arg: Any?) {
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
    val psshAtom: e.f.b.b.s3.l0.j_2 = parsePsshAtom(data) ?: return null
    if (uuid != psshAtom.a) {
        Log.w(
            "PsshAtomUtil",
            "UUID mismatch. Expected: $uuid, got: ${psshAtom.a}."
        )
        return null
    }
    return psshAtom.c
}

fun JSONArray.forEachJsonElement(next: (Any) -> Unit) {
    val length = length()
    if (length <= 0) return
    for (index in 0 until length) next(get(index))
}

/**
 * Parses vorbis comments of the form key=value; picture blocks are decoded as pictures.
 *
 * @param comments the vorbis comment data.
 * @return a list of comments found, with fields separated. null if no comments found.
 */
@Suppress("UNCHECKED_CAST")
fun parseVorbisCommentList(comments: List<String>): e.f.b.b.u3.a? {
    val METADATA_BLOCK_PICTURE_TAG = "METADATA_BLOCK_PICTURE"

    val entries: MutableList<Any> = ArrayList()
    for (commentIdx in comments.indices) {
        val comment: String = comments[commentIdx]
        val keyValue: Array<String> = f0.T(comment, "=")
        // Comments not split into exactly two parts are logged and dropped; a picture that fails
        // to decode is also dropped.
        if (keyValue.size != 2) {
            Log.w("VorbisUtil", "Failed to parse Vorbis comment: $comment")
        } else if (keyValue[0] == METADATA_BLOCK_PICTURE_TAG) {
            try {
                val pictureBytes = Base64.decode(
                    keyValue[1],
                    Base64.DEFAULT
                )
                entries.add(e.f.b.b.u3.k.a.a(x(pictureBytes)))
            } catch (exception: RuntimeException) {
                e.f.b.b.b4.q.c("VorbisUtil", "Failed to parse vorbis picture", exception)
            }
        } else {
            entries.add(e.f.b.b.u3.p.a(keyValue[0], keyValue[1]))
        }
    }
    // null rather than an empty list when nothing was parsed.
    return if (entries.isEmpty()) null else e.f.b.b.u3.a(entries as List<Nothing>)
}

/**
 * An invalid pattern gives an empty string instead of throwing.
 */
fun Calendar.formatDate(format: String): String {
    return try {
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
    input: e.f.b.b.s3.i_2,
    target: ByteArray,
    offset: Int,
    length: Int,
    allowEndOfInput: Boolean
): Boolean {
    // false is returned only when end of input is allowed and reached; a partial read still
    // throws.
    try {
        return input.g(target, offset, length, allowEndOfInput)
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


/**
 * The result of resolveAttribute is ignored; an unresolved attribute returns whatever data the
 * TypedValue held, 0 for a new one.
 */
inline fun Context.resolveThemeAttribute(
    @AttrRes resourceId: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    this.theme.resolveAttribute(resourceId, typedValue, resolveRefs)
    return typedValue.data
}

@Throws(IOException::class)
fun readMetadata(
    input: e.f.b.b.s3.i_2,
    parseData: Boolean
): e.f.b.b.u3.a? {
    // without parsing, a predicate that skips all frames is used
    val filters = if (parseData) {
        null
    } else {
        e.f.b.b.u3.m.a.a
    }
    // Metadata with no entries is reported as null, the same as none found.
    val metadata = e.f.b.b.s3.s().a(input, filters)
    if (metadata == null || metadata.a.size == 0) {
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
    // getIdentifier returns 0 when the name is not found.
    val id = this.resources.getIdentifier(nameRes, "drawable", this.packageName)
    return if (id == 0) null else id
}

/**
 * Stops early at end of input, so callers must compare the returned count with length.
 */
@Throws(IOException::class)
fun readFully(from: e.f.b.b.s3.i_2, to: ByteArray, offset: Int, length: Int): Int {
    var subtotal = 0
    while (subtotal < length) {
        val read = from.l(to, offset + subtotal, length - subtotal)
        if (read == -1) {
            break
        }
        subtotal += read
    }
    return subtotal
}

/**
 * Integer.MIN_VALUE marks an unknown size, which never counts as a thumbnail; 512x384 qualifies,
 * 513 wide does not.
 */
fun isThumbnailSize(width: Int, height: Int): Boolean {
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
