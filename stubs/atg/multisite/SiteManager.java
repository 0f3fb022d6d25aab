// Stand-in for the ATG platform class atg.multisite.SiteManager: it holds the
// active site items set through its bean property, as Nucleus would configure it.
package atg.multisite;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

/**
 * Gives the sites of a multi-site installation.
 */
public class SiteManager {

    private RepositoryItem[] mActiveSites;

    /**
     * @param pActiveSites the site items that are active.
     */
    public void setActiveSites(RepositoryItem[] pActiveSites) {
        mActiveSites = pActiveSites;
    }

    /**
     * @return the site items that are active.
     * @throws RepositoryException if the sites cannot be read.
     */
    public RepositoryItem[] getActiveSites() throws RepositoryException {
        return mActiveSites;
    }
}
