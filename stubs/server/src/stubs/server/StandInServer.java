package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.util.List;

/**
 * Stand-in server for the outside services the app calls and that can't be had here: the
 * organisation's REST API, the portal's JSON and XML web services and web pages, the phonebook
 * and login configuration. It answers from a data folder of JSON files, on 127.0.0.1 only.
 * Standalone: java -cp CLASSES stubs.server.StandInServer DATA_DIR PORT (0 takes a free port).
 * Each area of endpoints is one line of areas(); a part of the project adds its own there.
 */
public final class StandInServer {
    private final HttpServer http;
    public final DataStore data;
    public final Sessions sessions;

    private StandInServer(HttpServer http, DataStore data, Sessions sessions) {
        this.http = http;
        this.data = data;
        this.sessions = sessions;
    }

    private static List<Router.Area> areas(Sessions sessions) {
        return List.of(new Router.Area[]{
                new OrgApiEndpoints(),
                new PhonebookEndpoints(),
                new PortalJsonEndpoints(sessions),
                new LibraryXmlEndpoints(sessions),
                new WebPageEndpoints(sessions),
                new ComponentsCoreEndpoints(sessions),
                new ComponentsHomeEndpoints(sessions),
                new LibraryVisitsEndpoints(sessions),
                new LibrecordEndpoints(sessions),
                new LibAccountEndpoints(sessions),
                new LibStartEndpoints(sessions),
                new CompsbEndpoints(sessions),
                new LibWebEndpoints(sessions),
                new LibMiscEndpoints(sessions),
                new PortalApiEndpoints(sessions),
                new ScheduleEndpoints(),
                new CareNowEndpoints(),
                new LibMoreEndpoints(sessions),
                new Schedule2Endpoints(),
                new CareNow3Endpoints(sessions),
                new Schedule4Endpoints(sessions),
                new TabsEndpoints(),
                new Schedule5Endpoints(sessions),
                new VideoEndpoints(sessions),
        });
    }

    public static StandInServer start(Path dataDir, int port) throws IOException {
        DataStore data = new DataStore(dataDir);
        Sessions sessions = new Sessions(data);
        Router router = new Router(data);
        areas(sessions).forEach(area -> area.register(router));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", router);
        http.start();
        return new StandInServer(http, data, sessions);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getPort() + "/ with data from " + args[0]);
    }
}
