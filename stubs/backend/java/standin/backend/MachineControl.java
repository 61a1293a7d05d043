package standin.backend;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the cloud machines' TCP control service (the real one runs on each cloud PC, at the
 * service port the distribution gives, and starts games, saves archives and answers probes): one
 * server on 127.0.0.1 for every machine of the backend stand-in, started with it. It accepts each
 * connection and reads the app's frames: a 20-byte header ("gkp.", the whole length as a
 * little-endian int, the action letters, the body format), then the body. It keeps each frame as
 * "action body", prints it, and answers nothing. It can go down (offline): connections are then
 * refused until it is next used by a session or the backend's reset.
 */
final class MachineControl {

    private static final int HEADER = 20;

    private ServerSocket server;
    /** The thread that accepts the server's connections. */
    private Thread acceptor;
    private final List<String> frames = new ArrayList<>();

    MachineControl() {
        listen();
    }

    private void listen() {
        ServerSocket server;
        try {
            server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.server = server;
        acceptor = daemon(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    daemon(() -> read(socket));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    private static Thread daemon(Runnable work) {
        Thread thread = new Thread(work, "machine-control");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    synchronized int port() {
        if (server.isClosed()) {
            listen();
        }
        return server.getLocalPort();
    }

    /** The machines' control service stops answering (their network is lost). */
    synchronized void offline() {
        try {
            server.close();
            // the socket is let go only once its accepting thread has left accept: until then
            // it still takes connections
            acceptor.join();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    synchronized List<String> frames() {
        return new ArrayList<>(frames);
    }

    synchronized void clear() {
        frames.clear();
        port();
    }

    private void read(Socket socket) {
        try (Socket s = socket; DataInputStream in = new DataInputStream(s.getInputStream())) {
            while (true) {
                byte[] header = new byte[HEADER];
                in.readFully(header);
                if (!"gkp.".equals(new String(header, 0, 4, StandardCharsets.UTF_8))) {
                    return;
                }
                int length = ByteBuffer.wrap(header, 4, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                byte[] body = new byte[length - HEADER];
                in.readFully(body);
                String frame = new String(header, 8, 2, StandardCharsets.UTF_8).replace("\0", "")
                        + " " + new String(body, StandardCharsets.UTF_8);
                synchronized (this) {
                    frames.add(frame);
                }
                System.out.println("[machine] " + frame);
            }
        } catch (EOFException e) {
            // the app closed the connection
        } catch (IOException e) {
            System.out.println("[machine] " + e);
        }
    }
}
