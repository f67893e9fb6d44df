/*
 * The server stand-in's WebSocket endpoint, on a loopback port of its own (the JDK's HTTP server has no WebSocket):
 * the served Java-WebSocket library does the protocol. Path /rtm is the Agora RTM relay (RtmRelay), path /to the app's
 * socket (AppSocket).
 */
package stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class SocketServer extends WebSocketServer {

    private final CountDownLatch started = new CountDownLatch(1);
    private final RtmRelay rtm;
    private final AppSocket app;

    SocketServer(RtmRelay rtm, AppSocket app) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.rtm = rtm;
        this.app = app;
        setDaemon(true);
        setReuseAddr(true);
    }

    /** Starts listening and returns once the port is bound. */
    void startListening() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("WebSocket server did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (!conn.getResourceDescriptor().startsWith("/rtm") && !conn.getResourceDescriptor().startsWith("/to")) {
            System.err.println("stand-in server: no WebSocket at " + conn.getResourceDescriptor());
            conn.close(1008, "No such endpoint");
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        rtm.received(conn, message);
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        app.received(conn, message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        String path = conn.getResourceDescriptor();
        if (path == null) return;
        if (path.startsWith("/rtm")) rtm.closed(conn);
        if (path.startsWith("/to")) app.closed(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        System.err.println("stand-in server: WebSocket error " + e);
    }
}
