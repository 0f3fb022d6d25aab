/*
 * Narrows the static routing strategy so its fixed routing set must hold exactly one object,
 * rejecting any other size when the set is assigned.
 */
package atg.endeca.configuration;

import java.util.Set;

/**
 * A static routing strategy that only accepts a set containing exactly one
 * routing object.
 *
 */
public class SingleApplicationRoutingStrategy<T>
        extends StaticApplicationRoutingStrategy<T> {
	/**
	 * Class version string.
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/configuration/SingleApplicationRoutingStrategy.java#3 $$Change: 1174377 $";
			
    @Override
    public void setRoutingObjectsSet(Set<T> pRoutingObjectsSet) {
        // Null, empty and multi-element sets all fail this check.
        if (pRoutingObjectsSet == null || pRoutingObjectsSet.size() != 1) {
            throw new IllegalArgumentException("pRoutingObjectsSet must contain one object");
        }
        super.setRoutingObjectsSet(pRoutingObjectsSet);
    }

    /**
     * The parent constructor calls setRoutingObjectsSet, which dispatches to the override here, so
     * a wrong-sized set throws during construction.
     */
    public SingleApplicationRoutingStrategy(Set<T> pSingleItemSet, ApplicationConfiguration pAppConfig) {
        super(pSingleItemSet, pAppConfig);
    }

    public SingleApplicationRoutingStrategy() {
        super();
    }
}
