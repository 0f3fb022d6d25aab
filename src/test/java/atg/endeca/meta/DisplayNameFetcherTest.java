/*
 * Checks the display-name fetchers. The resource-bundle fetcher looks up the prefixed attribute
 * name in a bundle for the locale. The multi fetcher asks its fetchers in order and returns the
 * first non-null answer.
 */
package atg.endeca.meta;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Locale;

import org.junit.jupiter.api.Test;

/**
 * Display names from resource bundles, alone and aggregated.
 */
class DisplayNameFetcherTest {

    @Test
    void resourceBundleFetcher() {
        ResourceBundleDisplayNameFetcher fetcher = new ResourceBundleDisplayNameFetcher();
        fetcher.setResourceBundleName("DisplayNames");
        fetcher.setResourcePrefix("attr.");
        assertEquals("Farbe", fetcher.getDisplayName("color", Locale.GERMANY));
        assertEquals("Size", fetcher.getDisplayName("size", Locale.GERMANY));
        // A key that is missing from the bundle gives null by default.
        assertNull(fetcher.getDisplayName("weight", Locale.GERMANY));
        fetcher.setReturnResourceIdentifierOnMiss(true);
        // With the flag set, a miss returns the prefixed key, attr.weight, instead of null.
        assertEquals("attr.weight", fetcher.getDisplayName("weight", Locale.GERMANY));
    }

    @Test
    void multiFetcherTakesFirstAnswer() {
        MultiDisplayNameFetcher fetcher = new MultiDisplayNameFetcher();
        DisplayNameFetcher none = (pAttributeName, pLocale) -> null;
        // The first fetcher returns null, so the lookup moves on; the answer comes from the second
        // fetcher, not the third, so order decides.
        fetcher.setDisplayNameFetchers(new DisplayNameFetcher[] {
            none, (pAttributeName, pLocale) -> "first", (pAttributeName, pLocale) -> "second" });
        assertEquals("first", fetcher.getDisplayName("color", Locale.US));
        fetcher.setDisplayNameFetchers(new DisplayNameFetcher[] { none });
        // When every fetcher returns null, the multi fetcher returns null too.
        assertNull(fetcher.getDisplayName("color", Locale.US));
    }
}
