// Stand-in for the ATG platform class atg.core.util.ResourceUtils: only the
// members that this project calls, handing on to java.util.ResourceBundle.
package atg.core.util;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Resource bundle utilities.
 */
public class ResourceUtils {

    /**
     * @param pBundleName the bundle's name.
     * @return the bundle for the default locale.
     */
    public static ResourceBundle getBundle(String pBundleName) {
        return ResourceBundle.getBundle(pBundleName);
    }

    /**
     * @param pBundleName the bundle's name.
     * @param pLocale the locale of the bundle.
     * @return the bundle for the locale.
     */
    public static ResourceBundle getBundle(String pBundleName, Locale pLocale) {
        return ResourceBundle.getBundle(pBundleName, pLocale);
    }

    /**
     * @param pKey the resource key.
     * @param pBundleName the bundle's name.
     * @param pBundle the bundle to look in.
     * @return the bundle's string for the key, or the key itself where the bundle has none.
     */
    public static String getMsgResource(String pKey, String pBundleName, ResourceBundle pBundle) {
        return pBundle.containsKey(pKey) ? pBundle.getString(pKey) : pKey;
    }
}
