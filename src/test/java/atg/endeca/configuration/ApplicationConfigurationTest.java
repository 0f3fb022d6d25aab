/*
 * Checks ApplicationConfiguration through its bean properties, the way Nucleus would set them.
 * Most tests build a configuration with locales and the base name "ATG", sometimes with a routing
 * strategy or a key-to-name map, then assert the application keys, names and default application
 * it reports. Several tests change properties after doStartService and expect the getters to show
 * the new values at once. The last test covers the Workbench URL built from host, port and SSL,
 * and the parsing of MDEX host-and-port strings.
 */
package atg.endeca.configuration;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import atg.endeca.assembler.configuration.HostAndPort;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Keys, names, the default application and the connection settings of ApplicationConfiguration.
 */
class ApplicationConfigurationTest {

    /**
     * Starts a configuration with no routing strategy, so the tests below expect the keys to be
     * plain language codes in locale order, such as "en" for Locale.US.
     */
    private static ApplicationConfiguration<String> startedConfiguration(Locale... pLocales) throws Exception {
        ApplicationConfiguration<String> config = new ApplicationConfiguration<String>();
        config.setLocales(pLocales);
        config.setBaseApplicationName("ATG");
        config.doStartService();
        return config;
    }

    @Test
    void testDriverPrintsKeysAndNames() {
        // Keeps the real System.out so the finally block can put it back even if main throws;
        // otherwise later tests would print into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The true flag flushes on each println, so all of main's output is in the buffer before
        // toString reads it.
        System.setOut(new PrintStream(bytes, true));
        try {
            ApplicationConfiguration.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // Two blocks are expected: three locale keys whose names are the base name plus the key,
        // then a single "default" key named ATGfr. The trailing empty string makes the joined text
        // end with a line separator, matching the last println.
        assertEquals(String.join(System.lineSeparator(), "-----", "Keys: [en, fr, de]",
                "Names: [ATGen, ATGfr, ATGde]", "-----", "Keys: [default]", "Names: [ATGfr]", ""),
                bytes.toString());
    }

    @Test
    void namesComeFromTheKeyMapOrTheFormat() throws Exception {
        ApplicationConfiguration<String> config = startedConfiguration(Locale.US, Locale.FRANCE);
        // The map overrides only "fr"; "en" has no entry, so its name is still built from the base
        // name and the key, giving ATGen.
        config.setKeyToApplicationName(Map.of("fr", "French"));
        assertArrayEquals(new String[] { "en", "fr" }, config.getApplicationKeys());
        assertArrayEquals(new String[] { "ATGen", "French" }, config.getApplicationNames());

        SingleApplicationRoutingStrategy<String> strategy = new SingleApplicationRoutingStrategy<String>();
        strategy.setRoutingObjectsSet(Set.of("store"));
        // Going by the expected names, the pattern's arguments are base name, routing object and
        // language, so ATG, store and en give ATG-store-en.
        strategy.setApplicationNameFormatString("{0}-{1}-{2}");
        config.setApplicationRoutingStrategy(strategy);
        // With the map cleared, both names come from the format; each key joins the routing object
        // and the language with an underscore.
        config.setKeyToApplicationName(null);
        assertArrayEquals(new String[] { "store_en", "store_fr" }, config.getApplicationKeys());
        assertArrayEquals(new String[] { "ATG-store-en", "ATG-store-fr" }, config.getApplicationNames());
    }

    @Test
    void contextObjectGivesLocaleAndRoutingObject() throws Exception {
        ApplicationConfiguration<String> config = startedConfiguration(Locale.US, Locale.GERMANY);
        // The static strategy routes only to "store", so that routing object appears in every key.
        config.setApplicationRoutingStrategy(new StaticApplicationRoutingStrategy<String>(Set.of("store"), config));
        // the context is { site ID, language tag }
        RoutingObjectAdapter<String[], String> adapter = new RoutingObjectAdapter<String[], String>() {
            public void setCurrentApplicationRoutingObject(String[] pContext, String pRoutingObject) {
                pContext[0] = pRoutingObject;
            }
            public String getCurrentApplicationRoutingObject(String[] pContext) {
                return pContext[0];
            }
            public Locale getCurrentLocale(String[] pContext) {
                return Locale.forLanguageTag(pContext[1]);
            }
        };
        // "de-DE" becomes Locale.GERMANY, so the key is store_de; with no format set, the name
        // runs base name, routing object and language together: ATGstorede.
        String[] context = { "store", "de-DE" };
        assertEquals("store_de", config.getApplicationKey(adapter, context));
        assertEquals("ATGstorede", config.getApplicationName(adapter, context));
    }

    @Test
    void defaultApplication() throws Exception {
        ApplicationConfiguration<String> config = startedConfiguration(Locale.US, Locale.GERMANY);
        // No default key is set here, and the test expects "en", the key for Locale.US.
        assertEquals("en", config.getDefaultApplicationKey());
        assertEquals("ATGen", config.getDefaultApplicationName());
        config.setDefaultApplicationKey("de");
        assertEquals("ATGde", config.getDefaultApplicationName());
        // A default key that matches no application gives a null name, not an exception.
        config.setDefaultApplicationKey("xx");
        assertNull(config.getDefaultApplicationName());
    }

    @Test
    void connectionSettings() {
        // This configuration is never started; the connection getters are expected to work without
        // doStartService.
        ApplicationConfiguration<String> config = new ApplicationConfiguration<String>();
        config.setWorkbenchHostName("workbench");
        config.setWorkbenchPort(8080);
        config.setWorkbenchUserManagementURL("/ifcr/users");
        // The URL joins the scheme, host, port and path: http, workbench, 8080 and /ifcr/users.
        assertEquals("http://workbench:8080/ifcr/users", config.getWorkbenchUserManagementURL());
        ApplicationConfiguration<String> configSsl = new ApplicationConfiguration<String>();
        configSsl.setUseSsl(true);
        // With only SSL set, the scheme becomes https and the host and port fall back to localhost
        // and 8006.
        assertEquals("https://localhost:8006", configSsl.getWorkbenchURL());

        // Spaces around the host and the port are trimmed when the value is parsed, and the getter
        // then returns the normalized "mdex:15000".
        config.setApplicationKeyToMdexHostAndPort(Map.of("en", " mdex : 15000"));
        assertEquals(Map.of("en", new HostAndPort("mdex", 15000)), config.getParsedApplicationKeyToMdexHostAndPort());
        assertEquals(Map.of("en", "mdex:15000"), config.getApplicationKeyToMdexHostAndPort());
        // A value with no colon and port is rejected as soon as it is set.
        assertThrows(IllegalArgumentException.class,
                () -> config.setApplicationKeyToMdexHostAndPort(Map.of("en", "mdex")));
    }
}
