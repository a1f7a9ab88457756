package epic.mychart.android.library.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.prelogin.WebServer;

import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;

/**
 * Holds locale state in static fields shared by the whole process; callers must apply or load a
 * locale before the getters return configured values.
 */
public final class LocaleUtil
{
    private static Locale systemLocale;
    private static Locale activeLocale;
    private static Locale languageLocale;
    private static Locale brandingLocale;
    private static NumberFormat numberFormat;
    private static Character decimalSeparator;
    private static String defaultLanguage;
    private static String allowedLanguages;
    private static String formatterLocale;

    /**
     * Starts false; loading preferences reads the stored flag while this is false.
     */
    private static Boolean localeSet = false;

    // Reapplies the app locales when a broadcast is received
    public static class LocaleSwitchReceiver extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Reapplies the locale with the default behavior of formatting as en-US when no
            // formatter locale is stored.
            LocaleUtil.applyLocale(context);
        }
    }

    /**
     * Applies the locales to the app.
     *
     * @param context An Android application context.
     */
    public static void applyLocale( Context context )
    {
        LocaleUtil.applyLocale( context, false );
    }

    public static void loadLocalePreferences( Context context )
    {
        LocaleUtil.loadLocalePreferences( context, false );
    }

    /**
     * Applies the locales to the app.
     *
     * @param context An Android application context.
     */
    public static void applyLocale( Context context, boolean useLocaleTag )
    {
        // Grab the running Resource
        Resources resources = context.getResources();

        // Capture the current branding locale
        LocaleUtil.setBrandingLocale( resources.getConfiguration().getLocales().get( 0 ) );

        // Switch the resource to the system locale (so we get base resource strings)
        LocaleUtil.applySystemLocale( resources );

        // Now we can load (or reload) preferences
        LocaleUtil.loadLocalePreferences( context, useLocaleTag );
    }

    /***
     * Load saved locale preferences from the static storage and apply them
     *
     * @param context An Android application context.
     * @param useLocaleTag Whether to leave the formatter locale unset instead of defaulting to en-US
     */
    public static void loadLocalePreferences( Context context, boolean useLocaleTag )
    {
        // Grab the given resource
        Resources resources = context.getResources();

        // If we haven't yet cached default or allowed locales, load them
        if ( defaultLanguage == null || allowedLanguages == null )
        {
            // Cached values are kept once both are loaded; applySystemLocale clears the default
            // language so the next load reads them again.
            if ( MyChartManager.isEpicSubmittedApp() )
            {
                // Submitted builds read the branding settings
                LocaleUtil.loadBrandingLanguages( context );
            }
            else
            {
                // On any other application, we'll check PreferenceStore
                defaultLanguage = PreferenceStore.getString( "Preference_Default_Lang", "en" );
                // The duplicate "fr" is harmless because membership is tested with contains.
                allowedLanguages = PreferenceStore.getString( "Preference_Allowed_Langs", "ar,da,de,en,es,fr,fr,nl,fi,sv,nb" );
            }
        }

        // If a pseudo-locale has not been applied, continue ...
        if ( !LocaleUtil.applyPseudoLocale() ) {

            // If we haven't yet cached the formatter locale, load it
            if ( formatterLocale == null )
            {
                if ( MyChartManager.isEpicSubmittedApp() )
                {
                    // Submitted builds read the formatter locale from branding
                    LocaleUtil.loadFormatterLocale( context, useLocaleTag );
                }
                else
                {
                    if( useLocaleTag )
                    {
                        // With useLocaleTag set the fallback is the current value, which is null
                        // here, so an unstored formatter locale stays unset.
                        formatterLocale = PreferenceStore.getString( "Preference_Format_Locale", formatterLocale );
                    }
                    else
                    {
                        formatterLocale = PreferenceStore.getString( "Preference_Format_Locale", "en-US" );
                    }
                }
            }

            if ( !localeSet )
            {
                localeSet = PreferenceStore.getFlag( "Preference_Locale_Set" );
            }

        }

        // Clear the cached locales and apply the new locale
        LocaleUtil.clearCachedLocales();
        // Caches are cleared before the resource locale is applied, so getLanguageLocale
        // recomputes from the newly loaded values.
        LocaleUtil.applyResourceLocale( resources );
    }

    /**
     * Updates application locale settings to use the provided server as its source of truth.
     *
     * @param webServer The web server with new locale configuration values
     */
    public static void applyServerLocale( WebServer webServer, Resources resources )
    {
        // Clear the locale set flag - it is set again for any locale value found in the server options
        localeSet = false;

        // Get Options from the web server, this is where we find the locale settings for this environment
        HashMap<String, String> options = webServer.getOptions();

        if ( options.containsKey( "DEFAULTLANGUAGE" ) )
        {
            localeSet = true;
            defaultLanguage = options.get( "DEFAULTLANGUAGE" );
        }
        else
        {
            // Set before the pseudo-locale check, since a default language of "zy" is what turns
            // the pseudo-locale on.
            defaultLanguage = "en";
        }

        // Skip the remaining options if a pseudo-locale has been applied...
        if( !LocaleUtil.applyPseudoLocale()) {

            if ( options.containsKey( "ALLOWEDLANGUAGES" ) )
            {
                localeSet = true;
                allowedLanguages = options.get( "ALLOWEDLANGUAGES" );
            }
            else
            {
                // If no allowed Languages set, just use the default setting as default
                allowedLanguages = defaultLanguage;
            }

            // Is there a formatter locale in the options?
            if ( options.containsKey( "FORMATTERLOCALE" ) )
            {
                localeSet = true;
                formatterLocale = options.get( "FORMATTERLOCALE" );
            }
            else
            {
                // If no formatter locale specified, use US standard
                formatterLocale = "en-US";
            }
        }

        // Clear any cached locales to ensure the one set here will be used and update resources
        // Then update preferences to remember the change
        LocaleUtil.clearCachedLocales();
        LocaleUtil.applyResourceLocale( resources );
        // Saving last stores the values just applied, so later loads without a server use them.
        LocaleUtil.savePreferences();
    }

    public static void applyResourceLocale( Resources resources )
    {
        // Pull in current configuration options
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // Update the locale value to ensure the application stays in cached "language" Locale
        configuration.setLocale( LocaleUtil.getLanguageLocale() );
        // Layout direction follows the language locale, so an Arabic language gives right-to-left
        // layouts.
        configuration.setLayoutDirection( LocaleUtil.getLanguageLocale() );

        // Reapply the updated resources
        resources.updateConfiguration( configuration, displayMetrics );
    }

    /**
     * Parses a number string using the active locale's number format.
     * @param value The number string.
     * @return The parsed value.
     * @throws ParseException If the string cannot be parsed.
     */
    public static double parseNumber( String value ) throws ParseException
    {
        return getNumberFormat().parse( value ).doubleValue();
    }

    /**
     * Returns the resource tag of the current language locale, or an empty string if doUseLocaleTag is false.
     * @param doUseLocaleTag whether locale resource tag should be used
     * @return language locale resource tag, otherwise an empty string
     */
    public static String getLocaleTag( boolean doUseLocaleTag )
    {
        if( doUseLocaleTag )
        {
            return toLocaleTag( getLanguageLocale() );
        }
        return "";
    }

    /**
     * Applies the branding locale, or the system default if none is stored, to the resources.
     *
     * @param resources Native Android Resources object
     */
    public static void applySystemLocale(Resources resources) {
        // If we have stored a branding Locale object, switch to that
        // Otherwise switch to System Default

        // Pull in current configuration options
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        // Update the locale value
        configuration.setLocale( brandingLocale == null ? Locale.getDefault() : brandingLocale );

        // Reapply the updated resources
        resources.updateConfiguration( configuration, displayMetrics );

        // Save updated preferences, unless they were cleared here and not loaded again yet
        if ( defaultLanguage != null )
            savePreferences();

        // Set relevant locale Strings to null and let them be re-cached
        defaultLanguage = null;
        // The process default locale is replaced, so later Locale.getDefault calls and
        // system-locale captures see the branding locale.
        if (LocaleUtil.brandingLocale != null)
            Locale.setDefault(LocaleUtil.brandingLocale);

        // The Language Locale is now indeterminate - set null to trigger lazy load
        clearCachedLocales();
    }

    /**
     * Set the internal cache of branding locale.
     * @param locale Branding locale retrieved from Resource configuration
     */
    private static void setBrandingLocale( Locale locale ) {
        brandingLocale = locale;
    }

    public static Locale getActiveLocale()
    {
        // Pseudo-locales format as en-GB
        if ( isPseudoLocale() )
        {
            // The pseudo-locale always formats as en-GB and skips the override check.
            return activeLocale = new Locale( "en", "GB" );
        }

        // Make sure our formatterLocale is cached already
        getFormatterLocale();

        // Are both the Language Locale and Formatter Locale non-null?
        if ( languageLocale != null && formatterLocale != null )
        {
            String language = languageLocale.getLanguage();
            // Takes the text after the first '-'; with no '-' indexOf gives -1 and the whole
            // string is used, e.g. "en-US" gives "US" but "US" also gives "US".
            String country = formatterLocale.substring( formatterLocale.indexOf( '-' ) + 1 );

            activeLocale = new Locale( language, country );

            // Check if this locale is available - if not, take the language from the formatter locale when it has one
            if (!LocaleUtil.isDefaultLocaleAvailable() && formatterLocale.indexOf( '-' ) >= 0) {
                // Example: language "fr" with formatter "en-US" gives fr-US; if the platform lacks
                // fr-US this becomes en-US.
                language = formatterLocale.substring( 0, formatterLocale.indexOf( '-' ) );
                activeLocale = new Locale( language, country );
            }

            // Right-to-left region locales fall back to en-GB
            Locale desiredLocale = activeLocale;
            if ( isRtlLocale() )
            {
                // Only the returned value becomes en-GB; activeLocale keeps the right-to-left
                // region locale so isRtlLocale keeps returning true.
                desiredLocale = new Locale( "en", "GB" );
            }

            // Before we return, check for overrides
            Locale overrideLocale = getFormatterLocaleOverride();
            if ( overrideLocale != null )
            {
                desiredLocale = overrideLocale;
                activeLocale = desiredLocale;
            }

            return desiredLocale;
        }

        // Finally, fall back to the System Default
        return Locale.getDefault();
    }

    private static Locale getFormatterLocaleOverride()
    {
        Locale locale;
        try
        {
            // Any exception, including a missing manager, is treated as no override.
            locale = MyChartManager.getMyChartManager().getFormatterLocaleOverrideInternal();
        }
        catch ( Exception ex )
        {
            locale = null;
        }

        return locale;
    }

    public static Locale getLanguageLocale()
    {
        // Treat pseudo-locales as Arabic
        if ( LocaleUtil.isPseudoLocale() )
        {
            // The pseudo-locale resolves the language as ar-AE, which drives right-to-left layout.
            return languageLocale = new Locale("ar","AE");
        }

        // Check to see if the System Locale has changed, in which case the languageLocale must be recached
        if(LocaleUtil.systemLocale == null || !LocaleUtil.systemLocale.equals( Locale.getDefault()))
        {
            // Update the system Locale
            LocaleUtil.captureSystemLocale();

            // Clear the language locale so it can be recalculated
            languageLocale = null;
        }

        // If the languageLocale is not cached, generate it from the system locale and formatter locale
        if(languageLocale == null)
        {
            // Get the locale info that we want to store
            String language = systemLocale.getLanguage();

            // Take the country from the formatter locale, else from the system locale
            String country = !TextHelper.isNullOrEmpty( formatterLocale ) ? formatterLocale.substring( formatterLocale.indexOf( '-' ) + 1 ) : systemLocale.getCountry();

            // If the language is allowed, construct a Locale from it. Otherwise use the default language.
            if ( allowedLanguages.contains( language ) )
            {
                languageLocale = new Locale( language, country );
            }
            else
            {
                String defaultLan = "en";
                if ( !StringUtils.isNullOrWhiteSpace( defaultLanguage ) )
                {
                    defaultLan = defaultLanguage;
                }
                // Languages outside the allowed list fall back to the default language, or "en"
                // when none is set, keeping the formatter country.
                languageLocale = new Locale( defaultLan, country );
            }
        }

        // Before we return, check for overrides
        Locale overrideLocale = getLanguageLocaleOverride();
        if ( overrideLocale != null )
        {
            // The override also replaces the cached value, so it stays in effect until the cache
            // is cleared.
            languageLocale = overrideLocale;
        }

        // Return the language locale
        return languageLocale;
    }

    private static Locale getLanguageLocaleOverride()
    {
        Locale locale;
        try
        {
            locale = MyChartManager.getMyChartManager().getLanguageLocaleOverrideInternal();
        }
        catch ( Exception ex )
        {
            locale = null;
        }

        return locale;
    }

    // Get a formatted string with the current locale, if set.
    public static String getCurrentLocaleTag() {
        // Gives the language tag only once a server or stored preference has set locale values,
        // else an empty string.
        return getLocaleTag(localeSet);
    }

    // Whether locale settings have been set
    public static boolean isLocaleSet() {
        return localeSet;
    }

    /**
     * @return Gets the number format based on the user's current locale.
     */
    public static NumberFormat getNumberFormat()
    {
        if( numberFormat == null )
        {
            numberFormat = NumberFormat.getNumberInstance( getActiveLocale() );
            // Allows up to ten fraction digits so parsing and formatting do not round typical
            // measured values.
            numberFormat.setMaximumFractionDigits( 10 );
        }
        return numberFormat;
    }

    public static String getFormatterLocale()
    {
        if( formatterLocale == null )
        {
            // Falls back to en-US without touching PreferenceStore before it is initialized.
            if( PreferenceStore.isInitialized())
            {
                formatterLocale = PreferenceStore.getString( "Preference_Format_Locale", "en-US" );
            }
            else
            {
                formatterLocale = "en-US";
            }
        }
        return formatterLocale;
    }

    /**
     * Formatter and language setting strings are kept; only values derived from them are cleared
     * and rebuilt lazily.
     */
    private static void clearCachedLocales() {
        activeLocale = null;
        languageLocale = null;
        systemLocale = null;
        numberFormat = null;
        decimalSeparator = null;
    }

    // Checks whether the active (or formatter) locale is an Arabic-region locale or the pseudo-locale
    public static boolean isRtlLocale() {

        String langTag = "";
        if ( activeLocale != null && !StringUtils.isNullOrWhiteSpace( activeLocale.toLanguageTag() ) )
        {
            langTag = activeLocale.toLanguageTag();
        }
        else if ( !StringUtils.isNullOrWhiteSpace( formatterLocale ) )
        {
            langTag = formatterLocale;
        }
        else
        {
            // no tag set
            return false;
        }

        switch ( langTag )
        {
            case "ar-AE":
            case "ar-SA":
            case "ar-LB":
            case "en-AE":
            case "en-SA":
            case "en-LB":
            // The pseudo-locale tag here uses an underscore, while getLocaleTagOrPseudo returns
            // "zy-Epic" with a hyphen.
            case "zy_Epic":
            {
                return true;
            }
            default:
            {
                return false;
            }
        }
    }

    public static boolean isArabicLocale() {

        if ( activeLocale != null )
        {
            return !StringUtils.isNullOrWhiteSpace( activeLocale.toLanguageTag() )
                    && (activeLocale.toLanguageTag().equals( "ar-SA" ) || activeLocale.toLanguageTag()
                    .equals( "ar-AE" ) || activeLocale.toLanguageTag().equals( "ar-LB" ));
        }
        else
        {
            return !StringUtils.isNullOrWhiteSpace( formatterLocale )
                    && (formatterLocale.equals( "ar-SA" ) || formatterLocale.equals( "ar-AE" ) || formatterLocale
                    .equals( "ar-LB" ));
        }

    }

    private static Boolean isPseudoLocale() {
        // Look for overrides
        Locale languageOverride = getLanguageLocaleOverride();
        Locale formatterOverride = getFormatterLocaleOverride();

        // Check whether the default language is the "zy" pseudo-language
        Boolean isDefaultLocale =
                defaultLanguage != null &&
                        defaultLanguage.compareToIgnoreCase( "zy" ) == 0;

        // For Language or Formatter Locale, look for the "zy" language set as an override
        Boolean isOverrideLocale =
                (languageOverride != null && languageOverride.getLanguage().compareToIgnoreCase( "zy" ) == 0) ||
                        (formatterOverride != null && formatterOverride.getLanguage().compareToIgnoreCase( "zy" ) == 0);

        // If either source returns true, the pseudo-locale is in play
        return isDefaultLocale || isOverrideLocale;
    }

    public static boolean isMonthFirstDateFormat() {
        // If we're in Arabic, default to Day / Month as our standard date format
        if (LocaleUtil.isArabicLocale())
        {
            return false;
        }

        // Otherwise read from the MONTH_DATE_SHORT format
        DateFormat fmt = DateUtil.getDateFormat( DateUtil.DateFormatStringType.MONTH_DATE_SHORT);
        if (fmt instanceof SimpleDateFormat) {

            // Grab the pattern from SimpleDateFormat
            String pattern = ((SimpleDateFormat)fmt).toPattern();

            // Does our format start with day or month?
            // If it is NOT day, we can just return true
            if ( !StringUtils.isNullOrWhiteSpace( pattern ) ) {
                // Only the first character of the pattern is checked: a day symbol means
                // day-first, anything else month-first.
                String firstCharacter = pattern.substring(0, 1).toLowerCase();

                switch ( firstCharacter ) {
                    case "d":
                        return false;
                    default:
                        // Every other symbol leads to month-first formatting
                        break;
                }

            }
        }

        // Otherwise we're in a Month-first situation
        return true;
    }

    /**
     * Returns true if the active locale is in the United States.
     *
     * @return True if the active locale is in the United States.
     */
    public static boolean isUnitedStatesLocale()
    {
        // getISO3Country throws MissingResourceException for a country with no three-letter code.
        return getActiveLocale().getISO3Country().equalsIgnoreCase( "USA" );
    }

    private static boolean isDefaultLocaleAvailable() {

        if(LocaleUtil.activeLocale == null) {
            return false;
        }

        // Look to see if our chosen locale is available
        for (Locale l : Locale.getAvailableLocales()) {
            if (l.equals(LocaleUtil.activeLocale)) {
                return true;
            }
        }

        // Operating System does not have a locale corresponding to this one
        return false;
    }

    public static void savePreferences() {
        // Update all of the preferences with any recent locale-related changes
        PreferenceStore.putString( "Preference_Allowed_Langs", LocaleUtil.allowedLanguages );
        // The pseudo-language is never stored as the default, so a restart without the override
        // returns to English.
        PreferenceStore.putString( "Preference_Default_Lang", LocaleUtil.isPseudoLocale() ? "en" : LocaleUtil.defaultLanguage );
        PreferenceStore.putString( "Preference_Format_Locale", LocaleUtil.formatterLocale );
        PreferenceStore.putBoolean( "Preference_Locale_Set", LocaleUtil.localeSet );
    }

    public static void captureSystemLocale() {

        // Get the locale info that we want to store - including country and language
        LocaleUtil.systemLocale = Locale.getDefault();

        // Use the system locale as branding locale if none is stored
        if (LocaleUtil.brandingLocale == null) {
            setBrandingLocale(LocaleUtil.systemLocale);
        }
    }

    private static Boolean applyPseudoLocale() {

        if (LocaleUtil.isPseudoLocale()) {

            // Treat the pseudo-locale as Arabic
            LocaleUtil.allowedLanguages = "ar";

            // Format all numbers with a country specific to Arabic
            LocaleUtil.formatterLocale = "ar-AE";

            // Clear the locale set flag
            LocaleUtil.localeSet = false;

            // Return True - the pseudo-locale has been applied
            return true;
        }

        // The pseudo-locale is not in use
        return false;
    }

    // Load from Branding configuration the default languages and preferred languages if any
    private static void loadBrandingLanguages( Context context ) {

        // read the default language key from resources
        String defaultLan = context.getString( R.string.Branding_DefaultLanguage).trim();

        // If it is empty, read the stored default language, falling back to English
        if ( StringUtils.isNullOrWhiteSpace( defaultLan ) )
        {
            defaultLanguage = PreferenceStore.getString( "Preference_Default_Lang", "en" );
        }
        else
        {
            defaultLanguage = defaultLan;
        }

        // read the allowed languages key from the resources
        String allowedLan = context.getString( R.string.Branding_AllowedLanguages ).trim();

        // If it is empty, read the stored allowed languages, falling back to the default language
        if ( StringUtils.isNullOrWhiteSpace( allowedLan ) )
        {
            // Falls back to the stored list, then to the default language alone.
            allowedLanguages = PreferenceStore.getString( "Preference_Allowed_Langs", defaultLanguage );
        }
        else
        {
            allowedLanguages = allowedLan;
        }
    }

    // Load the branding setting for formatter locale
    // If branding has none, read the stored one, falling back to "en-US" unless useLocaleTag is set
    private static void loadFormatterLocale( Context context, boolean useLocaleTag ) {

        // read formatter locale from Branding
        String formatterLoc = context.getString(R.string.Branding_FormatterLocale).trim();

        if ( StringUtils.isNullOrWhiteSpace( formatterLoc ) )
        {
            if( useLocaleTag )
            {
                formatterLoc = null;
            }
            else
            {
                formatterLoc = PreferenceStore.getString( "Preference_Format_Locale", "en-US" );
            }
        }

        formatterLocale = formatterLoc;
    }

    public static char getDecimalSeparator() {
        // Lazy load
        if(decimalSeparator == null) {
            // Cached until clearCachedLocales runs, so a locale change must clear the cache to
            // take effect here.
            decimalSeparator = String.valueOf(DecimalFormatSymbols.getInstance( getActiveLocale() ).getDecimalSeparator()).charAt(0);
        }

        return decimalSeparator;
    }

    /**
     * Gets the country name for the countryCode. An example, for the country code of "US", the full country name would be "United States".
     *
     * @param countryCode The country code.
     * @return The full country name.
     */
    public static String getCountryName( String countryCode )
    {
        if( countryCode == null )
        {
            return null;
        }
        // The display name is in the current default locale's language, e.g. "US" in English gives
        // "United States".
        return new Locale( Locale.getDefault().getLanguage(), countryCode ).getDisplayCountry();
    }

    public static int getFlagIconResource( String flagCountryCode )
    {
        if( flagCountryCode == null )
        {
            return R.drawable.wp_flag_icon_none;
        }
        // Codes without a bundled flag fall to the default case and show the empty flag icon.
        String flagCode = TextHelper.toLowerCase( flagCountryCode.toLowerCase( Locale.getDefault() ) );
        switch( flagCode )
        {
            case "au":
                return R.drawable.wp_flag_icon_au;
            case "be":
                return R.drawable.wp_flag_icon_be;
            case "ca":
                return R.drawable.wp_flag_icon_ca;
            case "ch":
                return R.drawable.wp_flag_icon_ch;
            case "dk":
                return R.drawable.wp_flag_icon_dk;
            case "fi":
                return R.drawable.wp_flag_icon_fi;
            case "gb":
                return R.drawable.wp_flag_icon_gb;
            case "nl":
                return R.drawable.wp_flag_icon_nl;
            case "no":
                return R.drawable.wp_flag_icon_no;
            case "us":
                return R.drawable.wp_flag_icon_us;
            case "ae":
                return R.drawable.wp_flag_icon_ae;
            case "sa":
                return R.drawable.wp_flag_icon_sa;
            case "za":
                return R.drawable.wp_flag_icon_za;
            case "sg":
                return R.drawable.wp_flag_icon_sg;
            case "lb":
                 return R.drawable.wp_flag_icon_lb;
            default:
                return R.drawable.wp_flag_icon_none;
        }
    }

    public static String getPreferredLocaleTag() {
        return getLocaleTagOrPseudo(localeSet);
    }

    public static String getLocaleTagOrPseudo(boolean doUseLocaleTag) {
        return isPseudoLocale() ? "zy-Epic" : getLocaleTag(doUseLocaleTag);
    }
    
    public static String toLocaleTag(Locale locale) {
        // Always joins with '-', so a locale without a country gives a trailing hyphen such as
        // "en-".
        return locale.getLanguage() + "-" + locale.getCountry();
    }
}
