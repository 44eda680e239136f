// Stand-in for the web geocoding server (stubs/): the real one can't be had here. It answers
// /maps/api/geocode/json?latlng=LAT,LNG in that JSON shape (results[].formatted_address) with the
// nearest of the places below, or with no results where none is within 25 km. The app reaches it
// through the JVM's https.proxyHost and https.proxyPort (surefire's argLine): this server takes the
// CONNECT there and speaks TLS itself with geocode.p12, whose certificate trust.p12 holds.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.conscrypt.Conscrypt;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class GeocodeServer {
    private static final double EARTH_RADIUS_KM = 6371, NEAR_KM = 25;
    private static final Object[][] PLACES = {
            {28.6315, 77.2167, "Connaught Place, New Delhi, Delhi 110001, India"},
            {18.9220, 72.8347, "Apollo Bandar, Colaba, Mumbai, Maharashtra 400001, India"},
            {12.9756, 77.6050, "MG Road, Bengaluru, Karnataka 560001, India"},
            {22.5535, 88.3520, "Park Street, Kolkata, West Bengal 700016, India"},
    };
    private static boolean running;

    /** Starts the server on https.proxyPort, once. */
    public static synchronized void start() throws Exception {
        if (running) {
            return;
        }
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server/geocode.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        tls.init(keyManagers.getKeyManagers(), null, null);
        ServerSocket proxy = new ServerSocket(Integer.getInteger("https.proxyPort"), 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = proxy.accept();
                    new Thread(() -> serve(tls, socket)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        running = true;
    }

    private static void serve(SSLContext tls, Socket plain) {
        try (Socket socket = plain) {
            readHead(socket.getInputStream());
            // No tunnel to the requested host is opened, as a real proxy would do; the CONNECT is
            // acknowledged and TLS ends right here.
            socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(socket, null, socket.getPort(), false);
            secure.setUseClientMode(false);
            URI uri = URI.create(readHead(secure.getInputStream()).split(" ")[1]);
            String latlng = null;
            for (String parameter : String.valueOf(uri.getQuery()).split("&")) {
                if (parameter.startsWith("latlng=")) {
                    latlng = parameter.substring(7);
                }
            }
            boolean found = uri.getPath().equals("/maps/api/geocode/json") && latlng != null;
            // Only latlng is read and any other parameter, such as an API key, is ignored, whereas
            // the public Geocoding API rejects a request without a key.
            byte[] body = found ? answer(latlng).getBytes(StandardCharsets.UTF_8) : new byte[0];
            OutputStream out = secure.getOutputStream();
            out.write(((found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\nContent-Type: application/json\r\n"
                    + "Content-Length: " + body.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
            secure.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads a request's head up to its blank line and returns its first line. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (head.indexOf("\r\n\r\n") < 0) {
            int c = in.read();
            if (c < 0) {
                throw new EOFException();
            }
            head.append((char) c);
        }
        return head.substring(0, head.indexOf("\r\n"));
    }

    private static String answer(String latlng) {
        String[] parts = latlng.split(",");
        double lat = Math.toRadians(Double.parseDouble(parts[0])), lng = Math.toRadians(Double.parseDouble(parts[1]));
        Object[] nearest = null;
        double nearestKm = NEAR_KM;
        for (Object[] place : PLACES) {
            double placeLat = Math.toRadians((Double) place[0]), placeLng = Math.toRadians((Double) place[1]);
            double x = (placeLng - lng) * Math.cos((lat + placeLat) / 2), y = placeLat - lat;
            double km = EARTH_RADIUS_KM * Math.sqrt(x * x + y * y);
            if (km <= nearestKm) {
                nearest = place;
                nearestKm = km;
            }
        }
        JsonArray results = new JsonArray();
        // At most one result with only formatted_address comes back, drawn from four fixed places
        // within 25 km, where the public Geocoding API gives several results with address
        // components, geometry and place ids.
        if (nearest != null) {
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", (String) nearest[2]);
            results.add(result);
        }
        JsonObject json = new JsonObject();
        json.add("results", results);
        json.addProperty("status", nearest != null ? "OK" : "ZERO_RESULTS");
        return json.toString();
    }
}
