package com.melveria.telehealth;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.start.TestSession;
import com.squareup.picasso.PicassoProvider;

import java.net.BindException;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/**
 * Test support of the Care Now screens: the stand-in server where the app's organisation API setting
 * (R.string.web_service_base_url) points, and the app's main activity with a screen shown through its own
 * FragmentCoordinator.
 */
public final class CareScreens {
    private static StandInServer orgApi;

    private CareScreens() {
    }

    /** The server on the setting's port; waits while another run holds the port. */
    public static synchronized StandInServer orgApi() throws Exception {
        for (int i = 0; orgApi == null; i++) {
            try {
                orgApi = StandInServer.start(Paths.get("stubs/server/data"), Uri.parse(
                        RuntimeEnvironment.getApplication().getString(R.string.web_service_base_url)).getPort());
            } catch (BindException e) {
                if (i > 300) {
                    throw e;
                }
                Thread.sleep(200);
            }
        }
        return orgApi;
    }

    /**
     * After the app's start, an activity with the main screen's root and full-screen host, its graph
     * (ComponentManager.initActivityComponent) and the given screen shown by the app's FragmentCoordinator.
     */
    public static AppCompatActivity show(Fragment screen) throws Exception {
        orgApi();
        TestSession.start();
        Robolectric.setupContentProvider(PicassoProvider.class, "com.melveria.mobile.com.squareup.picasso");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(R.id.layout_root);
        FrameLayout host = new FrameLayout(activity);
        host.setId(R.id.layout_full_screen_fragment_host);
        root.addView(host);
        activity.setContentView(root);
        ComponentManager.INSTANCE.initActivityComponent(activity);
        ComponentManager.INSTANCE.getActivityComponent().getNavigator().showFragment(screen,
                com.melveria.fragment.navigation.model.transition.SimpleTransition.NAVIGATE_START, true);
        TestSession.idleUntil(() -> screen.getView());
        // The coordinator takes the next screen once this one's transition has ended.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return activity;
    }

    /** The shown view whose text is the given one, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
