/*
 * Declares the member-injection call that fills in a PubgLaunchMonitorService's gamingModeManager
 * from the service component.
 */
package optimizer;

import com.cyravia.app.data.gaming.PubgLaunchMonitorService;

/**
 * Member injection of PubgLaunchMonitorService (its gamingModeManager), implemented by the service
 * component.
 */
public interface ServiceEntryPoint {
    void injectPubgLaunchMonitorService(PubgLaunchMonitorService service);
}
