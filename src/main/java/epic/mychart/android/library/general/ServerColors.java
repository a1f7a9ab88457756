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
        double luminance = (0.299 * Color.red(themeColor) + 0.587 * Color.green(themeColor) + 0.114 * Color.blue(themeColor)) / 255;
        colorTheme = luminance > 0.5 ? ColorTheme.LIGHT : ColorTheme.DARK;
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
