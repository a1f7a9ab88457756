package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Window;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.customobjects.BitmapOverlayDrawable;
import epic.mychart.android.library.general.PatientAccess;

/**
 * Colours and sizes of the screens' bars and rows.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * A colour written as the organization's settings write it: "#RRGGBB", "RRGGBB" or "#AARRGGBB".
     * An unreadable value gives 0, which callers treat as no colour.
     */
    public static int parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String color = value.trim();
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * A dimension of the theme, such as android.R.attr.actionBarSize, in pixels; 0 when the theme
     * has none.
     */
    public static float getAttributeDimension(Context context, int attribute) {
        TypedArray values = context.getTheme().obtainStyledAttributes(new int[] {attribute});
        try {
            return values.getDimension(0, 0);
        } finally {
            values.recycle();
        }
    }

    /**
     * The width of each item of a horizontal row: as many items of at least the minimum width as fit
     * share the width; fewer items widen to fill it. With showPartialItem, a row that scrolls shows
     * half of the next item.
     */
    public static float calculateItemWidth(float totalWidth, float minItemWidth, int itemCount, boolean showPartialItem) {
        int fit = Math.max(1, (int) (totalWidth / minItemWidth));
        float slots = Math.min(fit, Math.max(itemCount, 1));
        if (showPartialItem && itemCount > fit && fit > 1) {
            slots = fit - 0.5f;
        }
        return totalWidth / slots;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * The organization's bar colour, as a drawable for the action bar and the toolbar footer.
     */
    public static Drawable getActionBarBackground(Context context) {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        return theme == null ? null : new ColorDrawable(theme.getBrandedColor(context, IPETheme.BrandedColor.BAR_TINT_COLOR));
    }

    /**
     * A person's avatar: the app's icon in white on the person's colour (a patient's own colour,
     * else the organization's bar colour).
     */
    public static BitmapOverlayDrawable getAvatarDrawable(Context context, IWPPerson person) {
        int background;
        if (person instanceof PatientAccess) {
            background = ((PatientAccess) person).getColor(context);
        } else {
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            background = theme == null ? Color.GRAY : theme.getBrandedColor(context, IPETheme.BrandedColor.BAR_TINT_COLOR);
        }
        BitmapOverlayDrawable avatar = new BitmapOverlayDrawable(context, Color.WHITE, background);
        avatar.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.branding_launcher_icon));
        return avatar;
    }
}
