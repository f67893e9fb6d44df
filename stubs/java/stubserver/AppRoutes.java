/*
 * The stand-in server's routes for what the main screen asks at start-up (ActivityService, WorkService, GiftService,
 * CommonService): gift effect files and the Agora config (the update check and global messages are RegistRoutes', the
 * task routes are WorkRoutes').
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

final class AppRoutes {

    /** The RTC/RTM app id this server hands out (agora/config, and with each call); the stand-ins take any non-empty id. */
    static final String AGORA_APP_ID = "stand-in-rtm";

    private AppRoutes() {
    }

    static void register(StandInServer server) {
        // The server keeps no effect files for the app to preload.
        server.routeSignedIn("/v2/platform/gifts/dynamicEffectSource", call -> {
            Map<String, Object> effects = new LinkedHashMap<>();
            effects.put("list", new ArrayList<>());
            return effects;
        });
        server.routeSignedIn("/v2/platform/agora/config", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("agora", AGORA_APP_ID);
            return config;
        });
    }
}
