package com.melveria.login;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.melveria.core.dagger.ComponentManager;
import com.melveria.fragment.R;
import com.melveria.fragment.navigation.BaseNavigationFragment;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.fragment.navigation.deeplink.DeepLinkBuilder;
import com.melveria.fragment.navigation.deeplink.model.DeepLinkEntry;
import com.melveria.login.dagger.LoginComponentKtKt;
import com.melveria.login.fragment.LoginFragment;
import com.melveria.login.repository.LoginRepository;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.start.TestSession;

import java.util.LinkedList;
import java.util.List;

import org.robolectric.Robolectric;

import epic.mychart.android.library.utilities.Session;

/**
 * Test support of the portal part: an activity laid out as MainActivity's hosts (the tab's container and the
 * full-screen host), with the activity graph that MainActivity starts and one tab's container shown, as the
 * bottom navigation shows it. The app's settings name 127.0.0.1:8765 for the organisation's REST API and the
 * portal (R.string.web_service_base_url, Branding_URL); TestSession routes that address to its server.
 */
public class PortalHost extends AppCompatActivity {
    public FragmentCoordinator coordinator;

    public static PortalHost open(Class<? extends BaseNavigationFragment> tab) throws Exception {
        TestSession.start();
        Session.clearAll();
        PortalHost host = Robolectric.buildActivity(PortalHost.class).setup().get();
        host.coordinator.startContainers(new LinkedList<>(List.of(tab)));
        return host;
    }

    /** Logs in on the portal tab's login screen, which its log-in button opens (if not open yet); returns that screen. */
    public LoginFragment logIn(String username, String password) throws Exception {
        if (getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName()) == null) {
            TestSession.<View>idleUntil(() -> findViewById(com.melveria.mychartcomponents.R.id.mychart_log_in_button)).performClick();
        }
        LoginFragment login = TestSession.idleUntil(() -> (LoginFragment) getSupportFragmentManager()
                .findFragmentByTag(LoginFragment.class.getName()));
        View screen = TestSession.idleUntil(login::getView);
        ((TextInputLayout) screen.findViewById(com.melveria.login.R.id.input_layout_username)).getEditText().setText(username);
        ((TextInputLayout) screen.findViewById(com.melveria.login.R.id.input_layout_password)).getEditText().setText(password);
        screen.findViewById(com.melveria.login.R.id.button_sign_in).performClick();
        return login;
    }

    /** The app's login repository (the login graph that the login screen uses). */
    public static LoginRepository loginRepository() {
        return LoginComponentKtKt.getLoginComponent(ComponentManager.INSTANCE).getLoginRepository();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TestSession.fragmentHosts(this);
        ComponentManager.INSTANCE.initActivityComponent(this);
        coordinator = ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator();
        // MainActivity's "home" link opens the Home tab, which is out of the build: a blank screen stands in.
        ComponentManager.INSTANCE.getCoreActivityComponent().getDeepLinkRegistry().register("home", new DeepLinkBuilder()
                .setContainerFragmentClass(MyChartNavigation.class).addFragments(new DeepLinkEntry(Fragment.class, null)).build());
    }
}
