package epic.mychart.android.library.api.interfaces;

import java.util.List;

/**
 * A care provider, as a host app hands one to the library's scheduling.
 */
public interface IWPProvider {

    String getId();

    /** The departments where the provider sees patients. */
    List<String> getDepartmentIds();
}
