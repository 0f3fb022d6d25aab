package atg.endeca.mapping;

import java.util.List;
import java.util.Map;

/**
 * Builds RepositorySourcedEntity instances from a map of property name to value list, together
 * with the object the data came from.
 */
public interface RepositorySourcedEntityFactory {
	
	/**
	 * Class version string.
	 */
	public static String CLASS_VERSION = "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/mapping/RepositorySourcedEntityFactory.java#3 $$Change: 1174377 $";
			
	/**
	 * A plugin for wrapping an existing entity as a given subclass. Ask canCreateSubclassWrapper
	 * for that subclass before calling createSubclassWrapper.
	 */
	public interface SubclassWrapperFactory {
        /**
         * Indicates that some wrapper factory can create a sub class wrapper for the given sub class
         * around the given entity by calling {@link #createSubclassWrapper(RepositorySourcedEntity, Class)}
         *
         * @param pSubclass
         *
         * @return true if a subclass wrapper can be created
         */
        public boolean canCreateSubclassWrapper(Class pSubclass);

        /**
         * Creates a subclass wrapper around a super class entity.
         *
         * @param pEntity
         * @param pSubclass
         *
         * @return  the wrapper
         */
        public RepositorySourcedEntity createSubclassWrapper(RepositorySourcedEntity pEntity, Class pSubclass);
    }

    /**
     * Creates a new repository sourced entity with the given values and the source object that the data came from.
     *
     * @param pValues the values
     * @param pSourceObject the source object
     * @return the new repository sourced entity
     */
    RepositorySourcedEntity createRepositorySourcedEntity(Map<String, List<Object>> pValues, Object pSourceObject);

    /**
     * Creates a new wrapper for the given sub class for the values and object passed in.
     *
     * @param pValues the values
     * @param pSourceObject the source object
     * @param pSubclass
     *
     * @return the sub class wrapper
     */
    RepositorySourcedEntity createRepositorySourcedEntityWrapperSubclass(Map<String, List<Object>> pValues, Object pSourceObject, Class pSubclass);
}
