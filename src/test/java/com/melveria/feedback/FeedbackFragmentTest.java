package com.melveria.feedback;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.melveria.start.TestSession;
import com.melveria.telehealth.CareScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackFragmentTest {

    @Test
    public void sentFeedbackShowsTheConfirmation() throws Exception {
        FeedbackFragment screen = new FeedbackFragment();
        CareScreens.show(screen);
        screen.mBinding.feedbackInput.getInput().setValue("The wait times helped");
        screen.mSendButton.findViewById(R.id.loading_button).performClick();
        TestSession.idleUntil(() -> screen.mFeedbackConfirm.getVisibility() == View.VISIBLE ? true : null);
        assertEquals(View.GONE, screen.mFeedbackForm.getVisibility());
    }
}
