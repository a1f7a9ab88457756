package com.melveria.telehealth.instructions;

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
public class TelehealthInstructionsFragmentTest {

    @Test
    public void showsThePreparationAndStartInstructions() throws Exception {
        AppCompatActivity activity = CareScreens.show(new TelehealthInstructionsFragment());
        List<String> texts = TestSession.texts(activity);
        for (int title : new int[] {R.string.telehealth_accordion_title_1, R.string.telehealth_accordion_title_2,
                R.string.telehealth_accordion_title_3, R.string.telehealth_accordion_title_4}) {
            assertTrue(texts.contains(activity.getString(title)));
        }
    }
}
