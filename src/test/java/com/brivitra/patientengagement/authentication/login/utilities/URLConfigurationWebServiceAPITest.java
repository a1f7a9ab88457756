/*
 * Before each test a StandInServer starts on a free port, serving files under stubs/server/data,
 * and it stops after the test. An organisation's LoginConfig.xml is loaded through
 * URLConfigurationWebServiceAPI. The load helper turns the listener's two callbacks into one
 * returned value, either the parsed file or the string "failed", by idling the main looper until
 * one of them fires. The tests check the parsed banner and features, and check that a path with no
 * file reports failure.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile;

import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/** An organisation's login configuration file, fetched from the stand-in server and parsed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class URLConfigurationWebServiceAPITest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Port 0 leaves the choice of port to the server; load reads it back with getPort() when
        // it builds the URL.
        server = StandInServer.start(Paths.get("stubs/server/data"), 0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private Object load(String orgPath) throws InterruptedException {
        // The reference stays null until a callback runs, so null after the loop means neither
        // callback came within the wait.
        AtomicReference<Object> result = new AtomicReference<>();
        URLConfigurationWebServiceAPI.loadConfigFile("http://127.0.0.1:" + server.getPort() + orgPath + "/LoginConfig.xml",
                new URLConfigurationWebServiceAPI.ILoadingListener() {
                    @Override
                    public void onSuccess(LoginConfigurationFile file) {
                        result.set(file);
                    }

                    @Override
                    public void onFailure() {
                        result.set("failed");
                    }
                });
        // At most 200 rounds of idling plus a 25 ms sleep bound the wait to about 5 seconds;
        // idling runs what the load posted to the main looper, and the sleep gives background work
        // time.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return result.get();
    }

    @Test
    public void parsesTheBannerAndTheFeaturesOfTheConfigFile() throws Exception {
        LoginConfigurationFile file = (LoginConfigurationFile) load("/clinics");
        assertTrue(file.getInfoBanner().isWarningBanner());
        assertEquals("Clinics are closed on holidays", file.getInfoBanner().getShortText().getString("en"));
        assertEquals(1, file.getFeatures().getFeatures().size());
        assertEquals("http://nativeapp/?appUri=tel:555-0103", file.getFeatures().getFeatures().get(0).getUri());
        // For this file getLoginMethods() must be null, not an empty object.
        assertNull(file.getLoginMethods());
    }

    @Test
    public void anOrganisationWithoutAConfigFileFails() throws Exception {
        // Nothing is served under this path, so only onFailure may fire and set the sentinel
        // string.
        assertEquals("failed", load("/portal"));
    }
}
