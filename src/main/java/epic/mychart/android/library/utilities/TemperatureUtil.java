package epic.mychart.android.library.utilities;

import android.text.TextUtils;

/**
 * Unit conversions of readings into the units the readings are kept in (meters, kilograms,
 * mmol/L), and the display of a temperature.
 */
public final class TemperatureUtil {

    private static final double MG_PER_DL_PER_MMOL_PER_L = 18.0182;

    private TemperatureUtil() {
    }

    public static double fromCentimeters(double centimeters) {
        return centimeters / 100;
    }

    public static double fromInches(double inches) {
        return inches * 0.0254;
    }

    public static double fromFeet(double feet) {
        return feet * 0.3048;
    }

    public static double fromKilometers(double kilometers) {
        return kilometers * 1000;
    }

    public static double fromMiles(double miles) {
        return miles * 1609.344;
    }

    public static double fromPounds(double pounds) {
        return pounds * 0.45359237;
    }

    /**
     * Blood glucose in mmol/L.
     */
    public static double fromMgPerDl(double mgPerDl) {
        return mgPerDl / MG_PER_DL_PER_MMOL_PER_L;
    }

    /**
     * A temperature reading as shown: a bare number gets the degree sign; blank stays blank.
     */
    public static String formatTemperature(String temperature) {
        if (TextUtils.isEmpty(temperature) || TextUtils.isEmpty(temperature.trim())) {
            return temperature;
        }
        String trimmed = temperature.trim();
        return trimmed.matches("-?\\d+(\\.\\d+)?") ? trimmed + "\u00B0" : trimmed;
    }
}
