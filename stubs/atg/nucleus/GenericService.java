// Stand-in for the ATG platform class atg.nucleus.GenericService, the base of
// Nucleus components: only the members that this project calls.
package atg.nucleus;

import java.text.MessageFormat;

/**
 * Base class of Nucleus components: logging and the start hook.
 */
public class GenericService {

    /**
     * Logs a warning, formatted with {@link MessageFormat}, to System.err.
     *
     * @param pMessage the message pattern.
     * @param pArgs the arguments of the pattern.
     */
    public void vlogWarning(String pMessage, Object... pArgs) {
        System.err.println("**** Warning\t" + MessageFormat.format(pMessage, pArgs));
    }

    /**
     * Logs an error, formatted with {@link MessageFormat}, to System.err.
     *
     * @param pMessage the message pattern.
     * @param pArgs the arguments of the pattern.
     */
    public void vlogError(String pMessage, Object... pArgs) {
        System.err.println("**** Error\t" + MessageFormat.format(pMessage, pArgs));
    }

    /**
     * Debug logging is off, as it is by default in Nucleus: prints nothing and
     * does not format the pattern.
     *
     * @param pMessage the message pattern.
     * @param pArgs the arguments of the pattern.
     */
    public void vlogDebug(String pMessage, Object... pArgs) {
    }

    /**
     * Called when the component is started. Does nothing here.
     *
     * @throws ServiceException if the component cannot start.
     */
    public void doStartService() throws ServiceException {
    }
}
