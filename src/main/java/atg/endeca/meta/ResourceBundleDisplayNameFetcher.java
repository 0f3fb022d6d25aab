package atg.endeca.meta;

import atg.core.util.ResourceUtils;
import atg.nucleus.GenericService;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.validation.constraints.NotNull;

/**
 * Looks up display names in a named resource bundle, optionally prefixing the attribute name to
 * form the key.
 */
public class ResourceBundleDisplayNameFetcher
    extends GenericService
    implements DisplayNameFetcher {

    public static final String CLASS_VERSION = "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/meta/ResourceBundleDisplayNameFetcher.java#1 $";

    //-------------------------------------
    // Property: resourceBundle
    //-------------------------------------
    private ResourceBundle mResourceBundle;

    /**
     * Gets the resource bundle of display names to fetch from, loaded for the default
     * locale when the resource bundle name is set.
     *
     * @return the resource bundle to use.
     */
    public ResourceBundle getResourceBundle() {
        return mResourceBundle;
    }

    //-------------------------------------
    // Property: resourceBundleName
    //-------------------------------------
    private String mResourceBundleName;

    /**
     * <p>
     * The name of the resource bundle this instance will use to get the display names of properties in.
     * The class path must contain the mapping. Note that since this is usually on the root of the classpath,
     * a leading "/" is not necessary.
     * </p>
     *
     * @param pResourceBundleName the name of the bundle to use.
     */
    public void setResourceBundleName(String pResourceBundleName) {
        mResourceBundleName = pResourceBundleName;
        // The bundle is loaded eagerly for the default locale. It is only used when getDisplayName
        // receives a null locale.
        mResourceBundle = ResourceUtils.getBundle(pResourceBundleName);
    }

    /**
     * The name of the resource bundle this instance will use to get the display names of properties in.
     * The classpath must contain the mapping.
     *
     * @return the name of the resource bundle
     */
    @NotNull
    public String getResourceBundleName() {
        return mResourceBundleName;
    }

    private String mResourcePrefix;

    /**
     * Prefix to use to qualify attribute names in the resource bundle. Depending on the bundle,
     * this may need to be dot-separated (e.g. "prop.features) or prefixed with "/" and dot-separated,
     * etc.
     *
     * @param pResourcePrefix the resource prefix to use.
     */
    public void setResourcePrefix(String pResourcePrefix) {
        mResourcePrefix = pResourcePrefix;
    }

    /**
     * Prefix to use to qualify attribute names in the resource bundle. Depending on the bundle,
     * this may need to be dot-separated (e.g. "prop.features) or prefixed with "/" and dot-separated,
     * etc. If null, no prefixing is done.
     *
     * @return the resource prefix to use.
     */
    public String getResourcePrefix() {
        return mResourcePrefix;
    }

    /**
     * Defaults to false, so missing keys give null unless this is configured.
     */
    private boolean mReturnResourceIdentifierOnMiss;

    /**
     * Sets a flag that if no resource is there, return the attribute name
     * as given. Otherwise, return null.
     *
     * @param pReturnResoruceIdentifierOnMiss new value to set
     */
    public void setReturnResourceIdentifierOnMiss(boolean pReturnResoruceIdentifierOnMiss) {
        mReturnResourceIdentifierOnMiss = pReturnResoruceIdentifierOnMiss;
    }

    /**
     * Returns a flag that if no resource is there, return the attribute name
     * as given.
     *
     * @return the return value.
     */
    public boolean isReturnResourceIdentifierOnMiss() {
        return mReturnResourceIdentifierOnMiss;
    }

    //----------------------------------------
    // DisplayNameFetcher methods
    //----------------------------------------

    /**
     * Constructs the resource bundle name to use by prefixing the attribute name with the prefix.
     * If there is no resource with that name in the resource bundle, null is returned
     * unless returnResourceIdentifierOnMiss is set.
     *
     * @param pAttributeName the key to use in the lookup
     * @param pLocale the locale of the name to return
     *
     * @return the display name for that attribute.
     */
    @Override
    public String getDisplayName(String pAttributeName, Locale pLocale) {
        String strPrefix = getResourcePrefix();
        String strResourceKey = pAttributeName;
        String strBundleName = getResourceBundleName();
        if (strPrefix != null) {
            // The prefix is joined with no separator. For example, prefix "prop." and attribute
            // "features" give the key "prop.features".
            strResourceKey = strPrefix + strResourceKey;
        }
        // When a locale is given, the bundle for that locale is fetched on every call. The stored
        // default bundle is bypassed.
        ResourceBundle bundle = (pLocale == null) ? getResourceBundle() :
                                ResourceUtils.getBundle(strBundleName, pLocale);
        // When the flag is set, missing keys are not filtered out here. The result for a miss is
        // whatever getMsgResource yields for the prefixed key.
        if (!isReturnResourceIdentifierOnMiss() && 
                    !bundle.containsKey(strResourceKey)) {
            // Returning null lets an enclosing MultiDisplayNameFetcher try its next fetcher.
            return null;
        }
        return ResourceUtils.getMsgResource(strResourceKey,
                                            strBundleName,
                                            bundle);
    }
}
