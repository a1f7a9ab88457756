package com.brivitra.patientengagement.core.utilities.color;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilities for translating between android Color int and HUSL color model space.
 */
public class ColorConverter {

    /**
     * sRGB matrix whose rows give linear red, green and blue from X, Y and Z. getChromaBoundsForL
     * also reads these rows to build the gamut edges.
     */
    private static double[][] matrixXYZtoRGBLinear = { { 3.2406, -1.5372, -0.4986 },
            { -0.9689, 1.8758, 0.0415 },
            { 0.0557, -0.2040, 1.0570 } };

    /**
     * Inverse of the matrix above, within its four-digit rounding; rows give X, Y and Z from
     * linear red, green and blue.
     */
    private static double[][] matrixRGBLineartoXYZ = { { 0.4124, 0.3576, 0.1805 },
            { 0.2126, 0.7152, 0.0722 },
            { 0.0193, 0.1192, 0.9505 } };

    // Used for XYZ to LUV (L*uv) and vice-versa conversions.
    private static double referenceY = 1.0;
    /**
     * The u' and v' chromaticity of the reference white, subtracted in XYZ to LUV and added back
     * in the reverse step.
     */
    private static double referenceU = 0.19783000664283;
    private static double referenceV = 0.46831999493879;
    /**
     * epsilon is (6/29)^3 and kappa is (29/3)^3. Their product is 8, the L where the linear and
     * cube-root segments meet.
     */
    private static double epsilon = 0.0088564516;
    private static double kappa = 903.2962962;

    /**
     * Raise the lightness of {@code color} toward white by {@code proportion} of the remaining difference
     * @return Android Color int with the lightness raised by {@code proportion}
     */
    public static int colorWithLightnessMultiplied(int color, float proportion) {

        // Alpha is dropped when the int is read, so the result is always opaque.
        HuslColor hsl = convertColorToHUSLColor(color);

        double difference = 100 - hsl.getLightness();

        // Example: lightness 40 with proportion 0.5 gives 40 + 60 × 0.5 = 70. A proportion of 0
        // keeps the color and 1 gives white; values above 1 also end at white because lightness
        // over 99.9999999 maps to white. Negative proportions darken.
        double increasedLightness = hsl.getLightness() + difference * proportion;

        HuslColor newHusl = new HuslColor(hsl.getHue(), hsl.getSaturation(), increasedLightness);

        return convertHUSLColorToColor(newHusl);
    }

    /**
     * Converts {@code color} to a {@link HuslColor}.
     * @return The {@link HuslColor} representation of {@code color}.
     */
    public static HuslColor convertColorToHUSLColor(int color) {

        RGBColor rgb = new RGBColor(color);
        LCHColor lch = convertRGBColorToLCHColor(rgb);
        return LCHColor.toHusl(lch);
    }

    /**
     * Converts {@code color} to a {@link HuslColor} in the HUSL_P domain.
     * 
     * @return The {@link HuslColor} representation of {@code color}.
     */
    public static HuslColor convertColorToHUSLpColor(int color) {
        RGBColor rgb = new RGBColor(color);
        LCHColor lch = convertRGBColorToLCHColor(rgb);
        return LCHColor.toHuslp(lch);
    }

    /**
     * Converts {@code huslColor} to an android Color int.
     * @return Android Color int corresponding to {@code huslColor}.
     */
    public static int convertHUSLColorToColor(HuslColor huslColor) {

        LCHColor lc = convertHUSLColorToLCHColor(huslColor);
        RGBColor rgbColor = convertLCHColorToRGBColor(lc);
        return RGBColor.toPackedColor(rgbColor);
    }

    /**
     * Converts {@code huslColor}, from the HUSL_P domain, to an android Color int.
     * 
     * @return Android Color int corresponding to {@code huslColor}.
     */
    public static int convertHUSLpColorToColor(HuslColor huslColor) {
        LCHColor lchColor = convertHUSLpColorToLCHColor(huslColor);
        RGBColor rgbColor = convertLCHColorToRGBColor(lchColor);
        return RGBColor.toPackedColor(rgbColor);
    }

    /**
     * Converts {@code huslColor} to a {@link LCHColor} domain.
     * 
     * @return LCH representation of {@code huslColor}
     */
    private static LCHColor convertHUSLColorToLCHColor(HuslColor huslColor) {

        double h = huslColor.getHue();
        double s = huslColor.getSaturation();
        double l = huslColor.getLightness();

        // At lightness 0 and 100 the gamut has no chroma, so these ends are returned directly as
        // black and white rather than scaled.
        if (l > 99.9999999) {
            // white
            return new LCHColor(100, 0.0, h);
        }

        if (l < 0.00000001) {
            // black
            return new LCHColor(0.0, 0.0, h);
        }

        double maxChroma = getMaxChroma(l, h);

        // Saturation is a percentage of the largest in-gamut chroma for this lightness and hue: s
        // 50 with a max chroma of 120 gives 60.
        double c = maxChroma/100 * s;

        return new LCHColor(l, c, h);
    }

    /**
     * Converts {@code huslColor}, from the HUSL_P domain, to a {@link LCHColor} domain.
     * 
     * @return LCH representation of {@code huslColor}
     */
    private static LCHColor convertHUSLpColorToLCHColor(HuslColor huslColor) {
        // Lightness passes through the HUSL conversion only so that values at the ends snap to 0
        // or 100.
        double maxSafeChroma = getMaxSafeChroma(LCHColor.lightnessOf(convertHUSLColorToLCHColor(huslColor)));
        // HUSLp saturation is measured against one chroma limit shared by all hues at this
        // lightness, so 100 stays in gamut whatever the hue.
        double safeChroma = maxSafeChroma/100 * huslColor.getSaturation();
        double lightness = huslColor.getLightness();
        double hue = huslColor.getHue();
        
        return new LCHColor(lightness, safeChroma, hue);
    }

    /**
     * Converts {@code LCHColor lchColor} to a {@link RGBColor} domain.
     * 
     * @return RGB representation of LCH color space 
     */
    private static RGBColor convertLCHColorToRGBColor(LCHColor lchColor) {

        LUVColor luvColor = LCHColor.toLuv(lchColor);
        XYZColor xyzColor = LUVColor.toXyz(luvColor);
        return XYZColor.toRgb(xyzColor);
    }

    /**
     * Converts {@code androidColor} to a {@link LCHColor} domain.
     * 
     * @return LCH representation of android color int
     */
    private static LCHColor convertRGBColorToLCHColor(RGBColor androidColor) {

        XYZColor xyzColor = RGBColor.toXyz(androidColor);
        LUVColor luvColor = XYZColor.toLuv(xyzColor);
        return LUVColor.toLch(luvColor);
    }

    /**
     * Internal compositing domain.
     */
    private static class LCHColor {

        private double L;
        private double C;
        private double H;

        static double lightnessOf(LCHColor color) {
            return color.L;
        }

        static HuslColor toHusl(LCHColor color) {
            return color.convertToHUSLColor();
        }

        static HuslColor toHuslp(LCHColor color) {
            return color.convertToHUSLpColor();
        }

        static LUVColor toLuv(LCHColor color) {
            return color.convertToLUVColor();
        }

        private LCHColor(double L, double C, double H) {
            this.L = L;
            this. C = C;
            this. H = H;
        }

        private HuslColor convertToHUSLColor() {

            // Same end thresholds as convertHUSLColorToLCHColor; they also keep the division below
            // away from a max chroma near 0.
            if (this.L > 99.9999999) return new HuslColor(this.H,0,100);
            if (this.L < 0.00000001) return new HuslColor(this.H,0,0);

            return new HuslColor(this.H, (this.C / ColorConverter.getMaxChroma(this.L, this.H) * 100), this.L);
        }

        private HuslColor convertToHUSLpColor() {
            HuslColor hsluv = convertToHUSLColor();
            // HUSLp divides by the hue-independent limit instead of the per-hue one.
            return new HuslColor(hsluv.getHue(), this.C / ColorConverter.getMaxSafeChroma(hsluv.getLightness()) * 100, hsluv.getLightness());
        }

        private LUVColor convertToLUVColor() {
            // L is already correct
            double U = Math.cos((this.H / 360) * 2 * Math.PI) * this.C;
            double V = Math.sin((this.H / 360) * 2 * Math.PI) * this.C;
            return new LUVColor(this.L, U, V);
        }
    }

    /**
     * Internal compositing domain.
     */
    private static class LUVColor {

        private double L;
        private double U;
        private double V;

        static LCHColor toLch(LUVColor color) {
            return color.convertToLCHColor();
        }

        static XYZColor toXyz(LUVColor color) {
            return color.convertToXYZColor();
        }

        private LUVColor(double L, double U, double V) {

            this.L = L;
            this.U = U;
            this.V = V;
        }

        private static double calculateYfromL(double L) {
            // 8 is kappa times epsilon, where the linear and cubic segments meet; L 8 gives Y of
            // about 0.00886.
            if (L <= 8) {
                return ColorConverter.getReferenceY() * L / ColorConverter.getKappa();
            }
            else {
                return ColorConverter.getReferenceY() * Math.pow((L + 16) / 116, 3);
            }
        }

        private LCHColor convertToLCHColor() {
            // L is already correct
            double C = Math.sqrt(this.U * this.U + this.V * this.V);

            double H;
            // Near-zero chroma has no meaningful angle, so grays get hue 0.
            if (C < 0.00000001) {
                H = 0;
            } else {
                double Hrad = Math.atan2(this.V, this.U);
                H = (180 * Hrad / Math.PI);
                // atan2 gives angles from -180 to 180 degrees; negative ones shift into 0 to 360,
                // so -30 becomes 330.
                if (H < 0) {
                    H = 360 + H;
                }
            }

            return new LCHColor(this.L, C, H);
        }

        private XYZColor convertToXYZColor() {
            // Black returns early because the steps below divide by 13 × L.
            if (this.L == 0) return new XYZColor(0,0,0);

            double varU = this.U / (13 * this.L) + ColorConverter.getReferenceU();
            double varV = this.V / (13 * this.L) + ColorConverter.getReferenceV();
            double varY = calculateYfromL(this.L);
            double varX = 0 - (9 * varY * varU) / ((varU - 4) * varV - varU * varV);
            double varZ = (9 * varY - (15 * varV * varY) - (varV * varX)) / (3 * varV);

            return new XYZColor(varX, varY, varZ);
        }
    }

    /**
     * Internal compositing domain.
     */
    private static class XYZColor{

        private double X;
        private double Y;
        private double Z;

        static LUVColor toLuv(XYZColor color) {
            return color.convertToLUVColor();
        }

        static RGBColor toRgb(XYZColor color) {
            return color.convertToRGBColor();
        }

        private XYZColor(double X, double Y, double Z) {
            this.X = X;
            this.Y = Y;
            this.Z = Z;
        }

        private static double calculateLfromY(double Y) {
            // Below epsilon, L is linear in Y. Above it, Y 1 gives L = 116 - 16 = 100.
            if (Y <= ColorConverter.getEpsilon()) {
                return Y / ColorConverter.getReferenceY() * ColorConverter.getKappa();
            }
            else {
                return 116 * Math.pow(Y / ColorConverter.getReferenceY(), 1.0/3.0) - 16;
            }
        }

        private LUVColor convertToLUVColor() {
            double varU = (4 * this.X) / (this.X + (15 * this.Y) + (3 * this.Z));
            double varV = (9 * this.Y) / (this.X + (15 * this.Y) + (3 * this.Z));
            double L = calculateLfromY(this.Y);

            // L is 0 only when Y is 0. Returning here also discards the NaN that varU and varV get
            // when X, Y and Z are all 0.
            if (L == 0) return new LUVColor(0,0,0);

            double U = 13 * L * (varU - ColorConverter.getReferenceU());
            double V = 13 * L * (varV - ColorConverter.getReferenceV());
            return new LUVColor(L, U, V);
        }

        private RGBColor convertToRGBColor() {

            double[] x = toVector();

            double xVar = ColorConverter.dotVectors(ColorConverter.getMatrixXYZtoRGBLinear()[0], x);
            double yVar = ColorConverter.dotVectors(ColorConverter.getMatrixXYZtoRGBLinear()[1], x);
            double zVar = ColorConverter.dotVectors(ColorConverter.getMatrixXYZtoRGBLinear()[2], x);

            double r = ColorConverter.standardFromLinear(xVar);
            double g = ColorConverter.standardFromLinear(yVar);
            double b = ColorConverter.standardFromLinear(zVar);

            return new RGBColor(r, g, b);
        }

        private double[] toVector() {
            return new double[] { this.X, this.Y, this.Z};
        }
    }

    /**
     * Internal compositing domain.
     */
    private static class RGBColor {
        //RGB color components in standard (gamma encoded) space, from 0 to 1
        private double red;
        private double green;
        private double blue;

        static XYZColor toXyz(RGBColor androidColor) {
            return androidColor.convertToXYZColor();
        }

        static int toPackedColor(RGBColor rgbColor) {
            return rgbColor.toColor();
        }

        private static double convertRGBChannelToDouble(int rgbc) {
            // A channel from 0 to 255 maps to 0 to 1; 128 gives about 0.50196.
            return (double)rgbc/255.0;
        }

        private static int convertRGBChannelToInt(double rgbc) {
            // Rounding to three decimals first absorbs floating error from the round trip, e.g.
            // 0.50196 → 0.502 → 128.01 → 128.
            double roundedDouble = ColorConverter.roundTo(rgbc, 3);
            return (int)Math.round(roundedDouble * 255.0);
        }

        private RGBColor(double red, double green, double blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        private RGBColor(int color) {
            // Only red, green and blue are read; alpha is discarded.
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);

            //Transform into double
            this.red = convertRGBChannelToDouble(red);
            this.green = convertRGBChannelToDouble(green);
            this.blue = convertRGBChannelToDouble(blue);
        }

        private XYZColor convertToXYZColor() {
            double[] rgbc = new double[] {ColorConverter.linearFromStandard(this.red),
                    ColorConverter.linearFromStandard(this.green),
                    ColorConverter.linearFromStandard(this.blue)};

            double xVar = ColorConverter.dotVectors(ColorConverter.getMatrixRGBLineartoXYZ()[0], rgbc);
            double yVar = ColorConverter.dotVectors(ColorConverter.getMatrixRGBLineartoXYZ()[1], rgbc);
            double zVar = ColorConverter.dotVectors(ColorConverter.getMatrixRGBLineartoXYZ()[2], rgbc);

            return new XYZColor(xVar, yVar, zVar);
        }

        private int toColor() {
            return Color.rgb(RGBColor.convertRGBChannelToInt(this.red), RGBColor.convertRGBChannelToInt(this.green), RGBColor.convertRGBChannelToInt(this.blue));
        }
    }

    // Chroma Computation

    private static List<double[]> getChromaBoundsForL(double L) {

        List<double[]> boundsList = new ArrayList<>();

        double sub1;
        // 1560896 is 116 cubed, so this is ((L + 16) / 116)^3, the Y for L on the cube-root
        // segment. Below epsilon, the linear segment L / kappa applies instead.
        if (Math.pow(L + 16, 3) / 1560896 > ColorConverter.getEpsilon()) {
            sub1 = Math.pow(L + 16, 3) / 1560896;
        }
        else {
            sub1 = L / ColorConverter.getKappa();
        }

        // Six lines result, ordered channel i at 0 then at 1 (index 2i + t). Each is [slope,
        // intercept] in the chroma plane and marks where that channel leaves the range 0 to 1.
        for (int i = 0; i < 3; i++) {
            double m1 = matrixXYZtoRGBLinear[i][0];
            double m2 = matrixXYZtoRGBLinear[i][1];
            double m3 = matrixXYZtoRGBLinear[i][2];
            for (int t = 0; t < 2; t++) {
                double top1 = (284517 * m1 - 94839 * m3) * sub1;
                double top2 = (838422 * m3 + 769860 * m2 + 731718 * m1) * L * sub1 - 769860 * t * L;
                double bottom = (632260 * m3 - 126452 * m2) * sub1 + 126452 * t;
                boundsList.add(new double[] { top1 / bottom, top2 / bottom });
            }
        }

        return boundsList;
    }

    private static double intersectLineLine(double[] lineA, double[] lineB) {
        // Lines are [slope, intercept]; parallel lines give an infinite or NaN result.
        return (lineA[1] - lineB[1]) / (lineB[0] - lineA[0]);
    }

    private static double distanceFromPole(double[] point) {
        return Math.sqrt(Math.pow(point[0], 2) + Math.pow(point[1], 2));
    }

    private static double lengthOfRayUntilIntersect(double theta, double[] line) {
        // A negative length means the line is crossed only behind the pole, on the opposite hue.
        return line[1] / (Math.sin(theta) - line[0] * Math.cos(theta));
    }

    private static double maxChromaForLH(double L, double H) {

        double hrad = (H / 360) * Math.PI * 2;

        // Stays Double.MAX_VALUE if no line lies ahead of the ray.
        double min = Double.MAX_VALUE;
        List<double[]> bounds = getChromaBoundsForL(L);
        for (int i = 0; i < bounds.size(); i++) {
            double[] bound = bounds.get(i);
            double length = lengthOfRayUntilIntersect(hrad, bound);
            // The nearest non-negative crossing along the hue ray is the gamut edge for this
            // lightness and hue.
            if (length >= 0) {
                min = Math.min(min, length);
            }
        }

        return min;
    }

    /**
     * Returns the maximum chroma value, within a specified tolerance, 
     * for the specified {@code lightness} and {@code hue}.
     * @return Maximum chroma value of hsluv color
     */
    static double getMaxChroma(double lightness, double hue) {
        return maxChromaForLH(lightness, hue);
    }

    private static double maxSafeChromaForL(double L) {

        List<double[]> bounds =getChromaBoundsForL(L);
        double min = Double.MAX_VALUE;

        // Measures the perpendicular distance from the pole to each of the six bound lines, every
        // channel at 0 and at 1, and keeps the smallest.
        for (int i = 0; i < bounds.size(); i++) {
            double m1 = bounds.get(i)[0];
            double b1 = bounds.get(i)[1];
            double[] line1 = { m1, b1 };

            // The perpendicular through the pole has slope -1/m1 and intercept 0; its crossing
            // with the bound is the closest point.
            double x = intersectLineLine(line1, new double[] { -1 / m1, 0 });
            double length = distanceFromPole(new double[] { x, b1 + x * m1 } );

            min = Math.min(min, length);
        }

        return min;
    }

    /**
     * Returns the maximum chroma value, within a specified tolerance, 
     * for the specified {@code lightness} such that all of the possible
     * {@link HuslColor}s with saturation = 100% will be as close to the gamut boundary as possible without it being out of gamut.
     * @return Maximum chroma value
     */
    static double getMaxSafeChroma(double lightness) {
        return maxSafeChromaForL(lightness);
    }

    // Utilities

    /**
     * Calculates the dot product of two arrays of equal length.
     * @return The sum of terms generated by multiplying each element of one array by the corresponding element of another.
     */
    static double dotVectors(double[] vectorOne, double[] vectorTwo) {
        return dotProduct(vectorOne, vectorTwo);
    }

    private static double dotProduct(double[] first, double[] second) {
        double sum = 0;
        // Iterates over the length of first, so second must be at least as long.
        for (int i = 0; i < first.length; i++) {
            sum += first[i] * second[i];
        }
        return sum;
    }

    static double getReferenceU() {
        return referenceU;
    }

    static double getReferenceV() {
        return referenceV;
    }

    private static double fromLinearToStandard(double c) {
        // sRGB encoding uses a linear segment up to 0.0031308 and power 1/2.4 above it; 0.5
        // encodes to about 0.7354.
        if (c <= 0.0031308) {
            return 12.92 * c;
        }
        else {
            return 1.055 * Math.pow(c, (1/2.4)) - 0.055;
        }
    }

    /**
     * Transforms {@code linearDouble} to standard form.
     * Inverse gamma correction.
     * @return RGB channel value in standard form
     */
    static double standardFromLinear(double linearDouble) {
        return fromLinearToStandard(linearDouble);
    }

    private static double fromStandardToLinear(double c) {
        // Inverse of fromLinearToStandard; 0.5 decodes to about 0.2140.
        if (c > 0.04045) {
            return Math.pow((c + 0.055) / (1 + 0.055), 2.4);
        }
        else {
            return c / 12.92;
        }
    }

    /**
     * Transforms {@code standardFormDouble} to linear form.
     * Gamma correction.
     * @return RGB channel value in linear form
     */
    static double linearFromStandard(double standardFormDouble) {
        return fromStandardToLinear(standardFormDouble);
    }

    private static double round(double value, int places) {
        double scale = Math.pow(10, places);
        // Example: 0.50196 with 3 places becomes 502 / 1000 = 0.502.
        return (double)Math.round(value * scale)/scale;
    }

    /**
     * Rounds {@code value} to {@code precision} number of decimal places.
     * @return {@code value} rounded to {@code precision} number of decimal places
     */
    static double roundTo(double value, int precision) {
        return round(value, precision);
    }

    /**
     * Returns the shared array itself, so writing to it changes every later conversion.
     */
    static double[][] getMatrixXYZtoRGBLinear() {
        return matrixXYZtoRGBLinear;
    }

    static double getEpsilon() {
        return epsilon;
    }

    static double getKappa() {
        return kappa;
    }

    static double getReferenceY() {
        return referenceY;
    }

    static double[][] getMatrixRGBLineartoXYZ() {
        return matrixRGBLineartoXYZ;
    }
}
