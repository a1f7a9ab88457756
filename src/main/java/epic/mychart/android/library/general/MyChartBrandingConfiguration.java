package epic.mychart.android.library.general;

import android.content.Context;
import android.graphics.Color;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The organization's branding, read from the branding JSON of its website: colours by the name of
 * the branded colour ("Colors"), the background image ("BackgroundImage", a path under "ImagesPath")
 * and licences ("HasAcordexLicense"). A colour the JSON leaves out is the organization's theme
 * colour, or for text, backgrounds and people the default theme's; the bar's texts and items and a
 * button's text read on the colour they are drawn on.
 */
public class MyChartBrandingConfiguration implements Serializable {

    /**
     * The branding language that the website has for a language tag, and where its JSON is.
     */
    public static class BrandingLanguage implements Serializable {

        @SerializedName("LanguageTag")
        private String languageTag;

        @SerializedName("JsonPath")
        private String jsonPath;

        public BrandingLanguage(String languageTag) {
            this.languageTag = languageTag;
        }

        /** The path of the branding JSON under the branding URL. */
        public String getJsonPath() {
            return StringUtils.isNullOrWhiteSpace(jsonPath) ? "branding/" + languageTag + ".json" : jsonPath;
        }

        /** Where the website says which branding language serves a language tag. */
        public static String getLanguageUrl(String brandingBaseUrl, String languageTag) {
            return brandingBaseUrl + "branding/language?tag=" + languageTag;
        }
    }

    private static final int DEFAULT_THEME_COLOR = 0xFF258CDB;
    private static final int DARK_TEXT_COLOR = 0xFF212121;

    private final String brandingBaseUrl;
    private final String languageTag;
    private final boolean loaded;
    private final Map<String, Integer> colors = new HashMap<>();
    private String imagesPath = "";
    private String backgroundImage = "";
    private boolean hasAcordexLicense;
    private int themeColor = DEFAULT_THEME_COLOR;

    /**
     * No branding: every colour is the theme colour.
     */
    private static final IPETheme.BrandedColor[] PERSON_COLORS = {
            IPETheme.BrandedColor.PERSON_COLOR_1, IPETheme.BrandedColor.PERSON_COLOR_2, IPETheme.BrandedColor.PERSON_COLOR_3,
            IPETheme.BrandedColor.PERSON_COLOR_4, IPETheme.BrandedColor.PERSON_COLOR_5, IPETheme.BrandedColor.PERSON_COLOR_6,
            IPETheme.BrandedColor.PERSON_COLOR_7};

    public MyChartBrandingConfiguration() {
        this(null, null, null, null);
    }

    public MyChartBrandingConfiguration(String brandingBaseUrl, String languageTag, BrandingLanguage language, String brandingJson) {
        this.brandingBaseUrl = brandingBaseUrl == null ? "" : brandingBaseUrl;
        this.languageTag = languageTag;
        boolean read = false;
        if (!StringUtils.isNullOrWhiteSpace(brandingJson)) {
            try {
                JsonObject json = JsonParser.parseString(brandingJson).getAsJsonObject();
                if (json.has("Colors")) {
                    for (Entry<String, JsonElement> color : json.getAsJsonObject("Colors").entrySet()) {
                        colors.put(color.getKey(), Color.parseColor(color.getValue().getAsString()));
                    }
                }
                imagesPath = json.has("ImagesPath") ? json.get("ImagesPath").getAsString() : "";
                backgroundImage = json.has("BackgroundImage") ? json.get("BackgroundImage").getAsString() : "";
                hasAcordexLicense = json.has("HasAcordexLicense") && json.get("HasAcordexLicense").getAsBoolean();
                read = true;
            } catch (RuntimeException e) {
                colors.clear();
            }
        }
        loaded = read;
    }

    /** True when the branding JSON was read. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor == 0 ? DEFAULT_THEME_COLOR : themeColor;
    }

    public int getBrandedColor(Context context, IPETheme.BrandedColor color) {
        Integer value = colors.get(color.name());
        if (value != null) {
            return value;
        }
        // The bar's texts and items and a button's text read on the colour they are drawn on:
        // white on a dark one, dark on a light one.
        IPETheme.BrandedColor drawnOn = drawnOn(color);
        if (drawnOn != null) {
            return ServerColors.ColorTheme.of(getBrandedColor(context, drawnOn)) == ServerColors.ColorTheme.LIGHT ? DARK_TEXT_COLOR : Color.WHITE;
        }
        // Other texts, backgrounds and people keep the default theme's readable colours; the rest
        // take the organization's theme colour.
        String name = color.name();
        if (name.contains("TEXT") || name.contains("BACKGROUND") || name.startsWith("PERSON_")) {
            return DefaultThemeProvider.getDefaultTheme().getBrandedColor(context, color);
        }
        return themeColor;
    }

    /** The colour that a text or an item of the bar or a button is drawn on; null for others. */
    private static IPETheme.BrandedColor drawnOn(IPETheme.BrandedColor color) {
        switch (color) {
            case BAR_TEXT_COLOR:
            case BAR_BUTTON_COLOR:
            case TAB_BAR_SELECTED_ITEM_COLOR:
                return IPETheme.BrandedColor.BAR_TINT_COLOR;
            case POSITIVE_BUTTON_TEXT_COLOR:
                return IPETheme.BrandedColor.POSITIVE_BUTTON_COLOR;
            case NEGATIVE_BUTTON_TEXT_COLOR:
                return IPETheme.BrandedColor.NEGATIVE_BUTTON_COLOR;
            case NEUTRAL_BUTTON_TEXT_COLOR:
                return IPETheme.BrandedColor.NEUTRAL_BUTTON_COLOR;
            case LOGIN_BUTTON_TEXT_COLOR:
                return IPETheme.BrandedColor.LOGIN_BUTTON_COLOR;
            default:
                return null;
        }
    }

    /**
     * The colour of the people's palette at the 1-based index; the first colour for an index
     * outside the palette.
     */
    public int getColorForIndex(Context context, int index) {
        int position = index >= 1 && index <= PERSON_COLORS.length ? index - 1 : 0;
        return getBrandedColor(context, PERSON_COLORS[position]);
    }

    /**
     * The 1-based index of the colour in the people's palette; 0 when the palette doesn't hold it.
     */
    public int getIndexForColor(Context context, int color) {
        for (int i = 0; i < PERSON_COLORS.length; i++) {
            if (getBrandedColor(context, PERSON_COLORS[i]) == color) {
                return i + 1;
            }
        }
        return 0;
    }

    /** Where the branding's images are; empty without branding. */
    public String getBaseImageUrlPath() {
        return StringUtils.isNullOrWhiteSpace(imagesPath) ? "" : brandingBaseUrl + imagesPath;
    }

    public String getBackgroundImageUrl() {
        return StringUtils.isNullOrWhiteSpace(backgroundImage) ? "" : getBaseImageUrlPath() + backgroundImage;
    }

    public boolean hasAcordexLicense() {
        return hasAcordexLicense;
    }
}
