package atg.endeca.meta;

import atg.nucleus.GenericService;

import java.util.Locale;

/*
 * An aggregating DisplayNameFetcher that tries each registered DisplayNameFetcher
 * (set with #setDisplayNameFetchers) and uses the first result it gets.
 */
public class MultiDisplayNameFetcher
    extends GenericService
    implements DisplayNameFetcher {

    public static final String CLASS_VERSION = "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/meta/MultiDisplayNameFetcher.java#1 $";

    //-------------------------------------
    // Property: displayNameFetchers
    //-------------------------------------
    private DisplayNameFetcher[] mDisplayNameFetchers;

    /**
     * Sets the collection of display name fetchers to consider. The ones that occur earlier in
     * the array will be checked first.
     *
     * @param pDisplayNameFetchers the display name fetchers to use.
     */
    public void setDisplayNameFetchers(DisplayNameFetcher[] pDisplayNameFetchers) {
        mDisplayNameFetchers = pDisplayNameFetchers;
    }

    /**
     * Gets the collection of display name fetchers to consider.
     *
     * @return the display name fetchers the display name fetchers to consider.
     */
    public DisplayNameFetcher[] getDisplayNameFetchers() {
        return mDisplayNameFetchers;
    }

    //----------------------------------------
    // DisplayNameFetcher methods
    //----------------------------------------

    /**
     * Aggregates the results of all the DisplayNameFetcher objects in displayNameFetchers.
     * Each DisplayNameFetcher will be asked in the order it occurs in the array for the value
     * until a value (other than null) is returned, at which point the iteration stops.
     */
    @Override
    public String getDisplayName(String pAttributeName, Locale pLocale) {
        String strDisplayName = null;
        DisplayNameFetcher[] fetchers = getDisplayNameFetchers();
        // If the fetcher array is null, no fetcher is consulted and the result is null.
        if (fetchers != null) {
            int idx = 0;
            // Array order is the priority order, and the first non-null answer wins. An empty
            // string counts as an answer.
            for (DisplayNameFetcher fetcher : fetchers) {
                strDisplayName = fetcher.getDisplayName(pAttributeName, pLocale);
                // idx is the fetcher's position in the array, logged to show which fetcher
                // answered.
                vlogDebug("Got {0} from fetcher #{1}, instance of {2.class}", strDisplayName, idx, fetcher);
                // Later fetchers are never called once one of them answers.
                if (strDisplayName != null) break;
                ++idx;
            }
        }
        // The result is null when the array is empty or every fetcher returned null.
        return strDisplayName;
    }
}
