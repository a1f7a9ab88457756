package epic.mychart.android.library.general;

import android.content.Context;
import android.graphics.Color;

import epic.mychart.android.library.R;
import epic.mychart.android.library.prelogin.WebServer;

/**
 * The organization's colours: its login background, its status bar (the theme colour a shade
 * darker) and the light or dark theme that keeps text readable on the theme colour.
 */
public class ServerColors {

    public enum ColorTheme {
        LIGHT(R.style.MyChartTheme_Light),
        DARK(R.style.MyChartTheme_Dark);

        private final int themeResource;

        ColorTheme(int themeResource) {
            this.themeResource = themeResource;
        }

        public int getThemeResource() {
            return themeResource;
        }

        /** The theme whose texts read on the colour: the light one on a light colour. */
        public static ColorTheme of(int color) {
            double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
            return luminance > 0.5 ? LIGHT : DARK;
        }
    }

    private final int loginBackgroundColor;
    private final int statusBarColor;
    private final ColorTheme colorTheme;

    public ServerColors(Context context, WebServer server) {
        loginBackgroundColor = server.getLoginBackgroundColorValue();
        int themeColor = server.getThemeColor();
        float[] hsv = new float[3];
        Color.colorToHSV(themeColor, hsv);
        hsv[2] *= 0.8f;
        statusBarColor = Color.HSVToColor(Color.alpha(themeColor), hsv);
        colorTheme = ColorTheme.of(themeColor);
    }

    public int getLoginBackgroundColor() {
        return loginBackgroundColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public ColorTheme getColorTheme() {
        return colorTheme;
    }
}
