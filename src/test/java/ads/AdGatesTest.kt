package ads

import android.provider.MediaStore
import android.view.View
import catalogue.CatalogueServer
import com.app.music.ThisApplication
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.uidisplay.uimain.LVMainActivity
import com.app.music.uidisplay.uihistory.LVHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RuntimeEnvironment
import start.StartApp
import stubs.media.AudioFolderProvider
import ui.binding.MainViewBinding

/** With no ad to show, every gate lets the user's job go on and hides the empty ad space. */
@RunWith(RobolectricTestRunner::class)
class AdGatesTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun everyAdGateGoesOnWithoutAnAd() {
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        StartApp.bindMusicService(RuntimeEnvironment.getApplication())
        val main = Robolectric.buildActivity(LVMainActivity::class.java).setup().get()
        repeat(5) { ShadowLooper.idleMainLooper() }

        // Native: the failed loads leave no empty ad on the main screen.
        val views = main.binding as MainViewBinding
        assertEquals(View.GONE, views.nativeAd.visibility)
        assertEquals(View.GONE, views.frameAds.visibility)

        // Interstitial (AdMob and AppLovin) and rewarded: the action behind the gate runs at once.
        val ran = mutableListOf<String>()
        main.showInterstitialAd { ran += "interstitial" }
        main.showAd { ran += "applovin" }
        ThisApplication.instance!!.showRewardedAd(main) { ran += "rewarded" }
        // App-open: coming back to the app with no ad goes straight on.
        ThisApplication.instance!!.openAdsManager.showAdIfAvailable(main) { ran += "app-open" }
        assertEquals(listOf("interstitial", "applovin", "rewarded", "app-open"), ran)

        // Banner: a screen with a banner hides its container when none loads.
        val history = Robolectric.buildActivity(LVHistoryActivity::class.java).setup().get()
        repeat(5) { ShadowLooper.idleMainLooper() }
        assertTrue(history.hasBannerAd())
        assertEquals(View.GONE, history.getAdContainer()!!.visibility)
    }
}
