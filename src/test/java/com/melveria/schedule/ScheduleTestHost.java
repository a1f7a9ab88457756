package com.melveria.schedule;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.libraries.places.api.Places;
import com.squareup.picasso.PicassoProvider;
import com.melveria.core.dagger.ApplicationComponent;
import com.melveria.core.dagger.ComponentManager;
import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.api.moh.http.fad.FindAllDoctorsRequest;
import com.melveria.core.widgets.actionbar.MelveRiaActionBar;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.schedule.doctors.find.FindAllDoctorsFragment;
import com.melveria.start.TestSession;

import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import org.robolectric.Robolectric;

/**
 * Test host in the place of MainActivity (com/melveria/mobile, not in the build yet): the activity graph, the
 * fragment hosts that FragmentCoordinator uses, Places as MainActivity starts it, and the schedule tab's container;
 * its Back, and its app bar where a test asks for it ({@link #appBar}).
 */
public class ScheduleTestHost extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar);
        ComponentManager.INSTANCE.initActivityComponent(this, JvmClassMappingKt.getKotlinClass(ApplicationComponent.class));
        CoreActivityComponent graph = ComponentManager.INSTANCE.getCoreActivityComponent();
        super.onCreate(savedInstanceState);
        TestSession.fragmentHosts(this);
        Places.initializeWithNewPlacesApiEnabled(getApplicationContext(), getString(R.string.google_maps_key));
        graph.getNavigator().startContainers(new LinkedList<>(List.of(ScheduleNavigation.class)));
    }

    /** Back as MainActivity takes it: the coordinator's screens first. */
    @Override
    public void onBackPressed() {
        if (!ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator().handleBackPress()) {
            super.onBackPressed();
        }
    }

    /** The app's start and this host, once the screen shows the given text. */
    public static ScheduleTestHost open(String shownText) throws Exception {
        TestSession.start();
        MatchExceptionClass.install();
        // The process start installs the manifest's content providers; Robolectric leaves this one to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        ScheduleTestHost host = Robolectric.buildActivity(ScheduleTestHost.class).setup().get();
        TestSession.idleUntil(() -> TestSession.texts(host).contains(shownText) ? true : null);
        return host;
    }

    /** Clicks the clickable view that holds the shown text, as a tap on it does. */
    public static void click(ScheduleTestHost host, String text) throws Exception {
        View view = TestSession.idleUntil(() -> find(host.getWindow().getDecorView(), TextView.class, text));
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Types into the screen's first text field, as the keyboard does. */
    public static void type(Fragment fragment, String text) {
        ((EditText) find(fragment.requireView(), EditText.class, null)).setText(text);
    }

    /** The fragment of the class that is added, in the host or in a container, once it is resumed. */
    public static <T extends Fragment> T fragment(ScheduleTestHost host, Class<T> type) throws Exception {
        return TestSession.idleUntil(() -> find(host.getSupportFragmentManager().getFragments(), type));
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isResumed()) {
                return type.cast(fragment);
            }
            T child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    private static View find(View view, Class<? extends View> type, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view) && (text == null || text.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The doctor search's results screen, opened as the search's submit opens it. */
    public static ScheduleTestHost searchDoctors(String criteria) throws Exception {
        ScheduleTestHost host = open("Find a doctor");
        ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator().transitionForward(FindAllDoctorsFragment.Companion.newInstance(
                new FindAllDoctorsRequest(criteria, null, "25", null)), SimpleTransition.NAVIGATE_FORWARD, true);
        return host;
    }

    /** MainActivity's app bar (MelveRiaActionBar, as its setupToolbar wires it), above the hosts. */
    public static MelveRiaActionBar appBar(ScheduleTestHost host) {
        MelveRiaActionBar bar = new MelveRiaActionBar(host, Robolectric.buildAttributeSet().build());
        bar.activity = host;
        bar.actionBarState = ComponentManager.INSTANCE.getCoreActivityComponent().getActionBarState();
        ((ViewGroup) host.findViewById(com.melveria.fragment.R.id.layout_root)).addView(bar, 0);
        host.getLifecycle().addObserver(bar);
        return bar;
    }
}
