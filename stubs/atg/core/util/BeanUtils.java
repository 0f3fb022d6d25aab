// Stand-in for the ATG platform class atg.core.util.BeanUtils: only the member
// that this project calls.
package atg.core.util;

/**
 * Bean utilities.
 */
public class BeanUtils {

    /**
     * @param pOne an object, or null.
     * @param pTwo an object, or null.
     * @return true if both are null or they are equal.
     */
    public static boolean nullSafeEquals(Object pOne, Object pTwo) {
        return (pOne == null) ? (pTwo == null) : pOne.equals(pTwo);
    }
}
