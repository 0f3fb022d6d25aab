package atg.endeca.configuration;

import java.util.Locale;
import java.util.Set;

/**
 * Routing strategies allow the definition of the routing object (such as site IDs) and object-to-name
 * mapping to be configured.
 *
 */
public interface ApplicationRoutingStrategy<T> {

    /** Class version string */
    public static String CLASS_VERSION =
            "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/configuration/ApplicationRoutingStrategy.java#4 $$Change: 1179550 $";

    /**
     * Sets the application configuration this routing strategy belongs to.
     * @param pApplicationConfiguration the application configuration that uses this
     * routing strategy.
     */
    public void setApplicationConfiguration(ApplicationConfiguration<T> pApplicationConfiguration);

    /**
     * Converts a routing object and locale to a unique assembler application key.
     * @param pLocale the locale for the application to determine.
     * @param pRoutingObject the routing object for the application to determine.
     * @param pAlsoRoutingByLanguage a boolean value that is true if
     * this configuration uses multiple applications, one per
     * language.
     * @return the unique assembler application key for the given locale and routing object.
     */
    public String getApplicationKey(Locale pLocale, T pRoutingObject, boolean pAlsoRoutingByLanguage);

    
    /**
     * Converts a routing object and locale to an application name.
     * @param pLocale the locale for the application to determine.
     * @param pRoutingObject the routing object for the application to determine.  This may be <code>null</code>.
     * @param pAlsoRoutingByLanguage a boolean value that is <code>true</code> if
     * this configuration uses multiple applications, one per
     * language.
     * @return the application name corresponding to the given locale and routing object.
     */
    public String getApplicationName(Locale pLocale, T pRoutingObject, boolean pAlsoRoutingByLanguage);

    /**
     * @param pLocale the locale for which to determine the application routing set.
     * @return the set containing all the routing objects defined by this configuration for this strategy.
     * This returns whatever is used by {@link #getApplicationKey(Locale, Object, boolean)} to route by.
     * <p>
     * This is used by {@link ApplicationConfiguration#getRoutingDeterminants()}.
     */
    public Set<T> getApplicationRoutingSet(Locale pLocale);

} // end of interface ApplicationRoutingStrategy
