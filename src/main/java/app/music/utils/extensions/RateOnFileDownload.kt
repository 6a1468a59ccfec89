/*
 * Reacts to a star rating received from the activity.
 */
package app.music.utils.extensions

import android.app.Activity
import app.util.openMarketPage
import nemxinh.music.R

class RateOnFileDownload(private val activity: Activity) : (Int) -> Unit {
    override fun invoke(stars: Int) {
        // Five or more stars open the market page, while four, for example, shows a thank-you
        // toast.
        if (stars >= 5) {
            activity.openMarketPage()
        } else {
            ToastHelper.show(activity, R.string.thank_you, ToastDuration.SHORT)
        }
    }
}
