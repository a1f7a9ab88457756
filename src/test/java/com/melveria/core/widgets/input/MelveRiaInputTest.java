package com.melveria.core.widgets.input;

import static org.junit.Assert.assertFalse;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.melveria.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's text input as a layout's XML sets it up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MelveRiaInputTest {

    /** singleLine false on a multi-line input type, with no lines given: the field may take several lines. */
    @Test
    public void singleLineFalseWithoutLinesGivesAMultiLineField() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MelveRiaInput input = new MelveRiaInput(screen, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.singleLine, "false")
                .addAttribute(android.R.attr.inputType, "textMultiLine")
                .build());
        assertFalse(input.getSingleLine());
    }
}
