/*
 * Runs the launch path as a single long Robolectric test. start drives the taps, launch builds the
 * manifest's launcher activity, follow moves to whatever the current screen started, and show
 * builds that screen and saves its picture. The shot counter and the screens folder are shared by
 * every call to show, so file numbers follow the order in which screens were opened.
 */
package com.tallator.pdfview.editdocument.fennelin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import com.tallator.pdfview.editdocument.fennelin.Intro.Intro;
import com.tallator.pdfview.editdocument.fennelin.Other.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Path;
import java.time.Duration;

import appserver.AppServer;

/**
 * Starts the app the way Robolectric hosts it (not a test: run it with the README's start command).
 * It brings up the local app server, creates the manifest's launcher activity and runs the main
 * looper through the screens the app opens, writing a PNG of each under target/screens/. The taps
 * a person would make are the Done button of the intro, Back on the login screen (go on as a
 * guest), and English + Continue on the language screen. Then the app is started a second time,
 * as a returning user, which goes through Splash. The pictures are drawn by Robolectric's native
 * graphics, on a phone-sized screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    /**
     * A relative path, so it resolves against the working directory the run starts in.
     */
    private final File screens = new File("target/screens");
    /**
     * Incremented before use, so the first picture is 01-<Activity>.png. Two digits keep the files
     * in order up to 99 screens.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        // A device has a shared storage volume (Main asks whether the app may manage it).
        ShadowEnvironment.addExternalDir("emulated");
        // Port 0 lets the system pick a free port. The chosen address is published as the
        // "app.server" property before any screen is created.
        AppServer server = AppServer.start(0, Path.of("target/app-mail.txt"));
        System.setProperty("app.server", server.address());
        try {
            Activity screen = launch();
            ((Intro) screen).onDonePressed(null);
            screen = follow(screen);
            screen.onBackPressed();
            screen = follow(screen);
            // The language screen appears only in some states, so the taps are guarded by the type
            // of the screen actually shown.
            if (screen instanceof LanguageActivity) {
                LanguageActivity language = (LanguageActivity) screen;
                language.englishLayout.performClick();
                language.continueLayout.performClick();
                screen = follow(screen);
            }
            // Second start: a returning user goes through Splash.
            screen = launch();
            screen = follow(screen);
            // Advances the main looper's clock five seconds so delayed posts, such as Splash's
            // timed hand-off, run before the last follow.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            follow(screen);
        } finally {
            // Stopped in finally so a failing step does not leave the server running.
            server.stop();
        }
    }

    private Activity launch() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Each call builds a new instance of the launcher activity, which is how the second start
        // begins from scratch.
        return show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the next screen the current one started, if any. */
    private Activity follow(Activity current) throws Exception {
        // Idles first so starts queued by the last action are recorded before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do {
            // Only the app's own screens are opened here (not, e.g., the system's settings).
            next = shadowOf(current).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? current : show(next);
    }

    @SuppressWarnings("unchecked")
    private Activity show(Intent intent) throws Exception {
        // The class is loaded from the component name. The cast is unchecked because the started
        // intent may name any class.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // Math.max keeps both sizes at least 1, because createBitmap rejects a zero width or
        // height when the decor view has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(screens, String.format("%02d-%s.png", ++shot, type.getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + type.getSimpleName() + " -> " + png.getPath());
        return activity;
    }
}
