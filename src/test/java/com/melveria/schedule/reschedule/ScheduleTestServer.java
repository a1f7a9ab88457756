package com.melveria.schedule.reschedule;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.mobile.activities.MainActivity;
import com.melveria.schedule.ScheduleNavigation;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** The schedule tab in MainActivity, against the stand-in server (TestSession routes the app's API address to it). */
public final class ScheduleTestServer {
    private ScheduleTestServer() {
    }

    /**
     * MainActivity with the schedule tab's container, against the stand-in server (the activity's own start stops at
     * Firebase here, before its tabs and links are set up; it is not resumed).
     */
    public static MainActivity scheduleTab() throws Exception {
        TestSession.start();
        // The manifest's providers, which Robolectric does not create for the application.
        AppStart.providers();
        // The location disclosure, which MainActivity shows on a first run once Firebase is set up, was answered.
        RuntimeEnvironment.getApplication().getSharedPreferences("disclosure-shared-prefs", 0).edit().putBoolean("key_disclosure_accepted", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).get();
        coordinator().startContainers(new LinkedList<>(List.of(ScheduleNavigation.class)));
        TestSession.idleUntil(() -> coordinator().getCurrentContainer());
        return activity;
    }

    public static FragmentCoordinator coordinator() {
        return ComponentManager.INSTANCE.getActivityComponent().getNavigator();
    }

    /** The texts of the visible views of the screen the app's coordinator shows (MainActivity is not resumed here). */
    public static List<String> texts(AppCompatActivity activity) {
        Fragment screen = coordinator().getCurrentFragment();
        View root = screen == null ? null : screen.getView();
        if (root != null) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            root.layout(0, 0, 1080, root.getMeasuredHeight());
        }
        return texts(root, new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** Firebase's dynamic links, which need Play services: the links come through handleDeepLink. */
    public static final class NoDynamicLinks extends FirebaseDynamicLinks {
        @Override
        public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
            return null;
        }

        @Override
        public Task<PendingDynamicLinkData> getDynamicLink(Uri uri) {
            return null;
        }

        @Override
        public DynamicLink.Builder createDynamicLink() {
            return null;
        }
    }
}
