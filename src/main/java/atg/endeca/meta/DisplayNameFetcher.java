package atg.endeca.meta;

import java.util.Locale;

/**
 * A null return means no name was found. This lets MultiDisplayNameFetcher move on to the next
 * fetcher.
 */
public interface DisplayNameFetcher {

        String CLASS_VERSION = "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/meta/DisplayNameFetcher.java#1 $";

        /**
         * Gets an internationlized display name.  Returns null if no name exists.
         *
         * @param pAttributeName the key to use in the name of the lookup
         * @param pLocale the locale of the name to return
         *
         * @return  the display name to show the user
         */
        String getDisplayName(String pAttributeName, Locale pLocale);
}
