/*
 * Checks that a WebSessionManagerToolTipView built on a plain activity inflates the layout given
 * to setLayout as its content.
 */
package epic.mychart.android.library.utilities.tooltips;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;

/** A tool tip view: made on a screen, it lays out its content from a layout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolTipManagerTest {

    @Test
    public void aToolTipViewInflatesItsLayout() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        WebSessionManagerToolTip.WebSessionManagerToolTipView toolTip = new WebSessionManagerToolTip.WebSessionManagerToolTipView(screen);
        toolTip.setLayout(R.layout.wp_splash);
        // One child means the inflated layout's root was added to the tool tip view.
        assertEquals(1, toolTip.getChildCount());
    }
}
