package ads

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import catalogue.CatalogueServer
import com.app.music.ThisApplication
import com.app.music.modules.extractormodule.CatalogueSettings
import com.app.music.uidisplay.uimain.LVMainActivity
import com.app.music.uidisplay.uihistory.LVHistoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import java.time.Duration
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

    /**
     * Starts the catalogue server and points the settings at it. Registers the stub media provider
     * under MediaStore's authority, then binds the music service before the screen opens, so the
     * screen's first queries reach these stubs.
     */
    private fun openMain() = run {
        CatalogueSettings.pointAt(CatalogueServer.start(0))
        Robolectric.setupContentProvider(AudioFolderProvider::class.java, MediaStore.AUTHORITY)
        StartApp.bindMusicService(RuntimeEnvironment.getApplication())
        // Five idle passes let callbacks that post further callbacks run out before anything is
        // asserted.
        Robolectric.buildActivity(LVMainActivity::class.java).setup().also { repeat(5) { ShadowLooper.idleMainLooper() } }
    }

    @Test
    fun everyAdGateGoesOnWithoutAnAd() {
        val main = openMain().get()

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
        // The exact order shows each gate ran its action inside the call itself, in call order,
        // and that none ran twice.
        assertEquals(listOf("interstitial", "applovin", "rewarded", "app-open"), ran)

        // Banner: a screen with a banner hides its container when none loads.
        val history = Robolectric.buildActivity(LVHistoryActivity::class.java).setup().get()
        // The banner load fails on a posted callback, so the container is only hidden after these
        // idle passes.
        repeat(5) { ShadowLooper.idleMainLooper() }
        assertTrue(history.hasBannerAd())
        assertEquals(View.GONE, history.getAdContainer()!!.visibility)
    }

    @Test
    fun comingBackToTheAppRunsTheAppOpenCheck() {
        // A fresh process: the process lifecycle starts over, the manifest's providers start, then the application.
        val app = RuntimeEnvironment.getApplication()
        val process = ProcessLifecycleOwner.get()
        // ProcessLifecycleOwner is a process-wide singleton that is already past its first start.
        // A new registry, zeroed counters and pause/stop marked as sent make the next activity
        // start count as a fresh move to the foreground. These are private field names, set by
        // reflection.
        ReflectionHelpers.setField(process, "mRegistry", LifecycleRegistry(process))
        listOf("mStartedCounter", "mResumedCounter").forEach { ReflectionHelpers.setField(process, it, 0) }
        listOf("mPauseSent", "mStopSent").forEach { ReflectionHelpers.setField(process, it, true) }
        // A real process starts the manifest's providers before Application.onCreate, so they are
        // created and attached here by hand in that order.
        for (info in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers!!) {
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(app, info)
        }
        // Koin is stopped before onCreate runs again, so starting it a second time does not find a
        // context already running.
        stopKoin()
        app.onCreate()
        val main = openMain()
        val openAds = ThisApplication.instance!!.openAdsManager
        assertFalse(openAds.isLoading)

        // The user leaves the app, and ProcessLifecycleOwner reports the stop after its delay.
        main.pause().stop()
        // 800 ms runs past ProcessLifecycleOwner's stop delay, so the stop event has surely been
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        // Back in front, the app-open check finds no ad and starts a load, which fails with no fill.
        main.start()
        // The load starts as soon as the activity starts, and a single idle pass lets the no-fill
        // failure clear the flag.
        assertTrue(openAds.isLoading)
        ShadowLooper.idleMainLooper()
        assertFalse(openAds.isLoading)
    }
}
