package com.melveria.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import com.google.android.material.textfield.TextInputLayout;
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.melveria.core.dagger.ComponentManager;
import com.melveria.mobile.activities.TimeoutActivity;
import com.melveria.mobile.application.MelveRiaApplication;
import com.melveria.mobile.splash.SplashActivity;
import com.melveria.mychartlibraries.MyChartLibrary;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.MyChartRefComponentAPI;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import stubs.server.StandInServer;

/**
 * Shared test support: a signed-in user through the app's own start and login.
 * <ul>
 * <li>{@link #server()}: the stand-in server (stubs/server/data), started once on a free port of 127.0.0.1.</li>
 * <li>{@link #start()}: the server, the app's start (ComponentManager, MyChartLibrary.initialize) and the app's
 * custom-server setting pointed at the server's phonebook, and a stand-in for the device's key store
 * (DeviceKeyStore); returns the application.</li>
 * <li>{@link #organisation(String)}: the phonebook entry whose URL has the given path ("/portal").</li>
 * <li>{@link #signIn(String, String)}: LoginHelper.performUsernamePasswordLogin at /portal, waiting for the login
 * broadcast; returns its result code (SUCCESS when Session has the user, patients and web server).</li>
 * <li>{@link #startSignIn(String, String)}: the same login, returning at once, for a test that answers the screens the
 * login opens (terms, two-factor); the result comes later.</li>
 * <li>{@link #idleUntil(Supplier)}: runs the main looper, with time for background calls, until a value comes.</li>
 * <li>{@link #texts(Activity)}: the texts that the activity's shown views show, in order.</li>
 * <li>{@link #fragmentHosts(Activity)}: MainActivity's fragment hosts as a test host's content.</li>
 * <li>{@link #find(View, String)}: the first view, depth first, whose text is the given text.</li>
 * </ul>
 * Tests using it run under @RunWith(RobolectricTestRunner.class), most with @Config(application = Application.class):
 * start() then does the start that MelveRiaApplication's onCreate does; under MelveRiaApplication it skips what its
 * onCreate did.
 */
public final class TestSession {
    private static StandInServer server;
    private static ProxySelector toServer;

    private TestSession() {
    }

    public static synchronized StandInServer server() throws Exception {
        // androidx keeps the first Application in the static factory that hands AndroidViewModels theirs: each test
        // has a new Application, as a new process has
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
        if (server == null) {
            server = StandInServer.start(Paths.get(System.getProperty("standin.data", "stubs/server/data")), 0);
            int port = server.getPort();
            int socks = server.getSocksPort();
            // The app's settings name 127.0.0.1:8765 for the organisation's REST API and the portal: that address
            // reaches this server; so does the fitness REST's fixed host, through the server's SOCKS relay.
            toServer = routes(uri -> {
                if (StandInServer.FIT_HOST.equals(uri.getHost())) {
                    return List.of(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress("127.0.0.1", socks)));
                }
                return "127.0.0.1".equals(uri.getHost()) && uri.getPort() == 8765
                        ? List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)))
                        : List.of(Proxy.NO_PROXY);
            });
        }
        // The JVM has one default selector, while each Robolectric sandbox (one a graphics mode) has its own server
        ProxySelector.setDefault(toServer);
        return server;
    }

    /** A proxy selector that sends each address through the proxies that select answers for it. */
    public static ProxySelector routes(Function<URI, List<Proxy>> select) {
        return new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return select.apply(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        };
    }

    public static String phonebookUrl() throws Exception {
        return "http://127.0.0.1:" + server().getPort() + "/phonebook/orginfo-standin.xml";
    }

    public static Application start() throws Exception {
        server();
        DeviceKeyStore.install();
        Application application = RuntimeEnvironment.getApplication();
        // The manifest's MelveRiaApplication has made the app's graph and started the library in its onCreate.
        boolean ownStart = application instanceof MelveRiaApplication;
        if (!ownStart) {
            ComponentManager.INSTANCE.initApplicationComponent(application);
        }
        if (MyChartManager.applicationContext != application) {
            // Each Robolectric test has a new application, as a new process would: the library starts anew for it,
            // with an empty session and this application's preferences (its components, registered once per class loader, stay).
            Field started = MyChartManager.class.getDeclaredField("sMyChartManager");
            started.setAccessible(true);
            started.set(null, null);
            Session.clearAll();
            Field preferences = PreferenceStore.class.getDeclaredField("initialized");
            preferences.setAccessible(true);
            preferences.set(null, false);
            PreferenceStore.initialize(application);
            // androidx's FileProvider keeps each authority's folders, which lay in the last test's data folder
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            // androidx's LocalBroadcastManager keeps its one instance, with the last test's receivers (its screens'
            // live models) in it; the library registers its own anew below
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            MyChartLibrary.Companion.initialize(application);
            if (ownStart) {
                // MelveRiaApplication's onCreate found the library still started for the last test's application
                MyChartLibrary.Companion.setIdleTimeoutActivity(TimeoutActivity.class);
            }
        }
        PreferenceManager.getDefaultSharedPreferences(application).edit()
                .putString(MyChartManager.sPrefKeyCustomServerUrl, phonebookUrl()).commit();
        MyChartManager.getMyChartManager().setCustomServerEnabled(application, true);
        return application;
    }

    public static IAuthenticationComponentAPI.IPhonebookEntry organisation(String path) throws Exception {
        start();
        AtomicReference<List<IAuthenticationComponentAPI.IPhonebookEntry>> entries = new AtomicReference<>();
        new MyChartRefComponentAPI().loadAllPhonebookEntries(RuntimeEnvironment.getApplication(), entries::set);
        for (IAuthenticationComponentAPI.IPhonebookEntry entry : idleUntil(entries::get)) {
            if (entry instanceof WebServer && ((WebServer) entry).getUrl().contains(path + "/")) {
                return entry;
            }
        }
        throw new AssertionError("No phonebook entry at " + path);
    }

    public static LoginHelper.LoginResultCode signIn(String username, String password) throws Exception {
        return idleUntil(startSignIn(username, password)::get);
    }

    /** Starts the login and returns at once; the result code comes when the login broadcast does. */
    public static AtomicReference<LoginHelper.LoginResultCode> startSignIn(String username, String password) throws Exception {
        Context context = start();
        OrganizationLogin org = OrganizationLogin.getInstance(context, organisation("/portal"),
                LocaleUtil.getLanguageLocale().getLanguage(), organization -> { });
        AtomicReference<LoginHelper.LoginResultCode> result = new AtomicReference<>();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(context);
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                LoginHelper.LoginEventCode event = LoginHelper.getEventCode(intent);
                if (event == LoginHelper.LoginEventCode.LOGIN_SUCCESS || event == LoginHelper.LoginEventCode.LOGIN_ERROR) {
                    broadcasts.unregisterReceiver(this);
                    result.set(event == LoginHelper.LoginEventCode.LOGIN_SUCCESS
                            ? LoginHelper.LoginResultCode.SUCCESS : LoginHelper.getResultCode(intent));
                }
            }
        }, new IntentFilter(LoginHelper.LOGIN_EVENT_NOTIFY));
        LoginHelper.performUsernamePasswordLogin(org, username, password, false);
        return result;
    }

    /** The login's last event after its start (null until one comes), as the login broadcast tells it. */
    public static AtomicReference<LoginHelper.LoginEventCode> loginEvents(Context context) {
        AtomicReference<LoginHelper.LoginEventCode> event = new AtomicReference<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                LoginHelper.LoginEventCode code = LoginHelper.getEventCode(intent);
                event.set(code == LoginHelper.LoginEventCode.START_LOGIN ? null : code);
            }
        }, new IntentFilter(LoginHelper.LOGIN_EVENT_NOTIFY));
        return event;
    }

    /** The app's start, signed in at the onboarding's login, then opened again, still signed in: Home (of the main activity). */
    public static Activity signedInHome(String username, String password) throws Exception {
        AppStart.providers();
        Activity activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        for (String button : new String[] {"button_get_started", "button_accept", "text_view_skip"}) {
            activity = AppStart.follow(AppStart.tap(activity, button));
        }
        ((TextInputLayout) activity.findViewById(com.melveria.login.R.id.input_layout_username)).getEditText().setText(username);
        ((TextInputLayout) activity.findViewById(com.melveria.login.R.id.input_layout_password)).getEditText().setText(password);
        AppStart.tap(activity, "button_sign_in");
        // Signed in: the main activity on the portal tab (not built here: its portal screens would outlive the test)
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        activity = AppStart.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return AppStart.follow(AppStart.tap(activity, "button_understand"));
    }

    public static List<String> texts(Activity activity) {
        return AppStart.texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    public static <T> T idleUntil(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            T found = value.get();
            if (found != null) {
                return found;
            }
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        throw new AssertionError("Timed out waiting for the app");
    }

    /** The first view under the given one, depth first, whose text is the given text; null if none. */
    /** The first view of the given type in a view's tree. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** MainActivity's fragment hosts (the tab's container and the full-screen one) as the activity's content. */
    public static void fragmentHosts(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        root.setId(com.melveria.fragment.R.id.layout_root);
        for (int id : new int[] {com.melveria.fragment.R.id.layout_fragment_host, com.melveria.fragment.R.id.layout_full_screen_fragment_host}) {
            FrameLayout host = new FrameLayout(activity);
            host.setId(id);
            root.addView(host);
        }
        activity.setContentView(root);
    }
}
