package com.melveria.telehealth.ucvideovisit;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.melveria.start.TestSession;
import com.melveria.telehealth.CareScreens;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UCAppointmentsFragmentTest {

    /** Urgent-care video visit: the day's video-visit slots that have not passed (GetUrgentCareVideoVisitAppointments). */
    @Test
    public void showsTodaysVideoVisitSlots() throws Exception {
        UCAppointmentsFragment screen = UCAppointmentsFragment.FACTORY.newInstance(true, false, false);
        AppCompatActivity activity = CareScreens.show(screen);
        List<String> texts = TestSession.idleUntil(() ->
                TestSession.texts(activity).contains("11:59 PM") ? TestSession.texts(activity) : null);
        // The stand-in's day starts with a midnight slot, which has passed.
        assertFalse(texts.contains("12:00 AM"));
    }
}
