package com.melveria.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StandInServer;

/**
 * The app's start (README, "Start"): the stand-in server on 127.0.0.1:8765, where the app's settings point, then
 * the launcher activity under Robolectric, following each activity it starts, to the main activity. Prints what
 * each screen shows and saves the last one to target/start.png. Not a test: surefire only runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {
    static final String LAUNCHER = "com.melveria.mobile.splash.SplashActivity";
    private static final Set<ConnectivityManager.NetworkCallback> TOLD = Collections.newSetFromMap(new WeakHashMap<>());

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(Paths.get(System.getProperty("standin.data", "stubs/server/data")), 8765);
        try {
            providers();
            Activity activity = follow(Robolectric.buildActivity(Class.forName(LAUNCHER).asSubclass(Activity.class)).setup().get());
            // A first run, as a person goes through it: get started, accept the terms, skip the what's-new pages,
            // close the onboarding login (no sign-in), then take in the location disclosure on the home tab.
            for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip", "toolbar", "button_understand"}) {
                activity = follow(tap(activity, button));
            }
            System.out.println("Screen: " + activity.getClass().getName());
            for (String text : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
                System.out.println("  " + text);
            }
            screenshot(activity, new File("target/start.png"));
        } finally {
            server.stop();
        }
    }

    /**
     * The manifest's providers that Robolectric doesn't create as Android does: FirebaseInitProvider (the default
     * FirebaseApp) and Picasso's, which hands Picasso its context.
     */
    public static void providers() {
        if (com.google.firebase.FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) {
            Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.melveria.mobile.firebaseinitprovider");
        }
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.melveria.mobile.com.squareup.picasso");
    }

    /**
     * Runs the main looper, with time for background calls, and opens each activity that the current one starts.
     * Each step draws the screen, as a display does: MotionLayout's transitions run only as it is drawn.
     */
    public static Activity follow(Activity activity) throws Exception {
        for (int quiet = 0, i = 0; quiet < 10 && i < 120; i++) {
            frame(activity);
            // A display hands the window's insets on to the content's views as they come (Robolectric hands none)
            activity.findViewById(android.R.id.content).dispatchApplyWindowInsets(new android.view.WindowInsets.Builder()
                    .setInsets(android.view.WindowInsets.Type.systemBars(), android.graphics.Insets.NONE).build());
            pagesLoaded(activity.getWindow().getDecorView());
            networkUp();
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
            Thread.sleep(200);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("Started: " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                quiet = 0;
            } else {
                quiet++;
            }
        }
        return activity;
    }

    /**
     * Clicks the shown view with the given id name (a toolbar: its navigation button) once it takes clicks, waiting
     * up to 10 s for it (screens bind some buttons when their animation ends); skipped when it doesn't come.
     */
    public static Activity tap(Activity activity, String idName) throws Exception {
        for (int i = 0; i < 50; i++) {
            View view = activity.findViewById(activity.getResources().getIdentifier(idName, "id", activity.getPackageName()));
            for (int c = 0; view instanceof androidx.appcompat.widget.Toolbar && c < ((ViewGroup) view).getChildCount(); c++) {
                if (((ViewGroup) view).getChildAt(c) instanceof android.widget.ImageButton) {
                    view = ((ViewGroup) view).getChildAt(c);
                }
            }
            if (view != null && view.isShown() && view.hasOnClickListeners()) {
                System.out.println("Tap: " + idName);
                view.performClick();
                return activity;
            }
            frame(activity);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(200);
        }
        return activity;
    }

    public static List<String> texts(View view, List<String> out) {
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Android tells each default-network callback of the connected network as it registers (NetworkMonitor's banner
     * waits for that); Robolectric tells none: each new one hears of its active network once.
     */
    static void networkUp() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            if (TOLD.add(callback)) {
                callback.onAvailable(connectivity.getActiveNetwork());
            }
        }
    }

    /** Robolectric's web views load nothing: each tells its page as loaded, as a browser engine would. */
    static void pagesLoaded(View view) {
        if (view instanceof android.webkit.WebView && shadowOf((android.webkit.WebView) view).getWebChromeClient() != null) {
            shadowOf((android.webkit.WebView) view).getWebChromeClient().onProgressChanged((android.webkit.WebView) view, 100);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            pagesLoaded(((ViewGroup) view).getChildAt(i));
        }
    }

    public static Bitmap frame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void screenshot(Activity activity, File file) throws Exception {
        Bitmap bitmap = frame(activity);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
