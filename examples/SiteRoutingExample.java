import atg.endeca.configuration.ApplicationConfiguration;
import atg.endeca.configuration.SiteApplicationRoutingStrategy;
import atg.multisite.SiteManager;
import atg.repository.RepositoryItem;

import java.util.Locale;

/**
 * Does Nucleus's part for the routing components: creates and configures them as
 * properties files would, starts the configuration, and prints each application
 * key with its name, then the default application's name.
 * Run with the site IDs as arguments.
 */
public class SiteRoutingExample {

    /**
     * @param pArgs the IDs of the active sites.
     */
    public static void main(String[] pArgs) throws Exception {
        RepositoryItem[] sites = new RepositoryItem[pArgs.length];
        for (int i = 0; i < pArgs.length; i++) {
            String strSiteId = pArgs[i];
            // The lambda implements RepositoryItem's only method, getRepositoryId. It captures
            // strSiteId, a fresh local on each pass, because the loop variable i is not
            // effectively final.
            sites[i] = () -> strSiteId;
        }
        SiteManager siteManager = new SiteManager();
        siteManager.setActiveSites(sites);

        SiteApplicationRoutingStrategy strategy = new SiteApplicationRoutingStrategy();
        strategy.setSiteManager(siteManager);

        ApplicationConfiguration<String> config = new ApplicationConfiguration<String>();
        config.setLocales(new Locale[] { Locale.US, Locale.GERMANY });
        config.setBaseApplicationName("ATG");
        config.setApplicationRoutingStrategy(strategy);
        // Start only after the locales, base name and strategy are set, as Nucleus would once it
        // has applied the properties.
        config.doStartService();

        String[] keys = config.getApplicationKeys();
        String[] names = config.getApplicationNames();
        // Keys and names are parallel arrays: names[i] is the application name for keys[i].
        for (int i = 0; i < keys.length; i++) {
            System.out.println(keys[i] + "=" + names[i]);
        }
        System.out.println("default=" + config.getDefaultApplicationName());
    }
}
