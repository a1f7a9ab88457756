package epic.mychart.android.library.api.interfaces.listeners;

import android.content.Context;

/**
 * The host app's explanation to the user before the library asks for a permission.
 */
public interface IWPProminentDisclosureListener {

    interface DisclosureResult {
        void onResult(boolean granted);
    }

    /** True when the host shows a disclosure for these permissions and will report the result. */
    boolean handleProminentDisclosure(Context context, String[] permissions, DisclosureResult result);
}
