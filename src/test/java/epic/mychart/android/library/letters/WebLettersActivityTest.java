/*
 * Opens two web-backed screens in turn, each from an explicit intent, and reads the page each one
 * loaded. Both pages must carry their own title and the signed-in patient's name, which shows that
 * the session reaches the web content.
 */
package epic.mychart.android.library.letters;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.RecordScreens;
import epic.mychart.android.library.documentcenter.WebDocumentCenterActivity;
import epic.mychart.android.library.springboard.BaseFeatureType;

/** Letters (from the springboard) and the document center: each opens its portal page, signed in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebLettersActivityTest {

    @Test
    public void opensTheLettersAndTheDocumentCenterPages() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // The intent names the activity class that the springboard's letters feature maps to.
        Intent letters = new Intent(TestSession.start(), BaseFeatureType.LETTERS.getActivityClass());
        String page = RecordScreens.loadedPage(Robolectric.buildActivity(WebLettersActivity.class, letters).setup().get());
        assertTrue(page, page.contains("<title>Letters</title>") && page.contains("Signed in as Alice Example"));

        Intent documents = new Intent(TestSession.start(), WebDocumentCenterActivity.class);
        page = RecordScreens.loadedPage(Robolectric.buildActivity(WebDocumentCenterActivity.class, documents).setup().get());
        // The document center page's title is its lowercase page name, unlike the letters title.
        assertTrue(page, page.contains("<title>documentcenter</title>") && page.contains("Signed in as Alice Example"));
    }
}
