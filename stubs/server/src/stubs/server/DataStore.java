package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Stand-in server core: the data folder. Each NAME.json file is loaded at start under NAME;
 * what the endpoints post changes these objects in memory only, so later answers show it and
 * the files stay as they are. The server answers on one thread, so no locking is needed.
 */
public final class DataStore {
    private final Map<String, JsonElement> files = new HashMap<>();

    public DataStore(Path dataDir) throws IOException {
        try (Stream<Path> paths = Files.list(dataDir)) {
            for (Path file : (Iterable<Path>) paths::iterator) {
                String name = file.getFileName().toString();
                if (name.endsWith(".json")) {
                    files.put(name.substring(0, name.length() - 5), JsonParser.parseString(Files.readString(file)));
                }
            }
        }
    }

    /** The array in NAME.json; an empty one, kept for later additions, if there is none. */
    public JsonArray list(String name) {
        return files.computeIfAbsent(name, k -> new JsonArray()).getAsJsonArray();
    }

    /** The object in NAME.json; an empty one if there is none. */
    public JsonObject object(String name) {
        return files.computeIfAbsent(name, k -> new JsonObject()).getAsJsonObject();
    }

    /** The first object of list NAME whose member field equals value, ignoring case; or null. */
    public JsonObject find(String name, String field, String value) {
        for (JsonElement element : list(name)) {
            if (value != null && value.equalsIgnoreCase(str(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The organisation whose Path is the longest start of the given path; or null. */
    public JsonObject orgForPath(String path) {
        JsonObject best = null;
        for (JsonElement element : list("organisations")) {
            String orgPath = str(element.getAsJsonObject(), "Path");
            if (orgPath != null && (path.equals(orgPath) || path.startsWith(orgPath + "/"))
                    && (best == null || orgPath.length() > str(best, "Path").length())) {
                best = element.getAsJsonObject();
            }
        }
        return best;
    }

    public static String str(JsonObject object, String field) {
        JsonElement value = object == null ? null : object.get(field);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    public static boolean bool(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value != null && !value.isJsonNull() && value.getAsBoolean();
    }
}
