package atg.endeca.configuration;

import atg.endeca.assembler.configuration.HostAndPort;
import atg.security.opss.csf.CredentialStoreManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Configuration of the Assembler applications: their names and keys, the routing
 * strategy, and the Workbench and MDEX connection settings.
 */
public class ApplicationConfiguration<T> extends LanguageConfiguration {

    /** Class version string */
    public static String CLASS_VERSION =
            "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/configuration/ApplicationConfiguration.java#5 $$Change: 1182522 $";

    // 
    // ------------------------------------------------------------------------
    // Property: BaseApplicationName
    // ------------------------------------------------------------------------
    //
    private String mBaseApplicationName;

    /**
     * Sets BaseApplicationName of this configuration.
     *
     * @param pBaseApplicationName BaseApplicationName.
     */
    public void setBaseApplicationName(String pBaseApplicationName) {
        mBaseApplicationName = pBaseApplicationName;
    } // end of method setBaseApplicationName(String)

    /**
     * Returns BaseApplicationName of this configuration.
     *
     * @return the base name of the Assembler applications represented by this configuration.
     */
    public String getBaseApplicationName() {
        return mBaseApplicationName;
    } // end of method getBaseApplicationName()

    
    // 
    // ------------------------------------------------------------------------
    // Property: KeyToApplicationName
    // ------------------------------------------------------------------------
    //
    private Map<String, String> mKeyToApplicationName;

    /**
     * Sets the map to use to convert application keys to names.
     * @param pKeyToApplicationName the map between application key and name; this may be a partial map.
     */
    public void setKeyToApplicationName(Map<String, String> pKeyToApplicationName) {
        mKeyToApplicationName = pKeyToApplicationName;
    } // end of method setKeyToApplicationName(Map<String, String>)

    /**
     * Returns the map to use to convert application keys to names.
     * @return the map between application key and name; this may be a partial map and
     * might return the value <code>null</code>
     * in which case the default behavior of generating the name from an application key
     * will be used.
     */
    public Map<String, String> getKeyToApplicationName() {
        return mKeyToApplicationName;
    } // end of method getKeyToApplicationName()

    
    //
    // ------------------------------------------------------------------------
    // Property: ApplicationRoutingStrategy
    // ------------------------------------------------------------------------
    //
    private ApplicationRoutingStrategy mApplicationRoutingStrategy = new SingleApplicationRoutingStrategy<>(new HashSet(Arrays.asList(new String[] { "" })), this);

    /**
     * Sets the application routing strategy for this configuration.
     * @param pApplicationRoutingStrategy the application routing strategy for this configuration.
     * This configuration is set on the strategy.
     */
    public void setApplicationRoutingStrategy(ApplicationRoutingStrategy pApplicationRoutingStrategy) {
        mApplicationRoutingStrategy = pApplicationRoutingStrategy;
        if (pApplicationRoutingStrategy != null) {
            pApplicationRoutingStrategy.setApplicationConfiguration(this);
        }
    } // end of method setApplicationRoutingStrategy(ApplicationRoutingStrategy)

    /**
     * Returns the application routing strategy for this configuration.
     * @return the application routing strategy for this configuration.
     */
    public ApplicationRoutingStrategy getApplicationRoutingStrategy() {
        return mApplicationRoutingStrategy;
    } // end of method getApplicationRoutingStrategy()

    //
    // ------------------------------------------------------------------------
    // Property: DefaultApplicationKey
    // ------------------------------------------------------------------------
    //
    private String mDefaultApplicationKey;

    /**
     * Sets the default application key.
     * @param pDefaultApplicationKey the default application key.  This is used for applications
     * that are not routed by a key.
     */
    public void setDefaultApplicationKey(String pDefaultApplicationKey) {
        mDefaultApplicationKey = pDefaultApplicationKey;
    } // end of method setDefaultApplicationKey(String)

    /**
     * Returns the default application key. This is used for applications that are not routed by a key.
     * @return the default application key.  If this is not specified explicitly, the first
     * generated application key is used, as returned by {@link #getApplicationKeys},
     * or <code>null</code> if there is none.
     */
    public String getDefaultApplicationKey() {
        if (mDefaultApplicationKey == null) {
            String[] keys = getApplicationKeys();
            if ((keys != null) && (keys.length > 0)) {
                return keys[0];
            } // end if not null
        } // end if
        return mDefaultApplicationKey;
    } // end of method getDefaultApplicationKey()

    /**
     * Returns the name of the default application, if there is one.
     * @return the name of the default application, or a null value if there isn't one.
     */
    public String getDefaultApplicationName() {
        String strDefaultKey = getDefaultApplicationKey();
        if (strDefaultKey == null) {
            return null;
        } else {
            for (RoutingDeterminant determinant : getRoutingDeterminants()) {
                String strKey = getApplicationKey(determinant.getLocale(), determinant.getRoutingObject());
                if (strKey.equals(strDefaultKey)) {
                    return getApplicationName(determinant.getLocale(), determinant.getRoutingObject());
                } // end if found default
            } // end for
            vlogError("Failed to find name for default application key of {0}", new Object[] { strDefaultKey } );
            return null;
        } // end if no default
    } // end of method getDefaultApplicationName()

    //
    // ------------------------------------------------------------------------
    // Property: WorkbenchHostName
    // ------------------------------------------------------------------------
    //
    private String mWorkbenchHostName = "localhost";

    /**
     * Sets the host name of the Endeca Workbench server that owns this configuration.
     * @param pWorkbenchHostName the host name of the Endeca Workbench server that owns this configuration.
     */
    public void setWorkbenchHostName(String pWorkbenchHostName) {
        mWorkbenchHostName = pWorkbenchHostName;
    } // end of method setWorkbenchHostName(String)

    /**
     * Returns the host name of the Endeca Workbench server that owns this configuration.
     * @return the host name of Endeca Workbench server that owns this configuration.
     */
    public String getWorkbenchHostName() {
        return mWorkbenchHostName;
    } // end of method getWorkbenchHostName()

    //
    // ------------------------------------------------------------------------
    // Property: WorkbenchPort
    // ------------------------------------------------------------------------
    //
    private int mWorkbenchPort = 8006;

    /**
     * Sets the port of the Endeca Workbench server that owns this configuration.
     * @param pWorkbenchPort the port of the Endeca Workbench server that owns this configuration.
     */
    public void setWorkbenchPort(int pWorkbenchPort) {
        mWorkbenchPort = pWorkbenchPort;
    } // end of method setWorkbenchPort(int)

    /**
     * Returns the port of the Endeca Workbench server that owns this configuration.
     * @return the port of Endeca Workbench server that owns this configuration.
     */
    public int getWorkbenchPort() {
        return mWorkbenchPort;
    } // end of method getWorkbenchPort()

    //
    // ------------------------------------------------------------------------
    // Property: WorkbenchURL
    // ------------------------------------------------------------------------
    //
    private String mWorkbenchURL = null;

    public String getWorkbenchURL() {
        if (mWorkbenchURL == null) {
            String protocol = isUseSsl() ? "https://" : "http://";
            mWorkbenchURL = protocol + getWorkbenchHostName() + ":" + getWorkbenchPort();
        } // end if computed URL not set
        return mWorkbenchURL;
    } // end of method getWorkbenchURL()

    //
    // ------------------------------------------------------------------------
    // Property: WorkbenchUserManagementURL
    // ------------------------------------------------------------------------
    //
    private String mWorkbenchUserManagementURL = null;

    /**
     * Sets the relative URL for Workbench user management.
     * @param pWorkbanchUserManagementURL
     */
    public void setWorkbenchUserManagementURL(String pWorkbanchUserManagementURL) {
        mWorkbenchUserManagementURL = pWorkbanchUserManagementURL;
    }

    /**
     * @return the URL for Workbench user management: the Workbench URL followed by the relative URL.
     */
    public String getWorkbenchUserManagementURL() {
        return getWorkbenchURL() + mWorkbenchUserManagementURL;
    }

    //
    // ------------------------------------------------------------------------
    // Property: RecordIdName
    // ------------------------------------------------------------------------
    //
    private String mRecordIdName;

    /**
     * Sets the name of the record ID property for cartridges. This is used to identify records.
     * @param pRecordIdName the name of the record ID property for cartridges. This is used to identify records.
     */
    public void setRecordIdName(String pRecordIdName) {
        mRecordIdName = pRecordIdName;
    } // end of method setRecordIdName(String)

    /**
     * Returns the name of the record ID property for cartridges. This is used to identify records.
     * @return the name of the record ID property for cartridges. This is used to identify records.
     */
    public String getRecordIdName() {
        return mRecordIdName;
    } // end of method getRecordIdName()

    //
    // ------------------------------------------------------------------------
    // Property: RecordTypeName
    // ------------------------------------------------------------------------
    //
    private String mRecordTypeName;

    /**
     * Sets the record type name for records for cartridges.
     * @param pRecordTypeName the record type name for records for cartridges.
     */
    public void setRecordTypeName(String pRecordTypeName) {
        mRecordTypeName = pRecordTypeName;
    } // end of method setRecordTypeName(String)

    /**
     * Returns the record type name for records for cartridges.
     * @return the record type name for records for cartridges.
     */
    public String getRecordTypeName() {
        return mRecordTypeName;
    } // end of method getRecordTypeName()

    //
    // ------------------------------------------------------------------------
    // Property: RecordSourceName
    // ------------------------------------------------------------------------
    //
    private String mRecordSourceName;

    /**
     * Sets the record source name.
     * @param pRecordSourceName the record source name.
     */
    public void setRecordSourceName(String pRecordSourceName) {
        mRecordSourceName = pRecordSourceName;
    } // end of method setRecordSourceName(String)

    /**
     * Returns the record source name.
     * @return the record source name.
     */
    public String getRecordSourceName() {
        return mRecordSourceName;
    } // end of method getRecordSourceName()

    //
    // ------------------------------------------------------------------------
    // Property: CredentialStoreManager
    // ------------------------------------------------------------------------
    //
    private CredentialStoreManager mCredentialStoreManager;

    /**
     * Sets the Credential Store Manager.
     * @param pCredentialStoreManager
     */
    public void setCredentialStoreManager(CredentialStoreManager pCredentialStoreManager) {
        mCredentialStoreManager = pCredentialStoreManager;
    }

    /**
     * @return the Credential Store Manager.
     */
    public CredentialStoreManager getCredentialStoreManager() {
        return mCredentialStoreManager;
    }

    //
    // ------------------------------------------------------------------------
    // Property: WorkbenchCredentialStoreMapName
    // ------------------------------------------------------------------------
    //
    private String mWorkbenchCredentialStoreMapName;

    /**
     * Sets the Credential Store Map Name for Workbench.
     * @param pWorkbenchCredentialStoreMapName
     */
    public void setWorkbenchCredentialStoreMapName(String pWorkbenchCredentialStoreMapName) {
        mWorkbenchCredentialStoreMapName = pWorkbenchCredentialStoreMapName;
    }

    /**
     * @return the Credential Store Map Name for Workbench.
     */
    public String getWorkbenchCredentialStoreMapName() {
        return mWorkbenchCredentialStoreMapName;
    }

    //
    // ------------------------------------------------------------------------
    // Property: WorkbenchCredentialStoreKeyName
    // ------------------------------------------------------------------------
    //
    private String mWorkbenchCredentialStoreKeyName;

    /**
     * Sets the Credential Store Key Name for Workbench.
     * @param pWorkbenchCredentialStoreKeyName
     */
    public void setWorkbenchCredentialStoreKeyName(String pWorkbenchCredentialStoreKeyName) {
        mWorkbenchCredentialStoreKeyName = pWorkbenchCredentialStoreKeyName;
    }

    /**
     * @return Return the Credential Store Key Name for Workbench.
     */
    public String getWorkbenchCredentialStoreKeyName() {
        return mWorkbenchCredentialStoreKeyName;
    }

    //
    // ------------------------------------------------------------------------
    // Property: UseSsl
    // ------------------------------------------------------------------------
    //
    private boolean mUseSsl = false;

    /**
     * Sets whether to use SSL connections to the assemblers, Workbench, and MDEX engine representing this application.
     * @param pUseSsl whether to use SSL connections to the assemblers, Workbench, and MDEX engine representing this application.
     */
    public void setUseSsl(boolean pUseSsl) {
        mUseSsl = pUseSsl;
    } // end of method setUseSsl(boolean)

    /**
     * Returns whether to use SSL connections to the assemblers, Workbench, and MDEX engine representing this application.
     * @return whether to use SSL connections to the assemblers, Workbench, and MDEX engine representing this application.
     */
    public boolean isUseSsl() {
        return mUseSsl;
    } // end of method isUseSsl()

    //
    // ------------------------------------------------------------------------
    // Property: ApplicationKeyToMdexHostAndPort
    // ------------------------------------------------------------------------
    //
    private Map<String, HostAndPort> mApplicationKeyToMdexHostAndPort;

    /**
     * Does not modify the supplied map
     */
    public void setApplicationKeyToMdexHostAndPort(Map<String, String> pApplicationKeyToMdexHostAndPort) {
        if (pApplicationKeyToMdexHostAndPort == null) {
            mApplicationKeyToMdexHostAndPort = null;
        } else {
            Map<String, HostAndPort> mapNew = new HashMap<String, HostAndPort>();
            for (Map.Entry<String, String> entryCur : pApplicationKeyToMdexHostAndPort.entrySet()) {
                mapNew.put(entryCur.getKey(), new HostAndPort(entryCur.getValue()));
            } // end for
            mApplicationKeyToMdexHostAndPort = mapNew;
        } // end if
    } // end of method setApplicationKeyToMdexHostAndPort(Map<String, String>)

    /**
     * @return a new map from application key to the MDEX instance of this application,
     * given as a <code>host:port</code> string.
     * <p>
     * Returns <code>null</code> if and only if the
     * map was set to <code>null</code>.
     */
    public Map<String, String> getApplicationKeyToMdexHostAndPort() {
        if (mApplicationKeyToMdexHostAndPort == null) {
            return null;
        } // end if not fully configured
        Map<String, String> mapResult = new HashMap<String, String> ();
        for (Map.Entry<String, HostAndPort> entryCur : mApplicationKeyToMdexHostAndPort.entrySet()) {
            mapResult.put(entryCur.getKey(), entryCur.getValue().getStringSpecifier());
        } // end for
        // guaranteed not to return null
        return mapResult;
    } // end of method getApplicationKeyToMdexHostAndPort()

    /**
     * @return the parsed form of the map returned by
     * {@link #getApplicationKeyToMdexHostAndPort()}
     * <p>
     * This simply returns the actual data structure that was
     * built by {@link
     * #setApplicationKeyToMdexHostAndPort(Map)}, which may
     * well be the value <code>null</code>, in which case
     * it should simply be ignored.
     */
    public Map<String, HostAndPort> getParsedApplicationKeyToMdexHostAndPort() {
        return mApplicationKeyToMdexHostAndPort;
    } // end of method getParsedApplicationKeyToMdexHostAndPort()

    /**
     * Converts the per-application locales and routing objects to routing determinants.
     * @return the list of routing determinants, one for each combination of locale and routing object.
     */
    public List<RoutingDeterminant> getRoutingDeterminants() {
        List<RoutingDeterminant> result = new ArrayList<RoutingDeterminant> ();
        Locale[] locales = getPerApplicationLocales();
        for (Locale localeCur : locales) {
            Set<T> routingObjects = getApplicationRoutingStrategy().getApplicationRoutingSet(localeCur);
            for (T routingObject : routingObjects) {
                result.add(new RoutingDeterminant(localeCur, routingObject));
            }
        }
        return result;
    } // end of method getRoutingDeterminants()

    /**
     * Convenience method that looks up the routing set using the routing strategy.  This should
     * not be overridden.
     * @param pLocale the locale whose routing set is required.
     * @return the routing set returned by the routing strategy.
     * @see ApplicationRoutingStrategy#getApplicationRoutingSet
     */
    public Set<T> getApplicationRoutingSet(Locale pLocale) {
        return getApplicationRoutingStrategy().getApplicationRoutingSet(pLocale);
    } // end of method getApplicationRoutingSet(Locale)

    //
    // ---------------------------------------------------------------------
    // inner classes
    // ---------------------------------------------------------------------
    //

    /**
     * This identifies the combination of locale and routing object that determines an application.
     */
    public class RoutingDeterminant {

        /**
         * @return the locale that this determinant was created for.
         */
        public Locale getLocale() {
            return mLocale;
        } // end of method getLocale()

        private Locale mLocale;

        /**
         * @return the routing object that this determinant was created for.  This is used to route requests.
         */
        public T getRoutingObject() {
            return mRoutingObject;
        } // end of method getRoutingObject()

        private T mRoutingObject;

        /**
         * Creates a new routing determinant for the given
         * locale and routing object.
         * @param pLocale the determinant's locale.
         * @param pRoutingObject the determinant's routing object.
         */
        public RoutingDeterminant(Locale pLocale, T pRoutingObject) {
            if (pLocale == null) {
                throw new IllegalArgumentException("pLocale != null");
            } // end if
            mLocale = pLocale;
            mRoutingObject = pRoutingObject;
        } // end of constructor(Locale, T)

        public boolean equals(Object pOther) {
            ApplicationConfiguration<T>.RoutingDeterminant rdOther;

            if (this == pOther) {
                return true;
            }
            if (pOther == null) {
                return false;
            }
            try {
                rdOther = (ApplicationConfiguration<T>.RoutingDeterminant) pOther;
                if (nullSafeEquals(getLocale(), rdOther.getLocale())
                        && nullSafeEquals(getRoutingObject(), rdOther.getRoutingObject())) {
                    return true;
                }
                return false;
            } catch (ClassCastException e) {
                return false;
            }
        }

        public int hashCode() {
            int hashCode = getLocale().hashCode();
            if (getRoutingObject() != null) {
                hashCode += 31 + getRoutingObject().hashCode();
            }
            return hashCode;
        }

        public String toString() {
            StringBuilder strbuf = new StringBuilder(this.getClass().getName());
            strbuf.append("(locale=").append(getLocale());
            strbuf.append(", routingObject=").append(getRoutingObject());
            strbuf.append(")");
            return strbuf.toString();
        }

    } // end of inner class RoutingDeterminant


    private static boolean nullSafeEquals(Object pOne, Object pTwo) {
        if (pOne == pTwo) {
            return true;
        }
        if (pOne == null) {
            return false;
        } else {
            return pOne.equals(pTwo);
        } // end if
    } // end of method nullSafeEquals(Object,Object)


    //
    // ------------------------------------------------------------------------
    // Miscellaneous methods
    // ------------------------------------------------------------------------
    //

    /**
     * Returns the names of the Assembler applications defined in this configuration,
     * one for each routing determinant.
     * @return array of names of application defined in the configuration.
     */
    public String[] getApplicationNames() {
        List<RoutingDeterminant> determinants = getRoutingDeterminants();
        String[] result = new String[determinants.size()];
        int i = 0;
        for (RoutingDeterminant rd : determinants) {
            result[i++] = getApplicationNameForDeterminant(rd);
        }
        return result;
    } // end of method getApplicationNames()

    /**
     * Returns a list of keys of the applications being initialized.
     * @return array of application keys defined in the configuration.
     */
    public String[] getApplicationKeys() {
        List<RoutingDeterminant> determinants = getRoutingDeterminants();
        String[] result = new String[determinants.size()];
        int i = 0;
        for (RoutingDeterminant rd : determinants) {
            result[i++] = getApplicationKey(rd.getLocale(), rd.getRoutingObject());
        }
        return result;
    } // end of method getApplicationKeys()

    /**
     * Returns the name of an Assembler application matching the determinant parameters.
     * @param pDeterminant determinant locating the application to return.
     * @return the name of the application with the given determinant.
     */
    protected String getApplicationNameForDeterminant(RoutingDeterminant pDeterminant) {
        return getApplicationName(pDeterminant.getLocale(), pDeterminant.getRoutingObject());
    } // end of method getApplicationNameForDeterminant(RoutingDeterminant)
    
    //
    // ------------------------------------------------------------------------
    // Convenience methods
    // ------------------------------------------------------------------------
    //

    /**
     * Looks up the application name from the routing determinants. The name is
     * taken from the <code>keyToApplicationName</code> property if it maps the
     * application key, otherwise it is generated by the routing strategy.
     * @param pLocale the locale to use.
     * @param pRoutingObject the routing object to use.
     * @return the app name generated from the determinants of these parameters.
     */
    public String getApplicationName(Locale pLocale,
                               T pRoutingObject) {
        String strResult = null;
        Map<String, String> keyToApplicationName = getKeyToApplicationName();
        if ((keyToApplicationName != null) && !keyToApplicationName.isEmpty()) {
            String strKey = getApplicationKey(pLocale, pRoutingObject);
            strResult = keyToApplicationName.get(strKey);
        } // end if key-to-application name map exists
        
        if (strResult == null) {
            strResult = 
                getApplicationRoutingStrategy().
                    getApplicationName(pLocale, pRoutingObject, !isAlwaysUseSingleLanguage());
        } // end if map not set
        return strResult;
    } // end of method getApplicationName(Locale, T)

    /**
     * Convenience method that looks up the application key using the routing strategy.
     * @param pLocale the locale for the application to determine.
     * @param pRoutingObject the routing object for the application to determine.
     * @return the application key returned by the routing strategy.
     */
    public String getApplicationKey(Locale pLocale,
                                    T pRoutingObject) {
        return getApplicationRoutingStrategy().
                    getApplicationKey(pLocale, pRoutingObject, !isAlwaysUseSingleLanguage());
    } // end of method getApplicationKey(Locale, T)

    
    /**
     * Returns the assembler application key generated from the
     * given context object.
     * @param pAdapter routing object adapter that converts context objects to a locale and a routing object.
     * @param pContextObject the object to convert to an application key.
     * @return the assembler application key generated from the
     * given context object.
     */
    public <C> String getApplicationKey(RoutingObjectAdapter<C, T> pAdapter,
                                        C pContextObject) {
        return getApplicationKey(pAdapter.getCurrentLocale(pContextObject),
                                 pAdapter.getCurrentApplicationRoutingObject(pContextObject));
    } // end of method getApplicationKey(RoutingObjectAdapter<C, T>, C)

    /**
     * Returns the assembler application name generated from the
     * given context object.
     * @param pAdapter routing object adapter that converts context objects to a locale and a routing object.
     * @param pContextObject the object to convert to an application name.
     * @return the assembler application name generated from the
     * given context object.
     */
    public <C> String getApplicationName(RoutingObjectAdapter<C, T> pAdapter,
                                         C pContextObject) {
        return getApplicationName(pAdapter.getCurrentLocale(pContextObject),
                                  pAdapter.getCurrentApplicationRoutingObject(pContextObject));
    } // end of method getApplicationName(RoutingObjectAdapter<C, T>, C)

    // ------------------------------------------------------------------------
    // Test driver 
    // ------------------------------------------------------------------------
    //
    /**
     * Test driver.
     */
    public static void main(String[] pArgs) {
        ApplicationConfiguration<String> config = new ApplicationConfiguration<String>();
        Locale[] locales = { Locale.US, Locale.FRANCE, Locale.GERMANY };
        config.setLocales(locales);
        config.setBaseApplicationName("ATG");

        for (int i = 0; i < 2; i++) {
            System.out.println("-----");
            if (i > 0) {
                config.setDefaultLanguageForApplications("fr");
            } // end if
            System.out.println("Keys: " + new ArrayList(Arrays.asList(config.getApplicationKeys())));
            System.out.println("Names: " + new ArrayList(Arrays.asList(config.getApplicationNames())));
        }
    } // end of method main(String[])

} // end of class ApplicationConfiguration
