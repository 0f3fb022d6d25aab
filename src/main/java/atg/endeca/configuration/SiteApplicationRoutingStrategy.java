package atg.endeca.configuration;

import atg.multisite.SiteManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.validation.constraints.NotNull;

/**
 * This is able to return site IDs as routing objects. It does depend on something returning RepositoryItems,
 * which the SiteManager can do.
 *
 */
public class SiteApplicationRoutingStrategy
        extends AbstractApplicationRoutingStrategy<String> {
	/**
	 * Class version string.
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/configuration/SiteApplicationRoutingStrategy.java#3 $$Change: 1174377 $";
			
    private SiteManager mSiteManager;
    /** 
     * <p/>
     * Sets the site manager used to generate the set of routing objects.
     *
     * @param pSiteManager  the SiteManager to use
     */
    public void setSiteManager(SiteManager pSiteManager) {
        mSiteManager = pSiteManager;
    }

    /**
     * Returns the sites manager used to generate the set of routing objects.
     *
     * @return  SiteManager this instance will use
     */
    @NotNull
    public SiteManager getSiteManager() {
        return mSiteManager;
    }


    private boolean mFilterByLocale;

    /**
     * Sets the flag that indicates whether the set of available routing objects should
     * be restricted to the sites that support the supplied locale. If this value is set
     * to false then all active sites are returned.
     *
     * @param pFilterByLocale   the new value to set
     */
    public void setFilterByLocale(boolean pFilterByLocale) {
        mFilterByLocale = pFilterByLocale;
    }

    /**
     * Tells whether the set of routing objects should be filtered by the supplied locale.
     * @return  true if the locale is used as a filter criteria
     */
    public boolean isFilterByLocale() {
        return mFilterByLocale;
    }

    /**
     * Retrieves a collection of RepositoryItems. Delegates this
     * to the {@link atg.multisite.SiteManager}.
     *
     * @return  The sites
     * @throws atg.repository.RepositoryException
     */
    protected RepositoryItem[] getSites()
           throws RepositoryException {

        // Only active sites are considered. The list of sites comes from the SiteManager on every
        // call.
        return getSiteManager().getActiveSites();
    }

    //----------------------------------
    // AbstractApplicationRoutingStrategy methods
    //----------------------------------

    /**
     * {@inheritDoc}
     */
    @Override
    public Set<String> getApplicationRoutingSet(Locale pLocale) {
        // A new set is built on every call, so callers get their own instance.
        Set<String> setResult = new HashSet<String>();

        try {
            RepositoryItem[] sites = getSites();
            for (RepositoryItem itemSite : sites) {
                // With filterByLocale off, every active site is included and pLocale is not
                // consulted. With it on, doesSiteSupportLocale decides for each site.
                if (!isFilterByLocale() || doesSiteSupportLocale(itemSite, pLocale)) {
                    // The set drops duplicate repository IDs.
                    setResult.add(itemSite.getRepositoryId());
                }
            }
            return setResult;
        }
        catch (RepositoryException e) {
            // The checked exception is wrapped so that this override does not declare it.
            throw new RuntimeException(e);
        }
    }

    /**
     * Tells if a site supports a given locale. This implementation
     * simply always returns true.
     *
     * @param pSite
     * @param pLocale
     *
     * @return  true if the site supports the locale
     */
    protected boolean doesSiteSupportLocale(RepositoryItem pSite, Locale pLocale) {
        // This is an extension point for subclasses. With this default, turning on filterByLocale
        // gives the same result as leaving it off.
        return true;
    }
}
