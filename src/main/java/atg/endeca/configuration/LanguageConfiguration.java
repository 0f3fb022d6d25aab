package atg.endeca.configuration;

import atg.nucleus.GenericService;
import atg.nucleus.ServiceException;

import java.util.Locale;

/**
 * A service that provides configuration information about the set of locales
 * against which applications should be built.
 *
 */
public class LanguageConfiguration 
extends GenericService {

	/**
	 * Class version string.
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/configuration/LanguageConfiguration.java#3 $$Change: 1174377 $";
			
    //-------------------------------------
    // Property: locales
    //-------------------------------------
    private Locale[] mLocales;

    /**
     * Sets the locales for which corresponding applications may be generated.
     *
     * @param pLocales the locales to set
     */
    public void setLocales(Locale[] pLocales) {
        mLocales = pLocales;
    }

    /**
     * Gets the locales for which corresponding applications may be generated.
     *
     * @return the locales
     */
    public Locale[] getLocales() {
        return mLocales;
    }

    /**
     * Kept together with mDefaultLocaleForApplications by the setter below. Null means no single
     * application language is forced.
     */
    private String mDefaultLanguageForApplications = null;
    Locale mDefaultLocaleForApplications;

    /**
     * Also derives a language-only locale, so "en" gives a Locale with language "en" and no
     * country. Passing null clears both fields.
     */
    public void setDefaultLanguageForApplications(String pDefaultLanguageForApplications) {
        mDefaultLanguageForApplications = pDefaultLanguageForApplications;
        if (pDefaultLanguageForApplications == null) {
            mDefaultLocaleForApplications = null;
        }
        else {
            mDefaultLocaleForApplications = new Locale(pDefaultLanguageForApplications);
        }
    }

    /**
     * Returns the string as it was set, not the language of the derived locale.
     */
    public String getDefaultLanguageForApplications() {
        return mDefaultLanguageForApplications;
    }

    /**
     * The default locale property for applications, built from
     * defaultLanguageForApplications. If not null then any application locale
     * parameter (including the default user locale) will be ignored in favor of it.
     *
     * @return the default Application Locale
     */
    public Locale getDefaultLocaleForApplications() {
        return mDefaultLocaleForApplications;
    }

    /**
     * Returns the locales that the commerce application should be configured to use.
     * If the defaultLanguageForApplications is set, then this returns the locale built from
     * defaultLanguageForApplications if not sets if falls back on the Locales property.
     * @return the locales that the application should use
     * @see #getLocales()
     */
    public Locale[] getPerApplicationLocales() {
        // With no default language this returns the locales array itself, not a copy. Otherwise it
        // returns a new one-element array.
        Locale localeDefault = getDefaultLocaleForApplications();
        if (localeDefault == null) {
            return getLocales();
        }
        else {
            return new Locale[] { localeDefault };
        }
    }

    //-------------------------------------
    // Property: defaultLocale
    //-------------------------------------
    private Locale mDefaultLocale = Locale.getDefault();

    /**
     * Sets the default locale to use.
     *
     * @param pDefaultLocale the locale to use.
     */
    public void setDefaultLocale(Locale pDefaultLocale) {
        mDefaultLocale = pDefaultLocale;
    }

    /**
     * Gets the default locale to use.
     *
     * @return the locale to be used.
     */
    public Locale getDefaultLocale() {
        return mDefaultLocale;
    }

    /**
     * Return the language name for the given locale.
     *
     * @param pLocale the locale for which you wish to know the language name.
     * @return the language name for that locale.
     */
    public String getLanguageNameForLocale(Locale pLocale) {
        if (pLocale != null) {
            return pLocale.getLanguage();
        }
        else {
            return getDefaultLocale().getLanguage();
        }
    }

    /**
     * The same as {@link #getLanguageNameForLocale(java.util.Locale)} except if 
     * defaultLanguageForApplications is not null then it will be retrieved from
     * it.
     * @param pCurrentLocale  The currently selected locale
     * @return the application language name
     */
    public String getApplicationLanguageNameForLocale(Locale pCurrentLocale) {
        // Returns the configured string unchanged rather than the language of the derived locale.
        if (getDefaultLocaleForApplications() == null) {
            return getLanguageNameForLocale(pCurrentLocale);
        }
        return getDefaultLanguageForApplications();
    }

    /**
     * Gets the application locale corresponding to the current locale.
     *
     * @param pCurrentLocale  The currently selected locale
     * @return the application locale
     */
    public Locale getApplicationLocale(Locale pCurrentLocale) {
        // Order of priority: defaultLocaleForApplications, then the given locale, then
        // defaultLocale.
        Locale localeDefault = getDefaultLocaleForApplications();
        if (localeDefault == null) {
            if (pCurrentLocale == null) {
                return getDefaultLocale();
            }
            else {
                return pCurrentLocale;
            }
        }
        return localeDefault;
    }

    /**
     * Return true if a default application (language) will be used for all/most locales. 
     *
     * @return true if the same application language will be used for all/most locales (given by DefaultLanguageForApplications).
     */
    public boolean isAlwaysUseSingleLanguage() {
        return getDefaultLanguageForApplications() != null;
    }

    /**
     * Return true if a single application language is used and the configured
     * locales span more than one language.
     *
     * @return true if one application serves more than one language.
     */
    public boolean isMultipleLanguagesInOneApplication() {
        // Only meaningful when a single language is forced. With fewer than two locales the result
        // is false. For example, en_US and en_GB give false, while en_US and fr_FR give true.
        if (isAlwaysUseSingleLanguage()) {
            Locale[] locales = getLocales();
            if ((locales != null) && (locales.length >= 2)) {
                String langFirst = locales[0].getLanguage();
                for (Locale localeCur : locales) {
                   if (!langFirst.equals(localeCur.getLanguage())){
                       return true;
                   }
                }
            }
        }
        return false;
    }

    /**
     * The check runs after super has started. Once it passes, getPerApplicationLocales cannot
     * return null unless the properties are changed later.
     */
    @Override
    public void doStartService() 
        throws ServiceException {
        super.doStartService();
        if ((getDefaultLanguageForApplications() == null) &&
            (getLocales() == null)) {
            throw new ServiceException("Either locales property or defaultLocaleForApplications property must be set.");
        }
    }
}
