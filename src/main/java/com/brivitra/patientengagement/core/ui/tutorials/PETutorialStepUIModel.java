/*
 * Describes one tutorial step by resource names rather than ids: an icon drawable, a target view
 * id, a description string and an optional proxy description, which Gson fills from the serialized
 * names and which travel as a Parcelable. Resources.getIdentifier resolves the names against the
 * context's package only when they are asked for. Text is built by picking the proxy or normal
 * string, substituting the patient nickname, then applying this step's replacement map followed by
 * the controller's global map, with each inserted value copied so its spans are kept.
 */
package com.brivitra.patientengagement.core.ui.tutorials;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * The PETutorialStepUIModel houses information on a single step in a {@link PETutorialUIModel}.
 * @see PETutorialUIModel
 */
public class PETutorialStepUIModel implements Parcelable {

    @SerializedName("icon")
    private String _iconName;
    @SerializedName("viewId")
    private String _viewIdName;
    @SerializedName("descriptionString")
    private String _resourceIDString;
    @SerializedName("descriptionStringProxy")
    private String _resourceIDStringProxy;

    /**
     * Step-specific term replacements, applied before the global map; set through
     * setReplacementMap.
     */
    private HashMap<String, CharSequence> _replacementMap;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the icon, view, description and proxy description names are written; the replacement
        // map is not in the parcel and is null after the model is restored.
        dest.writeString(_iconName);
        dest.writeString(_viewIdName);
        dest.writeString(_resourceIDString);
        dest.writeString(_resourceIDStringProxy);
    }

    public static final Parcelable.Creator<PETutorialStepUIModel> CREATOR = new Parcelable.Creator<PETutorialStepUIModel>() {
        @Override
        public PETutorialStepUIModel createFromParcel(Parcel in) {
            return new PETutorialStepUIModel(in);
        }

        public PETutorialStepUIModel[] newArray(int size) {
            return new PETutorialStepUIModel[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes, so the two must change together.
     */
    private PETutorialStepUIModel(Parcel in) {
        _iconName = in.readString();
        _viewIdName = in.readString();
        _resourceIDString = in.readString();
        _resourceIDStringProxy = in.readString();
    }

    CharSequence getTutorialText(Context context, PatientContext patientContext) {
        if (context == null) {
            return "";
        }

        String descriptionStringId = _resourceIDString;
        // The proxy string is used only when the patient context reports a proxy and a proxy name
        // exists; otherwise the normal name is used.
        if (patientContext != null && patientContext.isPatientProxy() && _resourceIDStringProxy != null) {
            descriptionStringId = _resourceIDStringProxy;
        }

        String tutorialString;
        try {
            // getIdentifier returns 0 for an unknown name, and getString(0) throws
            // NotFoundException, which is turned into empty text.
            int resourceId = context.getResources().getIdentifier(descriptionStringId, "string", context.getPackageName());
            tutorialString = context.getResources().getString(resourceId);
        } catch (Resources.NotFoundException e) {
            return "";
        }

        if (patientContext != null && patientContext.getPatient() != null) {
            // Every %%PATNAME is replaced, so "Hi %%PATNAME" becomes "Hi " followed by the
            // nickname.
            tutorialString = tutorialString.replace("%%PATNAME", patientContext.getPatient().getNickname());
        }

        return handleReplacement(tutorialString);
    }

    int getDisplayIcon(Context context) {
        if (context != null && !StringUtils.isNullOrWhiteSpace(_iconName)) {
            return context.getResources().getIdentifier(_iconName, "drawable", context.getPackageName());
        }

        return 0;
    }

    int getViewId(Context context) {
        if (context != null && !StringUtils.isNullOrWhiteSpace(_viewIdName)) {
            return context.getResources().getIdentifier(_viewIdName, "id", context.getPackageName());
        }

        return 0;
    }

    /**
     * Sets step specific replacement terms
     * @param replacementMap Map of terms to their replacements
     */
    void setReplacementMap(HashMap<String, CharSequence> replacementMap) {
        _replacementMap = replacementMap;
    }

    private CharSequence handleReplacement(CharSequence toHandle) {
        CharSequence returnSequence = toHandle;
        // Step terms go first, so a step value can bring in a term the global map then replaces:
        // with step {%%A: "%%B"} and global {%%B: "x"}, "see %%A" becomes "see x".
        returnSequence = handleReplacement(returnSequence, _replacementMap);
        return handleReplacement(returnSequence, PETutorialController.getGlobalReplacementMap());
    }

    private static CharSequence handleReplacement(CharSequence toHandle, HashMap<String, CharSequence> localMap) {
        // Null or empty maps and blank text pass through unchanged; entries with a null key or
        // value are skipped, and entries apply in HashMap iteration order.
        if (localMap != null && localMap.size() > 0 && !StringUtils.isNullOrWhiteSpace(toHandle)) {
            for (Map.Entry<String, CharSequence> replacement : localMap.entrySet()) {
                String key = replacement.getKey();
                CharSequence replaceString = replacement.getValue();
                if (key != null && replaceString != null) {
                    toHandle = spannableReplace(toHandle, key, replaceString);
                }
            }
        }
        return toHandle;
    }

    private static CharSequence spannableReplace(CharSequence toHandle, String key, CharSequence replaceString) {
        // Searches again from the start after each replacement, so every occurrence is replaced;
        // each one gets its own copy of the value, so span objects are not shared between
        // positions.
        int index = toHandle.toString().indexOf(key);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(toHandle);
        while (index > -1) {
            replaceString = copyCharSequence(replaceString);
            stringBuilder.replace(index, index + key.length(), replaceString);
            index = stringBuilder.toString().indexOf(key);
        }
        return stringBuilder;
    }

    private static CharSequence copyCharSequence(CharSequence toCopy) {
        // Round-trips the text through two Parcels to copy it together with the spans TextUtils
        // can parcel; the read position is rewound before reading, and both parcels are recycled
        // even on failure.
        Parcel source = Parcel.obtain();
        Parcel dest = Parcel.obtain();
        try {
            TextUtils.writeToParcel(toCopy, source, 0);
            byte[] copyBuffer = source.marshall();
            dest.unmarshall(copyBuffer, 0, copyBuffer.length);
            dest.setDataPosition(0);
            return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(dest);
        } finally {
            source.recycle();
            dest.recycle();
        }
    }

    boolean shouldHighlightView(Context context) {
        // Uses getViewId, which gives 0 when the view name is missing or the context is null.
        int id = getViewId(context);
        return id != 0;
    }
}
