/*
 * The stand-in server's routes for what the main screen asks at start-up (ActivityService, WorkService, GiftService,
 * GlobalMessageService, CommonService): gift effect files, global messages and the Agora config (the update check is
 * RegistRoutes', the task routes are WorkRoutes').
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
        // No global message was sent after the app's cursor, so the cursor stays where it is.
        server.routeSignedIn("/v2/platform/index/global/msg", call -> {
            Map<String, Object> messages = new LinkedHashMap<>();
            messages.put("offset", call.longParam("offset"));
            messages.put("list", new ArrayList<>());
            return messages;
        });
        server.routeSignedIn("/v2/platform/agora/config", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("agora", AGORA_APP_ID);
            return config;
        });
    }
}
