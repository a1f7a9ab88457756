package epic.mychart.android.library.prelogin.phonebook;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.prelogin.WebServer;

/** The organisations to choose from, read from the phonebook that the custom-server setting names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhonebookCacheTest {

    @Test
    public void loadsTheOrganisationsOfThePhonebook() throws Exception {
        Application application = TestSession.start();
        AtomicReference<List<String>> names = new AtomicReference<>();
        PhonebookCache.loadServers(application, new PhonebookCache.PhonebookCallback() {
            @Override
            public void onResult(ResultList<WebServer> servers, boolean isContentNew) {
                List<String> found = new ArrayList<>();
                servers.getItems().forEach(server -> found.add(server.getOrganizationName() + " " + server.getOrgId()));
                names.set(found);
            }

            @Override
            public void onError(ServiceResponse response) {
                names.set(List.of("error"));
            }
        });
        assertEquals(List.of("Stand-in Health 1001", "Example Clinics 1002"), TestSession.idleUntil(names::get).subList(0, 2));
    }
}
