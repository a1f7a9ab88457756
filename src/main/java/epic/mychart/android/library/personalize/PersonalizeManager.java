/*
 * Static entry points that check session features and patient attributes and send display name,
 * photo upload and photo removal edits to the 2016 preferences service as XML. After a successful
 * reply they mirror the result into local account state through StatusBarUtil and Session. Each
 * public edit method first validates its input and resolves the patient's index. On any early exit
 * it reports failure to its optional listener and returns null. Each network helper wraps a
 * CustomAsyncTask whose processor maps the reply's Status to an internal listener, which updates
 * local state before it notifies the caller's listener.
 */
package epic.mychart.android.library.personalize;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.api.classes.WPAPIPersonManager;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.custominterfaces.StreamWritable;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public final class PersonalizeManager {

    public static boolean isAvailable() {
        return true;
    }

    /**
     * Determines whether or not we can allow the user to change files such as Photos/Colors on the device.
     * @return boolean - True if the User can change files
     */
    public static boolean canUpdatePersonPreferences() {
        // Without the PREFERENCES_EDIT feature, every user may change photos locally. With it, the
        // patient needs both the PHOTOUPLOAD and PERSONALIZE attributes.
        boolean has2016Feature = hasPreferencesEditFeature();
        boolean canUpdatePhoto = Session.hasPatientAttribute("PHOTOUPLOAD", Session.getUserAsPatient());
        boolean canPersonalize = Session.hasPatientAttribute("PERSONALIZE", Session.getUserAsPatient());
        return !has2016Feature || (canUpdatePhoto && canPersonalize);
    }

    /**
     * Determines if the current activated patient is allowed to personalize the display of this person
     */
    public static boolean isPersonalizeAllowed() {
        // True when the patient has PERSONALIZE, and also whenever the provider photos feature is
        // off, whatever the patient's attributes.
        return Session.hasPatientAttribute("PERSONALIZE", Session.getUserAsPatient()) ||
                !Session.hasProviderPhotosFeature();
    }

    public static boolean hasPreferencesEditFeature() {
        return Session.hasFeature2016(AuthenticateResponse.Available2016Features.PREFERENCES_EDIT);
    }

    public static void updateAccountVisibility(IWPPatient newVisibilityPatient, int index, final AccountVisibilityListener listener) {
        if (!PersonalizeManager.isAvailable()) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        // The listener is optional, and it receives StatusBarUtil's boolean result for the account
        // at the given index.
        boolean success = StatusBarUtil.setAccountVisibility(index, newVisibilityPatient.getAccountId());
        if (listener != null) {
            if (success) {
                listener.onSucceeded();
            } else {
                listener.onFailed();
            }
        }
    }

    public interface AccountVisibilityListener {
        void onSucceeded();
        void onFailed();
    }

    /**
     * Unlike canUpdatePersonPreferences, a missing feature makes this false, and PHOTOUPLOAD is
     * not checked.
     */
    public static boolean isPersonalizeEditable() {
        boolean has2016Feature = hasPreferencesEditFeature();
        boolean canPersonalize = Session.hasPatientAttribute("PERSONALIZE", Session.getUserAsPatient());
        return has2016Feature && canPersonalize;
    }

    public static AsyncTask setDisplayName(final IWPPatient patient, String displayName, final DisplayNameResultListener listener) {
        if (!isPersonalizeEditable()) {
            if (listener != null) {
                listener.onFailed();
            }
            return null;
        }

        // Blank names fail here rather than falling back to the full name as
        // PersonalPreference.setDisplayName does.
        if (StringUtils.isNullOrWhiteSpace(displayName)) {
            if (listener != null) {
                listener.onFailed();
            }
            return null;
        }
        displayName = displayName.trim();

        // Names are capped at 20 characters and trimmed again in case the cut lands just after a
        // space. For example, nineteen letters, a space and five more letters become just the
        // nineteen letters.
        if (displayName.length() > 20) {
            displayName = displayName.substring(0, 20).trim();
        }

        // The index comes from Session's patient list, and the request sends it as PatientIndex.
        final int index = Session.indexOfPatient(patient);
        if (index < 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return null;
        }

        // A final copy is needed because displayName was reassigned and the anonymous listener
        // captures this value.
        final String nickname = displayName;
        return sendDisplayNameRequest(index, displayName, new DisplayNameResultListener() {
            @Override
            public void onSucceeded() {
                // Local state changes only after the server has accepted the name. The caller sees
                // success only if the status bar update also succeeds.
                if (patient instanceof PatientAccess) {
                    ((PatientAccess)patient).updateNickname(nickname);
                }

                boolean success = StatusBarUtil.setAccountDisplayName(nickname, patient.getAccountId());

                if (listener != null) {
                    if (success) {
                        listener.onSucceeded();
                    } else {
                        listener.onFailed();
                    }
                }
            }

            @Override
            public void onFailed() {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
    }

    /**
     * The XML body is built before the post. If building it throws an IOException, the listener
     * fails at once and the task is still returned.
     */
    private static AsyncTask sendDisplayNameRequest(final int patientIndex, final String displayName, final DisplayNameResultListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                if (listener == null) {
                    return;
                }

                // Any Status other than "0" counts as success. A response with no Status counts
                // as failure.
                String status = XmlParserUtil.getXmlValue(value, "Status");
                if (status == null || status.equals("0")) {
                    listener.onFailed();
                } else {
                    listener.onSucceeded();
                }
            }

            @Override
            public void processSession(ServiceResponse session) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        try {
            task.requestPost("preferences/setPatientDisplayName", buildDisplayNameXml(patientIndex, displayName));
        } catch (IOException e) {
            if (listener != null) {
                listener.onFailed();
            }
        }
        return task;
    }

    public interface DisplayNameResultListener {
        void onSucceeded();
        void onFailed();
    }

    /**
     * The upload, removal and local-only paths share the same guards: permission, an existing
     * person list, and the patient's position in that list. That position is used as the index for
     * both the server request and the local updates.
     */
    public static AsyncTask updatePatientPhoto(final Context applicationContext, final IWPPatient patient, final Uri uri, final PhotoResultListener listener) {
        if (!canUpdatePersonPreferences()) {
            if (listener != null) {
                listener.onFailed();
            }
            return null;
        }
        // A missing person list notifies the listener and returns null, like the other
        // early exits.
        if (WPAPIPersonManager.getPersonList() == null) {
            if (listener != null) {
                listener.onFailed();
            }
            return null;
        }
        // This index comes from WPAPIPersonManager's list, not from Session.indexOfPatient as in
        // setDisplayName.
        final int patientIndex = WPAPIPersonManager.getPersonList().indexOf(patient);
        if (patientIndex < 0) {
            if (listener != null) {
                listener.onFailed();
            }
            return null;
        }

        if (!hasPreferencesEditFeature()) {
            // If we don't have the 2016 feature, only allow the photo to be visible locally
            boolean success;
            // A null uri, or the Uri.EMPTY instance compared by reference, means remove the photo.
            // The session's photo is cleared only if the status bar clear succeeded.
            if (uri == null || uri == Uri.EMPTY) {
                success = StatusBarUtil.clearAccountPhoto(patient.getAccountId(), patientIndex);
                if (success) {
                    Session.clearPatientPhoto(patientIndex);
                }
            } else {
                success = StatusBarUtil.setAccountPhoto(uri, patient.getAccountId(), patientIndex);
            }

            if (listener != null) {
                if (success) {
                    listener.onSucceeded();
                } else {
                    listener.onFailed();
                }
            }
            // The local-only path finishes synchronously, so no task is returned even on success.
            return null;
        }

        // With the feature, the server call runs first, and the status bar and session are updated
        // only from its success callback.
        if (uri == null || uri == Uri.EMPTY) {
            return sendRemovePhotoRequest(patientIndex, new PhotoResultListener() {
                @Override
                public void onSucceeded() {
                    boolean success = StatusBarUtil.clearAccountPhoto(patient.getAccountId(), patientIndex);
                    if (success) {
                        Session.clearPatientPhoto(patientIndex);
                    }
                    if (listener != null) {
                        if (success) {
                            listener.onSucceeded();
                        } else {
                            listener.onFailed();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            });
        } else {
            return sendPatientPhotoRequest(applicationContext, patientIndex, uri, new PhotoResultListener() {
                @Override
                public void onSucceeded() {
                    boolean success = StatusBarUtil.setAccountPhoto(uri, patient.getAccountId(), patientIndex);
                    if (listener != null) {
                        if (success) {
                            listener.onSucceeded();
                        } else {
                            listener.onFailed();
                        }
                    }
                }

                @Override
                public void onFailed() {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            });
        }
    }

    /**
     * The body is streamed through writePhotoToStream instead of being built as a string. An
     * IOException during writing fails the listener from inside writeTo.
     */
    private static AsyncTask sendPatientPhotoRequest(final Context applicationContext, final int patientIndex, final Uri uri, final PhotoResultListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                if (listener == null) {
                    return;
                }

                // Only an explicit Status of "0" fails here. A reply with no Status counts as
                // success.
                String status = XmlParserUtil.getXmlValue(value, "Status");
                if ("0".equals(status)) {
                    listener.onFailed();
                } else {
                    listener.onSucceeded();
                }
            }

            @Override
            public void processSession(ServiceResponse session) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        task.requestPostStream("preferences/setMyChartPatientPhoto", new StreamWritable() {
            @Override
            public void writeTo(OutputStream outputStream) {
                try {
                    writePhotoToStream(applicationContext, outputStream, patientIndex, uri);
                } catch (IOException e) {
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
            }
        }, -1);
        return task;
    }

    /**
     * Uses the same status handling as the upload: only a Status of "0" fails.
     */
    private static AsyncTask sendRemovePhotoRequest(final int patientIndex, final PhotoResultListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String value) {
                if (listener == null) {
                    return;
                }

                String status = XmlParserUtil.getXmlValue(value, "Status");
                if ("0".equals(status)) {
                    listener.onFailed();
                } else {
                    listener.onSucceeded();
                }
            }

            @Override
            public void processSession(ServiceResponse session) {
                if (listener != null) {
                    listener.onFailed();
                }
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2016_Service);
        try {
            task.requestPost("preferences/removeMyChartPatientPhoto", buildRemovePhotoXml(patientIndex), -1);
        } catch (IOException e) {
            if (listener != null) {
                listener.onFailed();
            }
        }
        return task;
    }

    public interface PhotoResultListener {
        void onSucceeded();
        void onFailed();
    }


    /**
     * Produces a SetPatientDisplayNameRequest element in the 2016 namespace, with PatientIndex and
     * DisplayName children.
     */
    private static String buildDisplayNameXml(int patientIndex, String displayName) throws IOException {
        XmlRequestBuilder xml = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);
        xml.startDocument();
        xml.startElement("SetPatientDisplayNameRequest");
        xml.addElement("PatientIndex", Integer.toString(patientIndex));
        xml.addElement("DisplayName", displayName);
        xml.endElement("SetPatientDisplayNameRequest");
        xml.endDocument();
        return xml.toString();
    }

    /**
     * Writes the XML straight into the request stream as UTF-8. The file at uri is embedded inside
     * Photo/Data, and FileType is always JPG.
     */
    private static void writePhotoToStream(Context applicationContext, OutputStream outputStream, int patientIndex, Uri uri) throws IOException {
        XmlRequestBuilder xml = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);
        xml.setWriter(new OutputStreamWriter(outputStream, "UTF-8"));
        xml.startDocument();
        xml.startElement("SetPatientPhotoRequest");
        xml.addElement("PatientIndex", Integer.toString(patientIndex));

        xml.startElement("Photo");
        xml.startElement("Data");
        xml.writeFileData(applicationContext, uri, true);
        xml.endElement("Data");
        xml.addElement("FileType", "JPG");
        xml.endElement("Photo");

        xml.endElement("SetPatientPhotoRequest");
        xml.endDocument();
    }

    /**
     * Same shape as the display name request, but it carries only the PatientIndex.
     */
    private static String buildRemovePhotoXml(int patientIndex) throws IOException {
        XmlRequestBuilder xml = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2016_Service);
        xml.startDocument();
        xml.startElement("RemovePatientPhotoRequest");
        xml.addElement("PatientIndex", Integer.toString(patientIndex));
        xml.endElement("RemovePatientPhotoRequest");
        xml.endDocument();
        return xml.toString();
    }
}
