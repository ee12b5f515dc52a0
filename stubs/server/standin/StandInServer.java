// Stand-in servers for tests and the start command, on 127.0.0.1 at a free port: the app's backend
// (serves the files of a folder, e.g. stubs/backend/app.json) and the remote-config server (serves
// {"api_host": "<backend url>"} at every path).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class StandInServer implements HttpHandler {
    private final HttpServer server;
    private final File folder;
    private final byte[] body;

    private StandInServer(File folder, byte[] body) throws IOException {
        this.folder = folder;
        this.body = body;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The backend: GET /<name> answers with the file folder/<name>, else 404. */
    public static StandInServer backend(File folder) throws IOException {
        return new StandInServer(folder, null);
    }

    /** The remote-config server: every GET answers {"api_host": apiHost}. */
    public static StandInServer config(String apiHost) throws IOException {
        String json = "{\"api_host\": \"" + apiHost + "\"}";
        return new StandInServer(null, json.getBytes(StandardCharsets.UTF_8));
    }

    /** http://127.0.0.1:<port>/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] answer = body;
        if (folder != null) {
            File file = new File(folder, exchange.getRequestURI().getPath());
            answer = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) {
                out.write(answer);
            }
        }
    }
}
