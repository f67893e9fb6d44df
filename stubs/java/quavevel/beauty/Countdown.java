/*
 * Stand-in for the beauty SDK wrapper name quavevel.beauty.Countdown: the last level set for each
 * beauty control type.
 */
package quavevel.beauty;

import java.util.HashMap;
import java.util.Map;

public final class Countdown {
    public static final Map<Integer, Float> levels = new HashMap<>();

    private Countdown() {
    }
}
