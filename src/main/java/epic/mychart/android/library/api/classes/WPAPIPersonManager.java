package epic.mychart.android.library.api.classes;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.utilities.Session;

/**
 * The people of the signed-in account: the patients whose records the user can open, and which
 * one is open now.
 */
public final class WPAPIPersonManager {

    private WPAPIPersonManager() {
    }

    /**
     * The patients of the account in their order, or null when nobody is signed in.
     */
    public static List<IWPPerson> getPersonList() {
        if (Session.getUser() == null) {
            return null;
        }
        return new ArrayList<IWPPerson>(Session.getPatientAccessList());
    }

    /**
     * The patient whose record is open, else the user.
     */
    public static IWPPerson getCurrentPerson() {
        return Session.getCurrentPerson();
    }

    /**
     * Opens the record of the given patient of the account; another person changes nothing.
     */
    public static void setCurrentPerson(Context context, IWPPerson person) {
        if (person instanceof IWPPatient) {
            int index = Session.indexOfPatient((IWPPatient) person);
            if (Session.isValidIndex(index)) {
                Session.switchPatientContext(context, index);
            }
        }
    }
}
