package com.melveria.telehealth.virtualhealth;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.melveria.start.TestSession;
import com.melveria.telehealth.CareScreens;
import com.melveria.telehealth.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VirtualHealthOverviewFragmentTest {

    @Test
    public void showsTheThreeKindsOfVirtualCareInOrder() throws Exception {
        AppCompatActivity activity = CareScreens.show(new VirtualHealthOverviewFragment());
        List<String> texts = TestSession.texts(activity);
        int urgent = texts.indexOf(activity.getString(R.string.virtual_health_overview_uc_title));
        int telehealth = texts.indexOf(activity.getString(R.string.virtual_health_overview_telehealth_title));
        int evisit = texts.indexOf(activity.getString(R.string.virtual_health_overview_evisit_title));
        assertTrue(0 <= urgent && urgent < telehealth && telehealth < evisit);
        assertTrue(texts.contains(activity.getString(R.string.virtual_health_overview_evisit_button_text)));
    }
}
