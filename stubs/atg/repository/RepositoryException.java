// Stand-in for the ATG platform class atg.repository.RepositoryException.
package atg.repository;

/**
 * Thrown when a repository fails.
 */
public class RepositoryException extends Exception {
}
