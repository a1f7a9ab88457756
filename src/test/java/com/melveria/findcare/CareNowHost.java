package com.melveria.findcare;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.findcare.navigation.FindCareDeepLinksKt;
import com.melveria.fragment.R;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.login.PortalHost;
import com.melveria.login.repository.LoginRepository;
import com.melveria.mobile.navigation.DeepLinkRoutes;
import com.melveria.mychartlibraries.MyChartLoginResult;
import com.melveria.start.TestSession;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Test support of the care-now part: an activity laid out as MainActivity's hosts, with the activity graph and the
 * care-now deep links that MainActivity registers, the Care Now tab's container shown. The app's settings name
 * 127.0.0.1:8765 for the organisation's REST API; TestSession routes that address to its server.
 */
public class CareNowHost extends AppCompatActivity {
    public FragmentCoordinator coordinator;

    public static CareNowHost open() throws Exception {
        return open(true);
    }

    /** With the Care Now tab, or else with no tab, for the screens that open full screen; shown in its window as the app's are. */
    public static CareNowHost open(boolean careNowTab) throws Exception {
        TestSession.start();
        // The image loader's provider, which the manifest declares and Robolectric does not start by itself.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.melveria.mobile.com.squareup.picasso");
        CareNowHost host = Robolectric.buildActivity(CareNowHost.class).setup().get();
        host.coordinator.getDeepLinkRegistry().register("care_now", FindCareDeepLinksKt.getDefaultLink());
        host.coordinator.getDeepLinkRegistry().register("care_now_urgent_cares", FindCareDeepLinksKt.getUrgentCaresLink());
        host.coordinator.getDeepLinkRegistry().register("uc_telehealth", DeepLinkRoutes.INSTANCE.getTelehealthRoute());
        if (careNowTab) {
            host.coordinator.startContainers(new LinkedList<>(List.of(FindCareNavigation.class)));
        }
        return host;
    }

    /** The user signs in, and the library's login result reaches the app as its login hands it on. */
    public void signIn(String user, String password) throws Exception {
        TestSession.signIn(user, password);
        LoginRepository api = PortalHost.loginRepository();
        api.onMyChartLoginComplete(user, password, new MyChartLoginResult(true, null, null));
        TestSession.idleUntil(() -> api.isLoggedIn() ? true : null);
    }

    /** The device's network comes up: the connectivity callbacks that the app registered hear of it. */
    public void networkAvailable() {
        ConnectivityManager connectivity = getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : Shadows.shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
    }

    /** The screen of the given class once it shows (in the tab's container or full screen). */
    public <T extends Fragment> T shown(Class<T> type) throws InterruptedException {
        return TestSession.idleUntil(() -> {
            Fragment current = coordinator.getCurrentFragment();
            return type.isInstance(current) && current.getView() != null && !coordinator.isTransitioning() ? type.cast(current) : null;
        });
    }

    /** The latest shown dialog of the given class other than the given one, once it has its view. */
    public <T extends DialogFragment> T dialog(Class<T> type, Fragment other) throws InterruptedException {
        return TestSession.idleUntil(() -> {
            Fragment shown = getSupportFragmentManager().findFragmentByTag(type.getName());
            return shown != other && type.isInstance(shown) && shown.getView() != null && !coordinator.isTransitioning() ? type.cast(shown) : null;
        });
    }

    /** Clicks the visible view that shows the given text once it shows (what the server gives may come later). */
    public static void clickWhenShown(View view, String text) throws InterruptedException {
        TestSession.idleUntil(() -> clicked(view, text) ? true : null);
    }

    /** The texts of the view's visible text views, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Clicks the visible view that shows the given text. */
    public static void click(View view, String text) {
        if (!clicked(view, text)) {
            throw new AssertionError("Nothing shows " + text + ": " + texts(view));
        }
    }

    private static boolean clicked(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick(); // a chip has no listener of its own: it is checked all the same
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (clicked(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TestSession.fragmentHosts(this);
        ComponentManager.INSTANCE.initActivityComponent(this);
        coordinator = ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator();
    }
}
