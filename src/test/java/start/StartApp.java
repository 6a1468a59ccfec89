package start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

import com.app.music.modules.service.exoplayer.media.MusicService;
import com.app.music.modules.service.exoplayer.media.SessionHost;
import com.app.music.uidisplay.uimain.LVMainActivity;
import ui.binding.MainViewBinding;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.koin.core.context.GlobalContextExtKt;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import stubs.media.AudioFolderProvider;
import catalogue.Catalogue;
import catalogue.CatalogueServer;
import com.app.music.modules.extractormodule.CatalogueSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertNotNull;

/** The README start command: the application from the manifest, then the launcher and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SessionHost.Session.class, SessionHost.SessionController.class, SessionHost.Controls.class})
public class StartApp {
    @After
    public void tearDown() {
        // Each run's application starts Koin again, so the global context is dropped after the
        // test.
        GlobalContextExtKt.stopKoin();
    }

    @Test
    public void start() throws Exception {
        CatalogueSettings.pointAt(CatalogueServer.start(0));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The path is relative to the working directory. mkdirs does nothing when the folder
        // exists.
        File music = new File("target/device-music");
        music.mkdirs();
        // Three songs are written as WAV files. subList throws if the catalogue has fewer than
        // three.
        for (Catalogue.Entry song : Catalogue.SONGS.subList(0, 3)) {
            Files.write(new File(music, song.title + ".wav").toPath(), Catalogue.wav(song));
        }
        // Set before the provider is registered, so its first query already sees the folder.
        AudioFolderProvider.root = music;
        Robolectric.setupContentProvider(AudioFolderProvider.class, MediaStore.AUTHORITY);
        System.out.println("application: " + app.getClass().getName());
        // This is bound before the launcher starts, so the screens' media browser finds the
        // service.
        bindMusicService(app);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher in the manifest", intent);
        Activity activity = null;
        // At most 5 screens are followed, so screens that start each other cannot loop forever.
        for (int i = 0; intent != null && i < 5; i++) {
            // An intent with no component was sent to the system. It is answered only when the
            // last screen asked for permissions; otherwise the walk ends.
            if (intent.getComponent() == null) {
                ShadowActivity.PermissionsRequest request = activity == null ? null : Shadows.shadowOf(activity).getLastRequestedPermission();
                if (request == null) {
                    System.out.println("asked the system for: " + intent);
                    break;
                }
                // The user allows the storage permission the screen asks for.
                System.out.println("allowed: " + String.join(", ", request.requestedPermissions));
                Shadows.shadowOf(app).grantPermissions(request.requestedPermissions);
                // new int[n] is all zeros, which is PERMISSION_GRANTED for every permission asked.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
                idleUntilQuiet();
                // A null here ends the loop: nothing else was started.
                intent = Shadows.shadowOf(app).getNextStartedActivity();
                continue;
            }
            Class<? extends Activity> type;
            try {
                // asSubclass throws ClassCastException when the named class is not an Activity.
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("not in the build yet: " + intent.getComponent().getClassName());
                break;
            }
            // setup runs the activity through create, start, resume and visible.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("started: " + type.getName());
            idleUntilQuiet();
            intent = Shadows.shadowOf(app).getNextStartedActivity();
        }
        // No screen started, so there is nothing to print or draw.
        if (activity == null) return;
        View root = activity.getWindow().getDecorView().getRootView();
        printTexts(root);
        if (activity instanceof LVMainActivity) {
            // As a user would: open the drawer from the menu button, close it, then play the first device song.
            MainViewBinding main = (MainViewBinding) ((LVMainActivity) activity).getBinding();
            // Views need sizes before clicks and frames can move the drawer.
            layOut(root);
            main.ivSetting.performClick();
            drawFrames(root);
            System.out.println("drawer open: " + main.drawerLayout.isDrawerOpen(main.navigationView));
            printTexts(main.navigationView);
            main.drawerLayout.closeDrawers();
            drawFrames(root);
            tapText(root, Catalogue.SONGS.get(0).title);
            idleUntilQuiet();
            System.out.println("mini player:");
            printTexts(main.framePlayer);
        }
        layOut(root);
        // createBitmap throws on a width or height of 0. The layOut just above makes both
        // positive.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /** What Android does when the media browser binds: the app's MusicService, created, hands out its binder. */
    public static MusicService bindMusicService(android.app.Application app) {
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // The action is the one a media browser binds with, so onBind returns the browser
        // service's binder.
        IBinder binder = service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE));
        // Later bindService calls for MusicService get this binder and this instance.
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), binder);
        return service;
    }

    /** Lets the main looper and the app's background work run for a while, as time passes on a device. */
    private static void idleUntilQuiet() throws InterruptedException {
        // 20 rounds give 10 s of looper time and 1 s of real time for background threads.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static void layOut(View root) {
        // A root not yet laid out gets 1080 × 1920.
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    /** The screen draws its frames as time passes, which is what moves a sliding drawer. */
    private static void drawFrames(View root) {
        // Drawing goes to a throwaway canvas. 60 frames of 16 ms move time about 0.96 s.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
    }

    /** Taps the row that shows `text`, as a finger on it would. */
    private static void tapText(View view, String text) {
        // contentEquals compares characters, so a styled (Spanned) text still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (!row.isClickable() && row.getParent() instanceof View) row = (View) row.getParent();
            row.performClick();
            System.out.println("tapped: " + text);
        } else if (view instanceof ViewGroup) {
            // The walk goes on after a match, so every row showing the text is tapped.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) tapText(((ViewGroup) view).getChildAt(i), text);
        }
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
