package epic.mychart.android.library.springboard;

import java.io.Serializable;

/**
 * A piece of context handed to the server with an extensible link request, such as the CSN of the
 * appointment the link is opened from; the value may come encrypted.
 */
public class ContextualItem implements Serializable {

    private final String type;
    private final String name;
    private final String value;
    private final boolean encrypted;

    public ContextualItem(String type, String name, String value) {
        this(type, name, value, false);
    }

    public ContextualItem(String type, String name, String value, boolean encrypted) {
        this.type = type;
        this.name = name;
        this.value = value;
        this.encrypted = encrypted;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isEncrypted() {
        return encrypted;
    }
}
