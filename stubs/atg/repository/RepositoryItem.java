// Stand-in for the ATG platform interface atg.repository.RepositoryItem: only
// the member that this project calls.
package atg.repository;

/**
 * An item of a repository.
 */
public interface RepositoryItem {

    /**
     * @return the item's ID in its repository.
     */
    String getRepositoryId();
}
