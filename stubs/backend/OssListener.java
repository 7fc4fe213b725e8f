// Stand-in for the Aliyun OSS object store (see StandInServer): a small HTTP listener of its own on loopback that
// reads each request line as sent. The OSS SDK puts to an endpoint given as an IP address (or a name that resolves,
// as under Robolectric) at "//<key>", a request URI that the JDK's HTTP server refuses. PUT stores the body under
// the key (the bucket goes in the Host header and is not kept), GET and HEAD return it; one request a connection.
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;

final class OssListener {
    private final State state;
    private final ServerSocket socket;

    OssListener(State state, ExecutorService pool) throws IOException {
        this.state = state;
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket c = socket.accept();
                    pool.execute(() -> serve(c));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    /** The listener's root, "http://127.0.0.1:&lt;port&gt;/". */
    String rootUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    void stop() throws IOException {
        socket.close();
    }

    private void serve(Socket c) {
        try (Socket s = c) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            String[] request = line(in).split(" ");
            int length = 0;
            for (String h; !(h = line(in)).isEmpty(); ) {
                if (h.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(h.substring(15).trim());
            }
            String method = request[0];
            // The query is dropped, so subresource requests such as ?acl act on the object itself,
            // unlike OSS.
            String key = URLDecoder.decode(request[1].replaceAll("[?#].*", "").replaceFirst("^/+", ""), "UTF-8");
            byte[] body = new byte[length];
            in.readFully(body);
            String head;
            byte[] out = new byte[0];
            // No request signature is checked, unlike OSS. Every method but PUT reads like GET, so
            // DELETE keeps the object.
            if (method.equals("PUT")) {
                synchronized (state) {
                    state.ossObjects.put(key, body);
                }
                System.out.println("[stand-in] OSS stored " + key + " (" + body.length + " bytes)");
                head = "200 OK\r\nETag: \"" + Media.md5Hex(body).toUpperCase() + "\"\r\nx-oss-request-id: "
                        + Long.toHexString(System.nanoTime()).toUpperCase() + "\r\nContent-Type: application/xml";
            } else {
                byte[] stored;
                synchronized (state) {
                    stored = state.ossObjects.get(key);
                }
                if (stored == null) {
                    out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key"
                            + " does not exist.</Message><Key>" + key + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
                    head = "404 Not Found\r\nContent-Type: application/xml";
                } else {
                    out = stored;
                    head = "200 OK\r\nETag: \"" + Media.md5Hex(stored).toUpperCase() + "\"\r\nContent-Type: application/octet-stream";
                }
            }
            OutputStream o = s.getOutputStream();
            o.write(("HTTP/1.1 " + head + "\r\nContent-Length: " + out.length + "\r\nConnection: close\r\n\r\n")
                    .getBytes(StandardCharsets.UTF_8));
            if (!method.equals("HEAD")) o.write(out);
            o.flush();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** One header line, without its CRLF. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) != -1 && ch != '\n'; ) if (ch != '\r') b.write(ch);
        return b.toString("UTF-8");
    }
}
