/*
 * Holds a parsed result list with a string map of extra response values beside it. Both setters
 * swap null for an empty list or map, so the getters never return null. The three list getters
 * return one and the same list.
 */
package epic.mychart.android.library.customobjects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of objects read from a web service response, with the response's extra values (such as
 * "LoadMore") kept beside it.
 */
public class ResultList<T> extends ParcelableBundleList<T> {

    private Map<String, String> extras = new HashMap<>();

    public ResultList() {
        super();
    }

    public ResultList(int capacity) {
        super(capacity);
    }

    public ArrayList<T> getItems() {
        return list;
    }

    public ArrayList<T> getObjects() {
        return list;
    }

    public ArrayList<T> getResults() {
        return list;
    }

    public boolean hasResults() {
        return !list.isEmpty();
    }

    public void setResults(List<T> results) {
        // An ArrayList given here becomes this list itself, not a copy, so the caller's later
        // changes show here; any other List is copied.
        list = results == null ? new ArrayList<T>() : results instanceof ArrayList ? (ArrayList<T>) results : new ArrayList<>(results);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public Map<String, String> getMap() {
        return extras;
    }

    public void setMetadata(Map<String, String> metadata) {
        extras = metadata == null ? new HashMap<String, String>() : metadata;
    }
}
