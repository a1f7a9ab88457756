package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Stand-in server core: one request and its answer, with the JSON, XML and HTML helpers the
 * areas share. Not a stand-in for anything of the app; it serves the stand-in endpoints.
 */
public final class Call {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpExchange exchange;
    private final Matcher match;
    /** The organisation whose Path the request path starts with, or null. */
    public final JsonObject org;
    public final DataStore data;
    private String body;

    Call(HttpExchange exchange, Matcher match, JsonObject org, DataStore data) {
        this.exchange = exchange;
        this.match = match;
        this.org = org;
        this.data = data;
    }

    public String path() {
        return exchange.getRequestURI().getPath();
    }

    /** The i-th {name} or * of the route's pattern, from 1. */
    public String param(int i) {
        return match.group(i);
    }

    public String query(String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (URLDecoder.decode(kv[0], StandardCharsets.UTF_8).equals(name)) {
                return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
            }
        }
        return null;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String body() throws IOException {
        if (body == null) {
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }
        return body;
    }

    /**
     * The body as one JSON object. Some callers send each parameter as its own object
     * ({"a":1}{"b":2}); those are merged. An empty body gives an empty object.
     */
    public JsonObject json() throws IOException {
        JsonObject merged = new JsonObject();
        JsonReader reader = new JsonReader(new StringReader(body()));
        reader.setLenient(true);
        while (!body().isBlank() && reader.peek() != JsonToken.END_DOCUMENT) {
            JsonElement element = JsonParser.parseReader(reader);
            if (element.isJsonObject()) {
                element.getAsJsonObject().entrySet().forEach(e -> merged.add(e.getKey(), e.getValue()));
            }
        }
        return merged;
    }

    /** Scheme, host and port as the client addressed this server. */
    public String baseUrl() {
        return "http://" + header("Host");
    }

    /** The organisation's URL as the phonebook gives it: base URL, its Path, a slash. */
    public String orgUrl(JsonObject organisation) {
        return baseUrl() + DataStore.str(organisation, "Path") + "/";
    }

    public void setHeader(String name, String value) {
        exchange.getResponseHeaders().add(name, value);
    }

    public void json(Object value) throws IOException {
        send(200, "application/json; charset=utf-8", GSON.toJson(value));
    }

    public void xml(String document) throws IOException {
        send(200, "application/xml; charset=utf-8", document);
    }

    public void html(int status, String title, String bodyHtml) throws IOException {
        send(status, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><title>" + esc(title)
                + "</title></head><body><h1>" + esc(title) + "</h1>" + bodyHtml + "</body></html>");
    }

    public void text(int status, String text) {
        try {
            send(status, "text/plain; charset=utf-8", text);
        } catch (IOException ignored) {
            // the client went away
        }
    }

    public void send(int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Escapes text for XML and HTML. */
    public static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Writes a JSON value as XML: an object's members become child elements (a member named
     * "@x" an attribute), an array repeats the element once per item, null gives an empty element.
     */
    public static String toXml(String name, JsonElement value) {
        StringBuilder xml = new StringBuilder();
        if (value == null || value.isJsonNull()) {
            xml.append('<').append(name).append("/>");
        } else if (value.isJsonArray()) {
            value.getAsJsonArray().forEach(item -> xml.append(toXml(name, item)));
        } else if (value.isJsonObject()) {
            StringBuilder children = new StringBuilder();
            xml.append('<').append(name);
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                if (e.getKey().startsWith("@")) {
                    xml.append(' ').append(e.getKey().substring(1)).append("=\"").append(esc(e.getValue().getAsString())).append('"');
                } else {
                    children.append(toXml(e.getKey(), e.getValue()));
                }
            }
            xml.append('>').append(children).append("</").append(name).append('>');
        } else {
            xml.append('<').append(name).append('>').append(esc(value.getAsString())).append("</").append(name).append('>');
        }
        return xml.toString();
    }

    /** The first of the given members, by name without regard to case, also one object deeper. */
    public static String field(JsonObject object, String... names) {
        for (String name : names) {
            for (Map.Entry<String, JsonElement> e : object.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && e.getValue().isJsonPrimitive()) {
                    return e.getValue().getAsString();
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : object.entrySet()) {
            if (e.getValue().isJsonObject()) {
                String nested = field(e.getValue().getAsJsonObject(), names);
                if (nested != null) {
                    return nested;
                }
            }
        }
        return null;
    }
}
