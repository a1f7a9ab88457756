package epic.mychart.android.library.accountsettings;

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

import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customobjects.ResultList;

/**
 * Account settings' devices, through the calls its loading fragment and screen make (AccountSettingsApi): the
 * account's devices are listed, one is removed, and the list no longer has it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSettingsApiTest {

    private static List<String> deviceNames() throws Exception {
        AtomicReference<List<String>> names = new AtomicReference<>();
        AccountSettingsApi.loadDeviceList(new AccountSettingsApi.LoadDevicesListener() {
            @Override
            public void onDeviceLoaded(ResultList<Device> results) {
                List<String> loaded = new ArrayList<>();
                results.getList().forEach(device -> loaded.add(device.getName()));
                names.set(loaded);
            }

            @Override
            public void onDeviceNotLoaded(ServiceResponse response) {
                names.set(List.of("not loaded"));
            }
        });
        return TestSession.idleUntil(names::get);
    }

    @Test
    public void listsTheAccountsDevicesAndRemovesOne() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        assertEquals(List.of("Alice's tablet"), deviceNames());
        AtomicReference<String> removed = new AtomicReference<>();
        AccountSettingsApi.removeDevice("dev-tablet-1", "melveria.android", new AccountSettingsApi.RemoveDeviceListener() {
            @Override
            public void onRemoveSucceeded() {
                removed.set("removed");
            }

            @Override
            public void onRemoveFailed() {
                removed.set("failed");
            }

            @Override
            public void onRemoveError(ServiceResponse error) {
                removed.set("error");
            }
        });
        assertEquals("removed", TestSession.idleUntil(removed::get));
        assertEquals(List.of(), deviceNames());
    }
}
