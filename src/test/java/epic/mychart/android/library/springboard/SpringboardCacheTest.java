/*
 * Calls SpringboardCache.load with 0 and an empty list and checks what its callback delivers for
 * the signed-in account. The first test expects provider names, then goal titles, in the server's
 * order. The second sets one provider's care-team status to the string 1 and expects that provider
 * to be kept but marked hidden. That test edits the shared server record and clears the cache
 * before and after, so neither the edit nor a cached list reaches other tests.
 */
package epic.mychart.android.library.springboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.clinical.Goal;
import epic.mychart.android.library.sharedmodel.Provider;

/** The springboard's care team and goals widgets: the patient's providers and goals from the clinical info services. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpringboardCacheTest {

    @Test
    public void loadsTheCareTeamAndTheGoals() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        AtomicReference<List<String>> loaded = new AtomicReference<>();
        SpringboardCache.load(0, Collections.emptyList(), (goals, providers, campaigns, orgs, updated) -> {
            List<String> names = new ArrayList<>();
            providers.forEach(provider -> names.add(provider.getName()));
            goals.forEach(goal -> names.add(goal.getTitle()));
            loaded.set(names);
        });
        // Providers come before goals because the callback adds them in that order.
        assertEquals(List.of("Nora Lind, MD", "Omar Reyes, DDS", "Keep blood pressure under 130/80", "Walk 30 minutes a day"),
                TestSession.idleUntil(loaded::get));
    }

    @Test
    public void loadsACareTeamWhoseHiddenProviderHasANumericStatus() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // Clearing first forces a fresh load, so the edited status is read instead of a list
        // cached by an earlier call.
        SpringboardCache.clear();
        JsonObject omar = TestSession.server().data.object("librecord").getAsJsonArray("providers").get(1).getAsJsonObject();
        // The status goes in as a string rather than a number; the second provider must still be
        // loaded and report isCareTeamHidden.
        omar.addProperty("ProviderCareTeamStatus", "1");
        try {
            AtomicReference<List<Provider>> loaded = new AtomicReference<>();
            SpringboardCache.load(0, Collections.emptyList(), (goals, providers, campaigns, orgs, updated) -> loaded.set(providers));
            List<Provider> providers = TestSession.idleUntil(loaded::get);
            assertEquals(2, providers.size());
            assertTrue(providers.get(1).isCareTeamHidden());
        } finally {
            omar.remove("ProviderCareTeamStatus");
            SpringboardCache.clear();
        }
    }
}
