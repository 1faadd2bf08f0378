/*
 * Stand-in for the client of the QRom WUP component (Tencent, not served by any registry).
 * Where the client sends an encoded request packet and gets the encoded answer from: the servers.
 * They are the working replacement in com.ixlanor.standin.WupServers unless others are set here;
 * with none, every request fails with NO_SERVER.
 */
package qrom.component.wup.apiv2;

public final class WupTransport {
    public static final int NO_SERVER = -2;
    public static final int BAD_ANSWER = -3;

    public interface Server {
        byte[] handle(byte[] request) throws Exception;
    }

    private static volatile Server server = new com.ixlanor.standin.WupServers();

    private WupTransport() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server newServer) {
        server = newServer;
    }

    public static byte[] send(byte[] request) throws WupException {
        Server current = server;
        if (current == null) {
            throw new WupException(NO_SERVER, "no WUP server is reachable");
        }
        try {
            return current.handle(request);
        } catch (Exception e) {
            throw new WupException(NO_SERVER, String.valueOf(e.getMessage()));
        }
    }
}
