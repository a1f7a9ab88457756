package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * Interface to define what methods the homepage module's component API exposes so that
 * other modules can easily call and use modules.
 *
 */
public interface IHomePageComponentAPI extends IComponentAPI {

    /**
     *  Overlay states for the home page, looked up by id
     */
    enum HomepageOverlayType {
        /**
         * The ids are the stable lookup values for fromId, so they must stay unique.
         */
        NONE(0),
        USE_DEFAULT_LOGIC(1),
        PROXY_SPLASH_SCREEN(2),
        ONBOARDING_SCREEN(3)
        ;

        private int _id;
        HomepageOverlayType(int id) {
            _id = id;
        }

        public int getId() {
            return _id;
        }

        /**
         * Any unknown id maps to NONE, never to null.
         */
        public static  HomepageOverlayType fromId(int id) {
            for (HomepageOverlayType type : values()) {
                if (type.getId() == id) {
                    return type;
                }
            }
            return HomepageOverlayType.NONE;
        }

    }
    /**
     * Provides a fragment for the HomePage (replaces main menu)
     * @param userContext The user context
     * @return the homepage fragment instance for the home page feature
     */
    Fragment getHomePageFragment(UserContext userContext, HomepageOverlayType overlayType, IPEPerson peQuery);
    /**
     * The shortcuts title and fragment belong with hasAccessForPersonalizeShortcuts.
     */
    String getPersonalizeShortcutsActivityTitle(PatientContext patientContext, Context context);
    MyChartWebViewFragment getPersonalizeShortcutsFragment(UserContext userContext, PatientContext patientContext,  Context context);
    ComponentAccessResult hasAccessForPersonalizeShortcuts(UserContext userContext);
    ComponentAccessResult hasAccessForHomePageMenuAudit(UserContext userContext);
    ComponentAccessResult hasAccessForHomePage(UserContext userContext);
    /**
     * Tells the home page that its feed or menu must be reloaded.
     */
    void notifyFeedInvalidated(@NonNull Context context);
    void notifyReloadMenu(@NonNull Context context);

    /**
     * Given a View and a UserContext, set the UserContext on all items in the view.
     *
     * @param view The view item to check against all its children (using recursion)
     * @param userContext The UserContext to set on each item in the view
     * @param peQueryReplacement The person to set as query context for each item, or null for no change
     */
    void setItemFeedContext(@NonNull View view, UserContext userContext, IPEPerson peQueryReplacement);

    /**
     * Given a FragmentActivity, get the homepage feed and return it.
     *
     * @param context The android context
     * @param fragmentActivity The fragment activity instance to retrieve the feed from
     * @param userContext The User Context to verify in the feed
     * @return null or the feed view in the provided FragmentActivity
     */
    View getHomePageFeed(@NonNull Context context, @NonNull FragmentActivity fragmentActivity, UserContext userContext);
    /**
     * Given a Fragment, get the homepage feed and return it.
     *
     * @param context The android context
     * @param fragment The fragment instance to retrieve the feed from
     * @param userContext The User Context to verify in the feed
     * @return null or the feed view in the provided Fragment
     */
    View getHomePageFeed(@NonNull Context context, @NonNull Fragment fragment, UserContext userContext);
}
