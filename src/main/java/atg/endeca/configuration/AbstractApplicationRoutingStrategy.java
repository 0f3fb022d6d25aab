package atg.endeca.configuration;

import atg.nucleus.logging.LoggingFormatter;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Set;

/**
 * Base for routing strategies. Keys are built from the routing object and the language name, and
 * names come from the configured format string.
 */
public abstract class AbstractApplicationRoutingStrategy<T> extends LoggingFormatter implements ApplicationRoutingStrategy<T> {
  
  /** Class version string */
  public static String CLASS_VERSION = 
    "$Id: //product/DAF/version/11.2/Endeca/Base/src/java/classes/atg/endeca/configuration/AbstractApplicationRoutingStrategy.java#3 $$Change: 1174377 $";

  /**
   * Placeholders are {0} base application name, {1} routing object and {2} language name. With
   * "ATG", "" and "en" the name is "ATGen".
   */
  static String DEFAULT_NAMING_FORMAT_STRING = "{0}{1}{2}";

  static MessageFormat DEFAULT_NAMING_FORMAT = new MessageFormat(DEFAULT_NAMING_FORMAT_STRING);

  /**
   * Returns the naming format for an application.
   * @return the naming format for an application.
   */
  public MessageFormat getApplicationNameFormat() {
    return mApplicationNameFormat;
  } // end of method getApplicationNameFormat()
  
  private MessageFormat mApplicationNameFormat = DEFAULT_NAMING_FORMAT;

  private String mApplicationNameFormatString = DEFAULT_NAMING_FORMAT_STRING;

  /**
   * Keeps the string and its parsed form in step. A null string also clears the parsed format.
   */
  public void setApplicationNameFormatString(String pApplicationNameFormatString) {
    mApplicationNameFormatString = pApplicationNameFormatString;
    if (pApplicationNameFormatString == null) {
      mApplicationNameFormat = null;
    } else {
      mApplicationNameFormat = new MessageFormat(pApplicationNameFormatString);
    }
  } // end of method setApplicationNameFormatString(String)

  public String getApplicationNameFormatString() {
    return mApplicationNameFormatString;
  } // end of method getApplicationNameFormatString()

  public void setApplicationConfiguration(ApplicationConfiguration<T> pApplicationConfiguration) {
    // The configuration is handed to setApplicationLogger before it is stored.
    setApplicationLogger(pApplicationConfiguration);
    mApplicationConfiguration = pApplicationConfiguration;
  } // end of method setApplicationConfiguration(ApplicationConfiguration)

  public ApplicationConfiguration<T> getApplicationConfiguration() {
    return mApplicationConfiguration;
  }

  private ApplicationConfiguration<T> mApplicationConfiguration;

  /**
   * Converts an application routing object to a string.
   * @param pRoutingObject an application routing object.
   * @return The string representation of this application
   * routing object. If the pRoutingObject is null, an empty
   * string is returned.
   */
  protected String routingObjectToString(T pRoutingObject) {
    // A null routing object and one whose toString is empty produce the same key and the same
    // name.
    if (pRoutingObject == null) {
      return "";
    } // end if
    return pRoutingObject.toString();
  } // end of method routingObjectToString(T)
  
  /**
   * Gets the application key.
   * @param pLocale the locale of the application.
   * @param pRoutingObject the application routing object.
   * @param pAlsoRoutingByLanguage a boolean value that is true if
   * this configuration uses multiple applications, one per
   * language. The key is then the routing object and the application
   * language name joined by an underscore.
   * @return the application key for the given parameters.
   */      
  public String getApplicationKey(Locale pLocale,
                                  T pRoutingObject,
                                  boolean pAlsoRoutingByLanguage) {
    // Routing object "site1" with language "fr" gives "site1_fr", and no routing object gives
    // "fr". Without language routing these give "site1" and "default".
    String strRoutingObject = routingObjectToString(pRoutingObject);
    if (!pAlsoRoutingByLanguage) {
      if ("".equals(strRoutingObject)) {
        return "default";
      } else {
        return strRoutingObject;        
      } // end if for special case of default application
    } // end if only one application for the site, return that
    String strLanguage = 
      getApplicationConfiguration().getApplicationLanguageNameForLocale(pLocale);
    if ("".equals(strRoutingObject)) {
      return strLanguage;
    } else {
      return strRoutingObject + "_" + strLanguage;
    } // end if for special case of default application
  } // end of method getApplicationKey(Locale, T, boolean)

  public String getApplicationName(Locale pLocale,
                                   T pRoutingObject,
                                   boolean pAlsoRoutingByLanguage) {
    ApplicationConfiguration<T> appConfig = 
      getApplicationConfiguration();
    // The language name is always passed, even when pAlsoRoutingByLanguage is false. Only the
    // format string decides whether it appears.
    return MessageFormat.format(getApplicationNameFormatString(),
                                appConfig.getBaseApplicationName(),
                                routingObjectToString(pRoutingObject),
                                appConfig.getApplicationLanguageNameForLocale(pLocale));
  }
  
  public abstract Set<T> getApplicationRoutingSet(Locale pLocale);

  
} // end of class AbstractApplicationRoutingStrategy
