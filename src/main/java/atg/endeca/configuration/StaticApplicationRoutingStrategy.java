package atg.endeca.configuration;

import java.util.Locale;
import java.util.Set;

/**
 * A simple strategy that just returns the same set of applications each time,
 * without taking other context (like the credentials, locale, or the request)
 * into consideration.
 *
 */
public class StaticApplicationRoutingStrategy<T>
    extends AbstractApplicationRoutingStrategy<T> {
	/**
	 * Class version string.
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/configuration/StaticApplicationRoutingStrategy.java#3 $$Change: 1174377 $";
			
    //-------------------------------------
    // Property: RoutingObjectsSet
    //-------------------------------------
    private Set<T> mRoutingObjectsSet;

    /**
     * <p>
     * Sets the static set of routing objects to use.
     * A subclass is responsible for deciding what
     * thing these are and how they should be used in a {@link atg.endeca.configuration.RoutingObjectAdapter}.
     * If, for example, this program is routing based on multi-site, then these items may be Strings representing
     * site IDs.
     *
     * @param pRoutingObjectsSet    The set of routing objects this implementation will always return
     */
    public void setRoutingObjectsSet(Set<T> pRoutingObjectsSet) {
        // The set is stored as given and can be null. The same instance is returned by every later
        // lookup.
        mRoutingObjectsSet = pRoutingObjectsSet;
    }

    /**
     * Returns the set of routing objects this implementation will return when
     * asked for the set of applications to make available.
     *
     * @return the set of routing objects this implementation will return when
     * asked for the set of applications to make available.
     */
    public Set<T> getRoutingObjectsSet() {
        return mRoutingObjectsSet;
    }

    //----------------------------------
    // AbstractApplicationRoutingStrategy methods
    //----------------------------------

    /**
     * Constant return value of the {@link #getRoutingObjectsSet()}
     * property.
     *
     * @param pLocale -- ignored in this implemenation
     * @return the set of strings representing the application IDs.
     */
    @Override
    public Set<T> getApplicationRoutingSet(Locale pLocale) {
        // Returns the stored set itself on every call, so changes made through it show up in later
        // calls. It is null until a set has been assigned.
        return getRoutingObjectsSet();
    }

     /**
      * Initializes the routingObjectsSet and parent'class Application Configuration through
      * the constructor.
      *
      * @param pRoutingObjectsSet    The fixed set of routing objects this instance should expect
      * @param pAppConfig    The ApplicationConfiguration instance
      */
    public StaticApplicationRoutingStrategy(Set<T> pRoutingObjectsSet, ApplicationConfiguration pAppConfig) {
        // The call is dispatched to any overriding setter, so subclass validation runs before the
        // application configuration is set. SingleApplicationRoutingStrategy rejects sets that do
        // not hold exactly one item here.
        setRoutingObjectsSet(pRoutingObjectsSet);
        setApplicationConfiguration(pAppConfig);
    }

    /**
     * Construct an instance using the setters
     */
    public StaticApplicationRoutingStrategy() {
        // Leaves the routing set null until setRoutingObjectsSet is called.
        super();
    }
}
