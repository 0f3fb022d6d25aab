package atg.endeca.configuration;

import atg.nucleus.GenericService;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * This strategy for routing objects are group based, such a set of classifications or groups (ie. Women shoes and apparlels). 
 * The application key is generated based on the value provided for classifications. The values of classifications are provided by 
 * the <code>applicationGroupingMap</code> Map setter property that matches the values to a key.
 * Below is a sample grouping strategy mapping. This shows the list of classifications and groups that constitutes a unique key.
 * 
 * <br><code>
 *   female=Women - Shoes|Women - Clothes<br>
 *   male=Men - Apparels|Men - Casual<br>
 * </code>
 */
public class GroupingApplicationRoutingStrategy extends GenericService implements
		ApplicationRoutingStrategy<List<String>> {

  /**
	 * Represents the grouping by site
	 */
	public static final int SITE = 0;
	
  /**
   * Set by ApplicationConfiguration when this strategy is assigned to it. The default-key fallback
   * below depends on it.
   */
  private ApplicationConfiguration<List<String>> mApplicationConfiguration;

  /**
   * Sets the application configuration this routing strategy belongs to.
   * @param pApplicationConfiguration the application configuration that uses this
   * routing strategy.
   */
  @Override
  public void setApplicationConfiguration(
      ApplicationConfiguration<List<String>> pApplicationConfiguration) {
    mApplicationConfiguration = pApplicationConfiguration;
  }
  
  /**
   * Returns the Application Configuration
   * @return the application configuration this routing strategy belongs to.
   */
  public ApplicationConfiguration<List<String>> getApplicationConfiguration(){
    return mApplicationConfiguration;
  }

  private String mApplicationGroupingSeparatorRegex = "\\|";

  public String getApplicationGroupingSeparatorRegex() {
		return mApplicationGroupingSeparatorRegex;
	}

	/**
	 * String.split treats this as a regular expression. The default escapes the pipe, since a bare
	 * "|" matches the empty string and would split between every character.
	 */
	public void setApplicationGroupingSeparatorRegex(String applicationGroupSeparatorRegex) {
		mApplicationGroupingSeparatorRegex = applicationGroupSeparatorRegex;
	}

	private Map<String, List<String>> mApplicationGroupingMap;

  /**
   * Returns the map of grouping for application keys
   * @return the map from application key to its list of groupings.
   */
  public Map<String, List<String>> getApplicationGroupingMap() {
    return mApplicationGroupingMap;
  }
	
  /**
   * Set the map of grouping for application keys
   * @param applicationGroupingMap
   */
  public void setApplicationGroupingMap(Map<String, String> applicationGroupingMap) {
    // Init Application group map
    if (mApplicationGroupingMap == null) {
      // The same map instance is reused and cleared, so a map obtained earlier from the getter
      // sees the new contents.
      mApplicationGroupingMap = new HashMap<String, List<String>>();
    } else {
      mApplicationGroupingMap.clear();
    }
    
    // Parse single string value of application grouping accordingly and populate the map of the key 
    for (String key : applicationGroupingMap.keySet()) {
      // "Women - Shoes|Women - Clothes" becomes ["Women - Shoes", "Women - Clothes"]. Items are
      // not trimmed, and trailing empty items are dropped by split.
      String grouping = applicationGroupingMap.get(key);
      // split group string and convert them to be grouping items
      List<String> groupingList = Arrays.asList(grouping.split(getApplicationGroupingSeparatorRegex()));
      // store the split grouping value under the key
      mApplicationGroupingMap.put(key, groupingList);
    }
  }
	
  private int groupingBy = GroupingApplicationRoutingStrategy.SITE;

  public int getGroupingBy() {
		return groupingBy;
	}
	
  public void setGroupingBy(int groupingBy) {
		this.groupingBy = groupingBy;
	}

  /**
   * Converts a routing object to an application key.
   * @param pLocale the locale for the application to determine.
   * @param pRoutingObject the list of groupings to determine.
   * @param pAlsoRoutingByLanguage a boolean value that is true if
   * this configuration uses multiple applications, one per
   * language.
   * @return the key in the grouping map whose grouping equals the routing object,
   * or the default application key if there is none.
   */
  @Override
  public String getApplicationKey(Locale pLocale, List<String> pRoutingObject,
      boolean pAlsoRoutingByLanguage) {
    // Map list if values to a key based on the group
    Map<String, List<String>> groupingMap = getApplicationGroupingMap();
    // Locale and pAlsoRoutingByLanguage are ignored. List equality is order-sensitive, so the
    // routing object must list its items in the configured order. If two keys share a grouping,
    // HashMap iteration order picks one.
    for (String key : groupingMap.keySet()) {
      if (groupingMap.get(key).equals(pRoutingObject)) {
        return key;
      }
    }
        
    vlogWarning("Unable to find the application key in the grouping map for " +
    		"the given routing object {0}. Returning default application key {1}.", pRoutingObject, getApplicationConfiguration().getDefaultApplicationKey());
    // When no default key is set, the configuration derives one from the first generated key.
    return getApplicationConfiguration().getDefaultApplicationKey();
    
  }

  @Override
  public String getApplicationName(Locale pLocale, List<String> pRoutingObject,
      boolean pAlsoRoutingByLanguage) {
    // The name is the key itself, with no format applied.
    String appName = getApplicationKey(pLocale, pRoutingObject, pAlsoRoutingByLanguage);
    // Only an empty key logs a warning. A null key, when no default exists, is returned without
    // one.
    if ("".equalsIgnoreCase(appName)) {
      vlogWarning("Unable to find the application name for the given routing object {0}", pRoutingObject);
    }
    return appName;
  }

  @Override
  public Set<List<String>> getApplicationRoutingSet(Locale pLocale) {
    // The same set for every locale. Identical groupings under different keys collapse into one
    // entry.
    Collection<List<String>> routingSet = getApplicationGroupingMap().values();
    return new HashSet<List<String>>(routingSet);
  }
 
}
