package com.brivitra.patientengagement.core.utilities;

import android.content.Context;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;

import java.util.Locale;

public class LocaleUtil {
    /**
     * Gets the Locale extended from the MyChartRef component. When this component doesn't exist, returns the system's locale.
     * @return The Locale from the MyChartRef component
     */
    public static Locale getFormatterLocale() {
        IMyChartRefComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        // Falls back to the device default when the component is missing or returns no locale.
        Locale locale = api != null ? api.getFormatterLocale() : null;
        if(locale == null)
        {
            locale = Locale.getDefault();
        }
        return locale;
    }
    /**
     * Gets the Locale extended from the MyChartRef component. When this component doesn't exist, returns the system's locale.
     * @return The Locale from the MyChartRef component
     */
    public static Locale getLanguageLocale() {
        IMyChartRefComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        // Same fallback as getFormatterLocale, but for the language locale.
        Locale locale = api != null ? api.getLanguageLocale() : null;
        if(locale == null)
        {
            locale = Locale.getDefault();
        }
        return locale;
    }

    public static boolean isArabicLocale() {
        IMyChartRefComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        // Without the MyChartRef component this is false.
        boolean isArabicLocale = api != null && api.isArabicLocale();
        return isArabicLocale;
    }

    /**
     * Gets whether using corrected precedence for month and weekday extended from the MyChartRef component. When this component doesn't exist, returns true.
     * @return The indicator from the MyChartRef component
     */
    public static boolean isOrderMonthWeekday() {
        IMyChartRefComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        // Without the component this defaults to true, unlike isArabicLocale.
        boolean isOrderMonthWeekday = (api == null) || api.isOrderMonthWeekday();
        return isOrderMonthWeekday;
    }

    /**
     * Gets whether the current locale is right to left.
     * @param context the context to be used to get the locale value.
     * @return true if the current locale is right to left. Otherwise false.
     */
    public static boolean isRightToLeft(Context context) {
        // Reads a resource flag, so the answer follows the resource configuration of the given
        // context; a null context gives false.
        return context != null && context.getResources() != null && context.getResources().getBoolean(R.bool.wp_is_right_to_left);
    }
}
