/*
 * Declares the member-injection call that fills in a GamingModeService's gamingModeManager from
 * the service component.
 */
package optimizer;

import com.cyravia.app.data.gaming.GamingModeService;

/**
 * Member injection of GamingModeService (its gamingModeManager), implemented by the service
 * component.
 */
public interface ServiceInjector {
    void injectGamingModeService(GamingModeService service);
}
