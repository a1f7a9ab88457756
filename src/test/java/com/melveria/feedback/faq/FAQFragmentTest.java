package com.melveria.feedback.faq;

import static org.junit.Assert.assertTrue;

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
public class FAQFragmentTest {

    @Test
    public void showsTheFaqByCategory() throws Exception {
        AppCompatActivity activity = CareScreens.show(new FAQFragment());
        List<String> texts = TestSession.idleUntil(() ->
                TestSession.texts(activity).contains("Video visits") ? TestSession.texts(activity) : null);
        assertTrue(texts.indexOf("Using the app") < texts.indexOf("Can I book as a guest?"));
        assertTrue(texts.contains("What do I need for a video visit?"));
    }
}
