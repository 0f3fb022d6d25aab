/*
 * Tests each routing strategy, either wired into an ApplicationConfiguration or on its own, and
 * checks the keys and names that result. Site routing gives one application per active site and
 * locale. Grouping routing maps a list of routing objects to the map key of the matching group,
 * and falls back to the default key when no group matches. The single strategy accepts exactly one
 * routing object. A failing SiteManager must surface as a RuntimeException that wraps the
 * RepositoryException.
 */
package atg.endeca.configuration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import atg.multisite.SiteManager;
import atg.repository.RepositoryException;
import atg.repository.RepositoryItem;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * The routing strategies, each set on a configuration as Nucleus would.
 */
class RoutingStrategyTest {

    @Test
    void sitesRouteByIdAndLanguage() throws Exception {
        SiteManager siteManager = new SiteManager();
        // RepositoryItem has the single method getRepositoryId, so a lambda returning
        // "storeSiteUS" serves as a site item.
        siteManager.setActiveSites(new RepositoryItem[] { () -> "storeSiteUS" });
        SiteApplicationRoutingStrategy strategy = new SiteApplicationRoutingStrategy();
        strategy.setSiteManager(siteManager);
        ApplicationConfiguration<String> config = new ApplicationConfiguration<String>();
        config.setLocales(new Locale[] { Locale.US, Locale.GERMANY });
        config.setBaseApplicationName("ATG");
        config.setApplicationRoutingStrategy(strategy);
        config.doStartService();

        // Each key is the site ID, an underscore and the language; each name runs the base name,
        // site ID and language together.
        assertEquals(List.of("storeSiteUS_en", "storeSiteUS_de"), List.of(config.getApplicationKeys()));
        assertEquals(List.of("ATGstoreSiteUSen", "ATGstoreSiteUSde"), List.of(config.getApplicationNames()));
    }

    @Test
    void siteManagerFailureIsRuntimeException() {
        SiteApplicationRoutingStrategy strategy = new SiteApplicationRoutingStrategy();
        // getActiveSites is overridden to throw, as a repository failure would.
        strategy.setSiteManager(new SiteManager() {
            public RepositoryItem[] getActiveSites() throws RepositoryException {
                throw new RepositoryException();
            }
        });
        RuntimeException e = assertThrows(RuntimeException.class, () -> strategy.getApplicationRoutingSet(Locale.US));
        assertInstanceOf(RepositoryException.class, e.getCause());
    }

    @Test
    void groupsRouteToTheirMapKey() throws Exception {
        GroupingApplicationRoutingStrategy strategy = new GroupingApplicationRoutingStrategy();
        // Each map value lists a group's routing objects, separated by a pipe.
        strategy.setApplicationGroupingMap(Map.of("female", "Women - Shoes|Women - Clothes",
                                                  "male", "Men - Apparels|Men - Casual"));
        ApplicationConfiguration<List<String>> config = new ApplicationConfiguration<List<String>>();
        config.setLocales(new Locale[] { Locale.US });
        config.setApplicationRoutingStrategy(strategy);
        config.setDefaultApplicationKey("male");
        config.doStartService();

        List<String> women = List.of("Women - Shoes", "Women - Clothes");
        // The list matches the female group, so the key is "female"; no base name is set on this
        // configuration, and the name equals the key.
        assertEquals("female", config.getApplicationKey(Locale.US, women));
        assertEquals("female", config.getApplicationName(Locale.US, women));
        assertEquals(Set.of("female", "male"), Set.of(config.getApplicationKeys()));
        // "Kids" matches no group, so the key falls back to the default key, "male".
        assertEquals("male", config.getApplicationKey(Locale.US, List.of("Kids")));
    }

    @Test
    void singleStrategyTakesExactlyOneRoutingObject() {
        SingleApplicationRoutingStrategy<String> strategy = new SingleApplicationRoutingStrategy<String>();
        assertThrows(IllegalArgumentException.class, () -> strategy.setRoutingObjectsSet(Set.of("a", "b")));
        // Null is rejected in the same way as a two-element set.
        assertThrows(IllegalArgumentException.class, () -> strategy.setRoutingObjectsSet(null));
    }
}
