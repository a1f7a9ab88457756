package stubs.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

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
 * The same areas are served over HTTPS too, with a key for the fitness REST's fixed host (FIT_HOST) made at start
 * in a temporary key store (keyStore, password KEY_PASSWORD); a SOCKS relay (getSocksPort) takes connections to
 * that host to the HTTPS port, for a client whose proxy setting names the relay and who trusts that key.
 */
public final class StandInServer {
    public static final String FIT_HOST = "www.googleapis.com";
    public static final String KEY_PASSWORD = "standin";
    private final HttpServer http;
    private final HttpsServer https;
    private final SocksRelay socks;
    public final Path keyStore;
    public final DataStore data;
    public final Sessions sessions;

    private StandInServer(HttpServer http, HttpsServer https, SocksRelay socks, Path keyStore, DataStore data, Sessions sessions) {
        this.http = http;
        this.https = https;
        this.socks = socks;
        this.keyStore = keyStore;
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
                new FitRestEndpoints(sessions),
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
        Path keyStore = makeKey();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try {
            SSLContext tls = SSLContext.getInstance("TLS");
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(loadKeyStore(keyStore), KEY_PASSWORD.toCharArray());
            tls.init(keys.getKeyManagers(), null, null);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        https.createContext("/", router);
        https.start();
        return new StandInServer(http, https, new SocksRelay(https.getAddress().getPort()), keyStore, data, sessions);
    }

    /** A self-signed key for FIT_HOST in a new temporary PKCS12 key store, by the JDK's keytool. */
    private static Path makeKey() throws IOException {
        Path dir = Files.createTempDirectory("standin-tls");
        Path store = dir.resolve("fit.p12");
        dir.toFile().deleteOnExit();
        store.toFile().deleteOnExit();
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "fit", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
                "-dname", "CN=" + FIT_HOST, "-ext", "SAN=dns:" + FIT_HOST, "-storetype", "PKCS12",
                "-keystore", store.toString(), "-storepass", KEY_PASSWORD, "-keypass", KEY_PASSWORD)
                .redirectErrorStream(true).start();
        try {
            String output = new String(keytool.getInputStream().readAllBytes());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed: " + output);
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return store;
    }

    public static KeyStore loadKeyStore(Path store) throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store.toFile())) {
            keys.load(in, KEY_PASSWORD.toCharArray());
        }
        return keys;
    }

    /** A client's TLS context that trusts this server's key alone. */
    public SSLContext clientContext() throws IOException, GeneralSecurityException {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(loadKeyStore(keyStore));
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        return tls;
    }

    public int getSocksPort() {
        return socks.getPort();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        https.stop(0);
        socks.stop();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getPort() + "/ with data from " + args[0]);
    }
}
