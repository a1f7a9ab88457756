/*
 * Gives other components access to the home page: its fragment, its item feed as a standalone
 * view, the shortcuts personalization web page, and local broadcasts that reload the feed or the
 * menus. Each method that produces UI first goes through accessFor. That check requires a context
 * with a user and an organization, and the organization must support one named feature. When
 * access is not allowed, the method returns null. Feed views get their FeedLiveModel from the
 * ViewModel scope of the activity or fragment passed in. The static menu map is process-wide
 * state, written through one setter and read through one getter.
 */
package com.brivitra.patientengagement.homepage;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.homepage.itemfeed.FeedView;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.FeedLiveModel;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;

import java.util.Map;

/**
 * The home page component: its page, its feed as a view for other screens, the shortcuts
 * personalization page, and the broadcasts that reload the feed and the menus.
 */
public class HomePageComponentAPI implements IHomePageComponentAPI {
    /**
     * The menus last loaded, by person account id; read by the deep links to check a feature.
     */
    private static Map<String, MenuGroup[]> staticMenus;

    /**
     * This is null until setStaticMenus is first called.
     */
    public static Map<String, MenuGroup[]> getStaticMenus() {
        return staticMenus;
    }

    /**
     * Stores the reference as given, replacing any earlier map.
     */
    public static void setStaticMenus(Map<String, MenuGroup[]> menus) {
        staticMenus = menus;
    }

    @Override
    public Fragment getHomePageFragment(UserContext userContext, HomepageOverlayType overlayType, IPEPerson peQuery) {
        // Any result other than ACCESS_ALLOWED gives null, so callers must handle a missing
        // fragment. Two examples: a null context returns null here, and so does an organization
        // without the HOME_PAGE feature.
        if (hasAccessForHomePage(userContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        // A null overlay type is replaced by USE_DEFAULT_LOGIC, so the fragment always receives a
        // value.
        return HomePageFragment.newInstance(userContext, overlayType == null ? HomepageOverlayType.USE_DEFAULT_LOGIC : overlayType, peQuery);
    }

    @Override
    public String getPersonalizeShortcutsActivityTitle(PatientContext patientContext, Context context) {
        // The title comes only from resources. It is also passed to the web view fragment below as
        // its page title.
        return context.getString(R.string.wp_homepage_personalize_shortcuts_title);
    }

    @Override
    public MyChartWebViewFragment getPersonalizeShortcutsFragment(UserContext userContext, PatientContext patientContext, Context context) {
        if (hasAccessForPersonalizeShortcuts(userContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        // Opens the server page named "personalizeshortcuts" in a web view that has a close
        // button.
        return MyChartWebViewFragment.newInstance(new MyChartWebArgs(userContext, patientContext, "personalizeshortcuts", null),
                new MyChartWebViewFragmentManager(), getPersonalizeShortcutsActivityTitle(patientContext, context), MyChartWebViewFragment.ButtonStyle.CLOSE);
    }

    @Override
    public ComponentAccessResult hasAccessForPersonalizeShortcuts(UserContext userContext) {
        return accessFor(userContext, SupportedFeature.MO_SHORTCUT_PERSONALIZATION);
    }

    @Override
    public ComponentAccessResult hasAccessForHomePageMenuAudit(UserContext userContext) {
        return accessFor(userContext, SupportedFeature.HOME_PAGE_MENU_AUDIT);
    }

    @Override
    public ComponentAccessResult hasAccessForHomePage(UserContext userContext) {
        return accessFor(userContext, SupportedFeature.HOME_PAGE);
    }

    /**
     * The order of checks matters. A missing context, organization or user gives NOT_AUTHENTICATED
     * before the feature is looked at. For example, a signed-in user at an organization without
     * the feature gets MISSING_SERVER_UPDATE.
     */
    private static ComponentAccessResult accessFor(UserContext userContext, SupportedFeature feature) {
        if (userContext == null || userContext.getOrganization() == null || userContext.getUser() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }
        if (!userContext.getOrganization().isFeatureAvailable(feature)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        }
        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public void notifyFeedInvalidated(@NonNull Context context) {
        // The broadcast is sent through LocalBroadcastManager, so only receivers registered in
        // this app for this exact action string hear it.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("FeedLiveModel.Feed_Invalidated"));
    }

    @Override
    public void notifyReloadMenu(@NonNull Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("MenuLiveModel.Reload_Menu"));
    }

    @Override
    public void setItemFeedContext(@NonNull View view, UserContext userContext, IPEPerson peQueryReplacement) {
        // Views that are not a FeedView, and a FeedView with no model yet, are left unchanged. A
        // null user context passes a null person list to the model.
        if (view instanceof FeedView && ((FeedView) view).getLiveModel() != null) {
            ((FeedView) view).getLiveModel().updatePersons(peQueryReplacement, userContext == null ? null : userContext.getPersonList());
        }
    }

    @Override
    public View getHomePageFeed(@NonNull Context context, @NonNull FragmentActivity fragmentActivity, UserContext userContext) {
        // The model is scoped to the activity, so every feed built for the same activity shares
        // one FeedLiveModel.
        return makeFeed(context, fragmentActivity, ViewModelProviders.of(fragmentActivity).get(FeedLiveModel.class), userContext);
    }

    @Override
    public View getHomePageFeed(@NonNull Context context, @NonNull Fragment fragment, UserContext userContext) {
        // Here the model is scoped to the fragment instead, so feeds built for the same fragment
        // share it.
        return makeFeed(context, fragment, ViewModelProviders.of(fragment).get(FeedLiveModel.class), userContext);
    }

    /**
     * The caller has already obtained the model before this access check runs. So a model can
     * exist in its scope even when this returns null.
     */
    private View makeFeed(Context context, LifecycleOwner owner, FeedLiveModel liveModel, UserContext userContext) {
        if (hasAccessForHomePage(userContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        FeedView feedView = new FeedView(context);
        // Each feed made here gets its own new FeedActionHandler.
        feedView.bind(owner, userContext, 0, 0, liveModel, new FeedView.FeedActionHandler());
        return feedView;
    }
}
