package atg.endeca.configuration;

import java.util.Locale;

/**
 * Provides simple access to and updating of information that the Endeca portlets
 * need when doing component-based routing.
 *
 * <p/>
 * This information must not be stored in static thread local variables or anything of that nature.
 *
 * @param <C> the context in which this adapter will be called
 * @param <R> the routing object
 */
public interface RoutingObjectAdapter<C, R> {
	/**
	 * Class version string.
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/configuration/RoutingObjectAdapter.java#3 $$Change: 1174377 $";
			
    /**
     * Saves a routing object into the current context so it can be retreived later
     * with {@link #getCurrentApplicationRoutingObject(Object)}
     *
     * @param pContext
     * @param pRoutingObject
     */
    void setCurrentApplicationRoutingObject(C pContext, R pRoutingObject);

    /**
     * Returns the current routing object from a context.
     *
     * @param pContext
     *
     * @return  The routing object or null if not available.
     */
    R getCurrentApplicationRoutingObject(C pContext);

    /**
     * Gets the locale associated with a context.
     *
     * @param pContext
     *
     * @return The current locale
     */
    Locale getCurrentLocale(C pContext);
}
