package com.melveria.schedule.doctors.find;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.melveria.schedule.ScheduleTestHost;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The doctor search's results (FindAllDoctors): the doctors whose name, specialty or expertise match. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindAllDoctorsFragmentTest {

    @Test
    public void searchListsTheMatchingDoctors() throws Exception {
        ScheduleTestHost host = ScheduleTestHost.searchDoctors("heart");
        TestSession.idleUntil(() -> TestSession.texts(host).contains("Grace Holloway, MD") ? true : null);
        assertFalse(TestSession.texts(host).contains("Martin Okafor, DO"));
    }
}
