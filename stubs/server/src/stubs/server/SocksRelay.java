package stubs.server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in server part: a SOCKS (4, 4a or 5, no authentication) relay on a free port of 127.0.0.1 that takes each
 * CONNECT, whatever host it names, to the stand-in server's HTTPS port on 127.0.0.1, so a client whose proxy
 * setting names this relay for a fixed outside host (the fitness REST's) reaches the server.
 */
final class SocksRelay {
    private final ServerSocket socket;

    SocksRelay(int targetPort) throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    daemon(() -> relay(client, targetPort));
                } catch (IOException e) {
                    return;
                }
            }
        }, "socks-relay");
        accept.setDaemon(true);
        accept.start();
    }

    int getPort() {
        return socket.getLocalPort();
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static void relay(Socket client, int targetPort) {
        try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), targetPort)) {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            if (in.readUnsignedByte() == 5) {
                in.skipNBytes(in.readUnsignedByte()); // offered methods: answer "no authentication"
                out.write(new byte[] {5, 0});
                in.skipNBytes(3); // version, CONNECT, reserved
                int type = in.readUnsignedByte();
                in.skipNBytes((type == 1 ? 4 : type == 4 ? 16 : in.readUnsignedByte()) + 2);
                out.write(new byte[] {5, 0, 0, 1, 127, 0, 0, 1, 0, 0});
            } else {
                byte[] request = in.readNBytes(7); // CONNECT, port, address
                while (in.readByte() != 0) { } // user id
                if (request[3] == 0 && request[4] == 0 && request[5] == 0) {
                    while (in.readByte() != 0) { } // 4a: the host's name
                }
                out.write(new byte[] {0, 0x5a, 0, 0, 0, 0, 0, 0});
            }
            out.flush();
            Thread back = daemon(() -> pipe(target, client));
            pipe(client, target);
            back.join();
        } catch (IOException | InterruptedException e) {
            // the client or the server closed: the connection ends
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            in.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException e) {
            // either side closed
        }
    }

    private static Thread daemon(Runnable run) {
        Thread thread = new Thread(run, "socks-relay-connection");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }
}
