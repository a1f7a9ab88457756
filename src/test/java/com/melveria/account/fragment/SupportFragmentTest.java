/*
 * Opens SupportFragment in a PortalHost and checks the two intents that its links start. The
 * shadow package manager first gets a mail activity and a browser activity that accept mailto
 * SENDTO and http VIEW intents, so the implicit intents have something to resolve to. Each click
 * is then read back from the host's queue of started activities, in the order the clicks happened.
 */
package com.melveria.account.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.view.View;

import com.melveria.account.R;
import com.melveria.login.PortalHost;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Contacting support, from the Home menu: a mail to the support address, and the recovery link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SupportFragmentTest {

    @Test
    public void supportWritesAMailToTheSupportAddressAndLinksPasswordRecovery() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        // The Robolectric shadow lets the test declare activities and intent filters that real
        // apps would otherwise provide.
        var packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        ComponentName browser = new ComponentName("web.app", "web.app.Browse");
        packages.addActivityIfNotPresent(mail);
        packages.addActivityIfNotPresent(browser);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        // CATEGORY_DEFAULT is included because implicit intents carry that category when matched
        // against activities.
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(mail, mailto);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("http");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(browser, web);

        SupportFragment support = new SupportFragment();
        host.coordinator.showFragment(support, com.melveria.fragment.navigation.model.transition.SimpleTransition.NAVIGATE_START, true);
        // The fragment's view is created asynchronously, so the test idles until getView is
        // non-null.
        View view = TestSession.idleUntil(support::getView);
        assertEquals(PixelFormat.OPAQUE, view.getBackground().getOpacity()); // Home's texts don't show through
        view.findViewById(R.id.feedback_support_email).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call reads the
        // password link's intent and not this one.
        Intent email = shadowOf(host).getNextStartedActivity();
        // The whole configured address array must arrive as EXTRA_EMAIL, element by element.
        assertArrayEquals(host.getResources().getStringArray(R.array.support_email_address), email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        view.findViewById(R.id.feedback_support_password_text).performClick();
        assertEquals(host.getString(R.string.Branding_Recover_Password_URL), shadowOf(host).getNextStartedActivity().getDataString());
    }
}
