/*
 * Checks two WebUrlUtil helpers: removing one value of a repeated query parameter, and clearing a
 * site's cookies when one cookie has no value.
 */
package epic.mychart.android.library.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.net.Uri;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The portal's web URL helpers: a query parameter taken off a URL, and the site's cookies cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebUrlUtilTest {

    @Test
    public void removesOnlyTheMatchingValueOfARepeatedName() {
        Uri uri = Uri.parse("https://portal.example/page?tag=a&tag=b&x=1");
        // Only the pair tag=b goes. tag=a and x=1 stay in their order, so a name match alone is
        // not enough to remove a pair.
        assertEquals("https://portal.example/page?tag=a&x=1",
                WebUrlUtil.removeQueryParameter(uri, "tag", "b").toString());
    }

    @Test
    public void clearsTheCookiesAfterOneWithoutAValue() {
        String site = "https://portal.example/";
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(site, "first=1");
        // "flag" has no '=' and so no value; the cookies set after it must still be cleared.
        cookies.setCookie(site, "flag");
        cookies.setCookie(site, "session=2");
        WebUrlUtil.clearCookies(site, false);
        // The cookie string is the failure message, so a failure shows what remained.
        assertFalse(cookies.getCookie(site), cookies.getCookie(site).contains("session=2"));
    }
}
