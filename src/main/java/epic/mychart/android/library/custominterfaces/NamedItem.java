package epic.mychart.android.library.custominterfaces;

/**
 * An item that a list shows by its name.
 */
public interface NamedItem {

    String getName();
}
