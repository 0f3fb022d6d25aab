package atg.endeca.mapping;

import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Map;

/**
 * An entity built from repository data, holding a list of values for each property name.
 */
public interface RepositorySourcedEntity {
	
	/**	 
	 * Class version string
	 */
	String CLASS_VERSION = "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/mapping/RepositorySourcedEntity.java#3 $$Change: 1174377 $";

    /**
     * Returns the mapping from property name to a list of values for that property.
     *
     * @return the properties map
     */
    Map<String, List<Object>> getValues();

    /**
     * Maps each property name to one object, where getValues maps each name to a list.
     */
    Map<String, Object> getValue();

    /**
     * Unlike the value maps above, these accessors can throw RepositoryException, so callers must
     * handle it.
     */
    Map<String, RepositoryItem> getPropertyNameToRepositoryItem() throws RepositoryException;

    Map<String, List<RepositoryItem>> getPropertyNameToRepositoryItems() throws RepositoryException;

    RepositoryItem getRepositoryItem() throws RepositoryException;

    RepositoryItem getTopLevelRepositoryItem() throws RepositoryException;

    /**
     * Returns the name / values pairs contained in this repository item. Only includes the immediate
     * properties contained directly within the item, not recursively within any sub objects.
     *
     * @return the name / value pairs.
     */
    Map<String, Object> getRepositoryNamedValues();

    /**
     * Return the original source object that this was created from
     *
     * @return the source object this was created from
     */
    Object getSourceObject();
}
