/*
 * Forwards every Int call to a RateOnFileDownload built for the activity.
 */
package app.music.utils.extensions

import android.app.Activity

class RateOnDownloadCount(activity: Activity) : (Int) -> Unit by RateOnFileDownload(activity)
