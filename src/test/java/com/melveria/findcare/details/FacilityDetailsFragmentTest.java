package com.melveria.findcare.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.melveria.core.api.maps.MapsIntentsKt;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.findcare.CareNowHost;
import com.melveria.findcare.FindCareAdapter;
import com.melveria.findcare.FindCareFragment;
import com.melveria.findcare.ModesOfCareFragment;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A location card of the Care Now tab opens the facility's details, whose Directions row keeps its word with the
 * details open or closed and whose rows show their icons, whose Accepted Insurance row opens and closes the insurances,
 * and whose services read one under another; directions open the maps app; back from them, the
 * tab shows its list again; an urgent care's details list the week's hours by day and offer to reserve a spot there,
 * which opens its modes of care, and an emergency room's don't.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FacilityDetailsFragmentTest {

    @Test
    public void locationCardOpensDetailsWithDirections() throws Exception {
        CareNowHost host = CareNowHost.open();
        FindCareFragment tab = host.shown(FindCareFragment.class);
        host.networkAvailable();
        FindCareAdapter adapter = TestSession.idleUntil(() -> tab.mViewModel.getAdapter().getItemCount() == 1 ? tab.mViewModel.getAdapter() : null);
        FindCareAdapter.FindCareViewHolder card = adapter.onCreateViewHolder(tab.mBinding.locationsList, 0);
        adapter.onBindViewHolder(card, 0);
        card.itemView.performClick();

        FacilityDetailsFragment details = host.shown(FacilityDetailsFragment.class);
        assertEquals("North Emergency Department", details.getActionBarState().getTitle().getValue());
        assertTrue(details.getActionBarState().getBackButtonEnabled().getValue()); // the bar goes back to the list
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "maps.app";
        maps.activityInfo.name = "Maps";
        Intent directions = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + Uri.encode("200 North Road, Columbus")));
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(directions, maps);
        assertEquals(List.of("Directions"), CareNowHost.texts(details.mBinding.hoursContainer)); // the row's word, details closed
        tap(details.requireView(), "Accepted Insurance"); // the details toggle, by its word
        details.mBinding.executePendingBindings();
        assertEquals(List.of("Buckeye Health Plan", "Medicare"), CareNowHost.texts(details.mBinding.servicesContainer)); // the details
        assertSame(details.mBinding.extrasContainer, details.mBinding.headerIcon.getParent()); // its chevron beside its word
        assertEquals(List.of("When to Visit"), CareNowHost.texts((View) details.mBinding.shareIcon.getParent())); // and the other's
        layOut(details.requireView()); // no blank line under the hours, where nothing fills hoursText
        assertEquals(0, details.mBinding.hoursText.getHeight());
        ViewGroup services = details.mBinding.extrasFrame; // When to Visit: the services' header and rows, one under another
        assertEquals(List.of("Come to the emergency room for", "Chest pain", "A head injury"), CareNowHost.texts(services));
        assertTrue(TestSession.find(services, "Chest pain").getTop() >= TestSession.find(services, "Come to the emergency room for").getBottom());
        assertTrue(TestSession.find(services, "A head injury").getTop() >= TestSession.find(services, "Chest pain").getBottom());
        assertEquals(List.of("Directions"), CareNowHost.texts(details.mBinding.hoursContainer)); // and open
        View screen = details.requireView(); // open, on a screen shorter than the details: they scroll on to their end
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        screen.layout(0, 0, 1080, screen.getMeasuredHeight());
        assertTrue(scrollsDown(services));
        tap(details.requireView(), "Accepted Insurance"); // closes them
        details.mBinding.executePendingBindings();
        assertEquals(View.GONE, details.mBinding.servicesContainer.getVisibility());
        for (ImageView icon : List.of(details.mBinding.extrasIcon, details.mBinding.hoursIcon, details.mBinding.faxIcon, details.mBinding.phoneIcon)) {
            assertNotNull(icon.getDrawable()); // Call, Directions, Get a ride, Call 911
        }
        details.mBinding.hoursContainer.performClick(); // the row the binding wires to directions
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertTrue(opened.getDataString(), opened.getData().getQueryParameter("destination").startsWith("200 North Road"));
        assertEquals(View.GONE, details.mBinding.emailContainer.getVisibility()); // same_day_reserve_your_spot: no spot at an emergency room

        host.coordinator.handleBackPress(); // back on the tab, its new view shows the list
        TestSession.idleUntil(() -> tab.getView() != null && "Show Map".contentEquals(tab.mBinding.findCareBannerView.toggleListButton.getText()) ? true : null);
        tab.mViewModel.onToggleSwitch(true); // the urgent cares
        TestSession.idleUntil(() -> {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                adapter.onBindViewHolder(card, i);
                if (((LocationLayout) card.itemView).getLocationName().equals("Main Campus Urgent Care")) {
                    return true;
                }
            }
            return null;
        });
        card.itemView.performClick();
        FacilityDetailsFragment urgentCare = TestSession.idleUntil(() -> {
            FacilityDetailsFragment shown = host.coordinator.getCurrentFragment() instanceof FacilityDetailsFragment
                    ? (FacilityDetailsFragment) host.coordinator.getCurrentFragment() : null;
            return shown != details && shown != null && shown.getView() != null ? shown : null;
        });
        assertEquals(View.VISIBLE, urgentCare.mBinding.emailContainer.getVisibility());
        TestSession.idleUntil(() -> CareNowHost.texts(urgentCare.requireView()).stream() // the wait line: Main Campus's wait
                .anyMatch(t -> t.startsWith("Estimated wait") && t.contains("25")) ? true : null);
        screen = urgentCare.requireView(); // laid out: no empty alert strip, the week's days beside their hours
        layOut(screen);
        assertEquals(0, urgentCare.mBinding.listHeader.getRoot().getHeight()); // Main Campus sends no message
        View days = urgentCare.mBinding.hoursInfo.layoutThird;
        View hours = urgentCare.mBinding.hoursInfo.layoutFourth;
        assertTrue(days.getRight() <= hours.getLeft() && days.getTop() == hours.getTop() && days.getHeight() > 0);
        assertTrue(CareNowHost.texts(urgentCare.mBinding.emailContainer).contains("Same-day urgent care")); // the offer's title
        CareNowHost.click(urgentCare.requireView(), "Reserve your spot");
        host.shown(ModesOfCareFragment.class);
    }

    @Test
    public void directionsKeepASuiteNumberInTheDestination() throws Exception {
        CareNowHost host = CareNowHost.open(false);
        ComponentName maps = new ComponentName("maps.app", "maps.app.Maps");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addCategory(Intent.CATEGORY_DEFAULT);
        view.addDataScheme("https");
        shadowOf(host.getPackageManager()).addActivityIfNotPresent(maps);
        shadowOf(host.getPackageManager()).addIntentFilterForActivity(maps, view);
        MapsIntentsKt.openDirectionsToAddress(host, "100 Main Street #200, Columbus");
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals("100 Main Street #200, Columbus", opened.getData().getQueryParameter("destination"));
    }

    /** A person's tap on the shown word, the screen laid out 1080 pixels wide: the touch goes to the view that takes it. */
    private static void tap(View screen, String word) {
        layOut(screen);
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        assertEquals("shown: " + CareNowHost.texts(screen), 1, found.size());
        Rect at = new Rect();
        found.get(0).getDrawingRect(at);
        ((ViewGroup) screen).offsetDescendantRectToMyCoords(found.get(0), at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.centerX(), at.centerY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean scrollsDown(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (((View) parent).canScrollVertically(1)) {
                return true;
            }
        }
        return false;
    }

    private static void layOut(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        screen.layout(0, 0, 1080, screen.getMeasuredHeight());
    }
}
