package epic.mychart.android.library.api.interfaces.listeners;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import epic.mychart.android.library.api.interfaces.IWPDeepLink;

/**
 * The host app's side of a login: where the login's screens start from and where its result goes.
 */
public interface IWPOnLoginListener {

    /** The fragment that starts the login's screens, or null to start them from the activity. */
    Fragment getFragment();

    FragmentActivity getFragmentActivity();

    void startActivityForResult(Intent intent, int requestCode);

    /** The login's result, with the deep link that the login brought, if any. */
    void onActivityResult(int requestCode, int resultCode, Intent data, IWPDeepLink deepLink);

    default Context getContext() {
        return getFragment() != null ? getFragment().getContext() : getFragmentActivity();
    }
}
