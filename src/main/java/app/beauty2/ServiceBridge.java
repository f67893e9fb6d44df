/*
 * Final subclass of BaseBridge that adds no members of its own.
 */
package app.beauty2;

import bridge.BaseBridge;

public final class ServiceBridge extends BaseBridge {
}
