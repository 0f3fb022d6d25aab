// Stand-in for the ATG platform class atg.security.opss.csf.CredentialStoreManager:
// ApplicationConfiguration only holds it as a property.
package atg.security.opss.csf;

/**
 * Manages the credential store.
 */
public class CredentialStoreManager {
}
