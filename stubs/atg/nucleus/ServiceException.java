// Stand-in for the ATG platform class atg.nucleus.ServiceException.
package atg.nucleus;

/**
 * Thrown when a Nucleus component fails to start.
 */
public class ServiceException extends Exception {

    /**
     * @param pMessage the reason the service failed.
     */
    public ServiceException(String pMessage) {
        super(pMessage);
    }
}
