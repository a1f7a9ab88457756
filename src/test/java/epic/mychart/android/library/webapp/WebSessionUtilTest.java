package epic.mychart.android.library.webapp;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.melveria.start.TestSession;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.customobjects.ServiceResponse;

/** A web page of the portal opened signed in: the login token's URL, then the page it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebSessionUtilTest {

    @Test
    public void theLoginTokenUrlOpensThePageSignedIn() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        AtomicReference<Object> result = new AtomicReference<>();
        WebSessionUtil.createCustomModeUrl(TestSession.start(), "billing", Map.of(), new WebSessionUtil.UrlCreationListener() {
            @Override
            public void onUrlCreated(WebSessionUtil.LoginTokenInfo loginResponse) {
                result.set(loginResponse);
            }

            @Override
            public void onUrlCreationFailed(ServiceResponse response) {
                result.set("failed " + response.getException() + " " + response.getBody());
            }
        });
        Object created = TestSession.idleUntil(result::get);
        assertTrue(String.valueOf(created), created instanceof WebSessionUtil.LoginTokenInfo);
        String url = ((WebSessionUtil.LoginTokenInfo) created).getMyChartUrl();
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>billing</title>") && html.contains("Signed in as Alice Example"));
    }
}
