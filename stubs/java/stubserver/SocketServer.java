/*
 * The server stand-in's WebSocket endpoint, on a loopback port of its own (the JDK's HTTP server has no WebSocket):
 * the served Java-WebSocket library does the protocol. Path /rtm is the Agora RTM relay (RtmRelay).
 */
package stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

final class SocketServer extends WebSocketServer {

    private final CountDownLatch started = new CountDownLatch(1);
    private final RtmRelay rtm;

    SocketServer(RtmRelay rtm) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.rtm = rtm;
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
        if (!conn.getResourceDescriptor().startsWith("/rtm")) {
            System.err.println("stand-in server: no WebSocket at " + conn.getResourceDescriptor());
            conn.close(1008, "No such endpoint");
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        rtm.received(conn, message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        if (conn.getResourceDescriptor() != null && conn.getResourceDescriptor().startsWith("/rtm")) rtm.closed(conn);
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        System.err.println("stand-in server: WebSocket error " + e);
    }
}
