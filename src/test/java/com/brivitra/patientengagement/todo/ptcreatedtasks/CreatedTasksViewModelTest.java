/*
 * Loads the patient-created tasks through the view model alone, with no screen, and checks that
 * exactly one task, titled Water the plants, comes back for the signed-in patient.
 */
package com.brivitra.patientengagement.todo.ptcreatedtasks;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.brivitra.patientengagement.core.ui.ScreenSupport;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The patient's own reminders, with their repetition. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CreatedTasksViewModelTest {

    @Test
    public void theRemindersThePatientMadeAreListed() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        // The method reference polls getValue on the object loadTasks returns, and the wait ends
        // at its first non-null value.
        CreatedTasksViewModel.TaskListResult result = TestSession.idleUntil(
                new CreatedTasksViewModel().loadTasks(ScreenSupport.selfContext())::getValue);
        assertEquals(1, result.getTasks().size());
        assertEquals("Water the plants", result.getTasks().get(0).getTitle());
    }
}
