// Stand-in for the update API: a proxy that answers CONNECT, then speaks TLS as the update host
// with a self-signed certificate, trusted through javax.net.ssl.trustStore. Arguments: PORT RESOURCE=VERSION
package standin;

import java.io.*;
import java.net.*;
import java.security.KeyStore;

import javax.net.ssl.*;

public class UpdateServer {

    private static final String HOST = "api.spigotmc.org";
    private static final File KEYSTORE = new File("target/update.jks");
    private static final String PASSWORD = "standin";

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args[1].split("=")[0], args[1].split("=")[1]);
    }

    public static void makeKeystore() throws Exception {
        if (!KEYSTORE.exists()) {
            KEYSTORE.getParentFile().mkdirs();
            new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keyalg", "RSA", "-dname", "CN=" + HOST,
                    "-ext", "SAN=dns:" + HOST, "-keystore", KEYSTORE.getPath(), "-storepass", PASSWORD, "-validity", "3650")
                    .inheritIO().start().waitFor();
        }
    }

    public static ServerSocket start(int port, String resource, String version) throws Exception {
        makeKeystore();
        KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
        keys.init(KeyStore.getInstance(KEYSTORE, PASSWORD.toCharArray()), PASSWORD.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (!server.isClosed()) {
                // Handles one connection at a time with one request each, and ignores the host
                // named in the CONNECT line.
                try (Socket socket = server.accept()) {
                    readRequest(socket);
                    socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
                    SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, null, port, true);
                    secure.setUseClientMode(false);
                    boolean known = readRequest(secure).startsWith("GET /legacy/update.php?resource=" + resource + " ");
                    secure.getOutputStream().write(("HTTP/1.1 " + (known ? "200 OK\r\n\r\n" + version : "404 Not Found\r\n\r\n")).getBytes());
                    secure.close();
                } catch (Exception e) {
                    // A failed connection ends alone; a closed server ends the loop.
                }
            }
        }).start();
        return server;
    }

    private static String readRequest(Socket socket) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        String first = reader.readLine();
        for (String line = first; !line.isEmpty(); line = reader.readLine()) {
        }
        return first;
    }
}
