// Stand-in for the ATG platform class atg.nucleus.logging.LoggingFormatter:
// only the member that this project calls.
package atg.nucleus.logging;

import atg.nucleus.GenericService;

/**
 * Logs on behalf of an application logger.
 */
public class LoggingFormatter {

    private GenericService mApplicationLogger;

    /**
     * Sets the component whose logging this object uses.
     *
     * @param pApplicationLogger the component that logs.
     */
    public void setApplicationLogger(GenericService pApplicationLogger) {
        mApplicationLogger = pApplicationLogger;
    }
}
