// Stand-in for the app-admin server (stubs/): the real one can't be had here. It takes the POSTed
// {"aId": ...} of .../api/setdownload, counts downloads per app id, answers that count as JSON and
// prints each registration. The app reaches it through the JVM's http.proxyHost and
// http.proxyPort (surefire's argLine); the URL in the app stays as it is.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppAdminServer {
    private static AppAdminServer running;
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();

    /** Starts the server on http.proxyPort, once. */
    public static synchronized AppAdminServer start() throws IOException {
        if (running == null) {
            running = new AppAdminServer();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("http.proxyPort")), 0);
            server.createContext("/appAdmin/index.php/api/setdownload", running::setDownload);
            server.start();
        }
        return running;
    }

    public int downloads(String aId) {
        return downloads.getOrDefault(aId, 0);
    }

    private void setDownload(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String aId = new Gson().fromJson(body, JsonObject.class).get("aId").getAsString();
        int count = downloads.merge(aId, 1, Integer::sum);
        System.out.println("app-admin stand-in: setdownload " + body + " -> downloads " + count);
        JsonObject answer = new JsonObject();
        answer.addProperty("aId", aId);
        answer.addProperty("downloads", count);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
