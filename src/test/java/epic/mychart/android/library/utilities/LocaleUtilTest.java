/*
 * Checks that a language set by the organisation's server survives a later applySystemLocale and
 * applyLocale, as happens on logout. The finally block resets the server locale with an empty
 * WebServer and restores the JVM default locale, so other tests start from the prior state.
 */
package epic.mychart.android.library.utilities;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.Locale;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.prelogin.WebServer;

/** The portal's locale: the language that the organisation's server sets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocaleUtilTest {

    @Test
    public void serverLanguageStaysThroughLaterApplyLocaleCalls() throws Exception {
        Application app = TestSession.start();
        Locale before = Locale.getDefault();
        WebServer server = new WebServer();
        // Spanish is both the default and the only allowed language, so the server leaves no other
        // choice.
        server.getOptions().put("DEFAULTLANGUAGE", "es");
        server.getOptions().put("ALLOWEDLANGUAGES", "es");
        try {
            LocaleUtil.applyServerLocale(server, app.getResources());
            // As a logout does: the system locale first, then the locale again
            LocaleUtil.applySystemLocale(app.getResources());
            LocaleUtil.applyLocale(app);
            // getLanguageLocale must still report "es" after the system locale was applied in
            // between.
            assertEquals("es", LocaleUtil.getLanguageLocale().getLanguage());
        } finally {
            LocaleUtil.applyServerLocale(new WebServer(), app.getResources());
            Locale.setDefault(before);
        }
    }
}
