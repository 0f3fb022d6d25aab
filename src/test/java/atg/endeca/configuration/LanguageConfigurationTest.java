/*
 * Checks how LanguageConfiguration gives locales to applications. With a list of locales, each
 * locale gets its own application. Setting a default language for applications puts every locale
 * into one application in that language. Starting the service fails when neither is set.
 */
package atg.endeca.configuration;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import atg.nucleus.ServiceException;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * The locales that LanguageConfiguration gives the applications.
 */
class LanguageConfigurationTest {

    @Test
    void localesPerApplication() throws Exception {
        LanguageConfiguration config = new LanguageConfiguration();
        config.setLocales(new Locale[] { Locale.US, Locale.FRANCE });
        config.setDefaultLocale(Locale.GERMANY);
        config.doStartService();
        assertArrayEquals(new Locale[] { Locale.US, Locale.FRANCE }, config.getPerApplicationLocales());
        // A null locale falls back to the default locale, GERMANY, even though GERMANY is not in
        // the list.
        assertEquals(Locale.GERMANY, config.getApplicationLocale(null));
        assertEquals(Locale.FRANCE, config.getApplicationLocale(Locale.FRANCE));
        assertFalse(config.isMultipleLanguagesInOneApplication());

        // Setting the language after start takes effect at once: FRANCE now maps to ENGLISH, and
        // one application serves every language.
        config.setDefaultLanguageForApplications("en");
        assertArrayEquals(new Locale[] { Locale.ENGLISH }, config.getPerApplicationLocales());
        assertEquals(Locale.ENGLISH, config.getApplicationLocale(Locale.FRANCE));
        assertTrue(config.isMultipleLanguagesInOneApplication());
    }

    @Test
    void startNeedsLocalesOrDefaultLanguage() throws Exception {
        LanguageConfiguration config = new LanguageConfiguration();
        // Neither locales nor a default language is set, so start is expected to throw
        // ServiceException.
        assertThrows(ServiceException.class, config::doStartService);
        config.setDefaultLanguageForApplications("en");
        config.doStartService();
    }
}
