/*
 * Parses a check-in reply into an arrival status, next-step instructions and an e-check-in prompt
 * flag, and carries the three through a Parcel in a fixed order. Numeric status codes map to
 * ArrivalStatus through getEnum, which falls back to FRONT_DESK, so arrivalStatus is never null.
 */
package epic.mychart.android.library.appointments.Services;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * CheckInAppointmentResponse represents the response to a request to check in an appointment,
 * detailing in what state the user has been checked in.
 */
public class CheckInAppointmentResponse implements IParcelable {
	private ArrivalStatus arrivalStatus;
	private String patientNextStepInstructions;
	private boolean promptForEcheckIn;

	/**
	 * These defaults hold when the reply leaves out the matching tags; the instructions stay null.
	 */
	public CheckInAppointmentResponse(){
		arrivalStatus = ArrivalStatus.FRONT_DESK;
		promptForEcheckIn = false;
	}

	@Override
	public void parseXml(XmlPullParser xpp, String endTag) throws XmlPullParserException, IOException {
		int event = xpp.next();
		while (XmlParserUtil.shouldContinueParsing(xpp, event, endTag)) {
			if (event == XmlPullParser.START_TAG) {
				// The case labels are lowercase, so tag names are lowered first; unknown tags are
				// skipped.
				String name = TextHelper.toLowerCase(XmlParserUtil.getTagName(xpp));
				switch (name) {
					case "promptforecheckin":
						promptForEcheckIn = Boolean.parseBoolean(xpp.nextText());
						break;

					case "patientnextstepinstructions":
						patientNextStepInstructions = xpp.nextText();
						break;

					case "patientnextstep":
						// Non-numeric text and any other exception fall back to FRONT_DESK, as do
						// numbers with no matching constant: 1 gives SIT_DOWN, 7 gives FRONT_DESK.
						try {
							int patientNextStepInt = Integer.parseInt(xpp.nextText());
							arrivalStatus = ArrivalStatus.getEnum(patientNextStepInt);
						}
						catch (Exception ex) {
							arrivalStatus = ArrivalStatus.FRONT_DESK;
						}
						break;
				}
			}
			event = xpp.next();
		}
	}

	public ArrivalStatus getArrivalStatus() {
		return arrivalStatus;
	}

	public boolean isPromptForEcheckIn() {
		return promptForEcheckIn;
	}

	/**
	 * Enum of arrival status types that indicate in what state a patient has been checked in.
	 */
	public enum ArrivalStatus {
		ERROR(-1),
		FRONT_DESK(0),
		SIT_DOWN(1),
		OTHER(2);

		private final int _value;

		ArrivalStatus(int iValue) {
			_value = iValue;
		}

		/**
		 * Scans the four constants in order; -1 maps to ERROR, and unmatched values return
		 * FRONT_DESK, never null.
		 */
		public static ArrivalStatus getEnum(int value) {
			for (ArrivalStatus arrivalStatus : ArrivalStatus.values()) {
				if (arrivalStatus.getValue() == value) {
					return arrivalStatus;
				}
			}
			return FRONT_DESK;
		}

		public int getValue() {
			return this._value;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The order must match the Parcel constructor: status code, then instructions, then the
		// flag in a one-element array.
		parcel.writeInt(arrivalStatus.getValue());
		parcel.writeString(patientNextStepInstructions);
		parcel.writeBooleanArray(new boolean[]{promptForEcheckIn});
	}

	public static final Parcelable.Creator<CheckInAppointmentResponse> CREATOR
			= new Parcelable.Creator<CheckInAppointmentResponse>() {
		@Override
		public CheckInAppointmentResponse createFromParcel(Parcel parcel) {
			return new CheckInAppointmentResponse(parcel);
		}

		@Override
		public CheckInAppointmentResponse[] newArray(int size) {
			return new CheckInAppointmentResponse[size];
		}
	};

	public CheckInAppointmentResponse(Parcel parcel) {
		// A code written from a valid status reads back as the same constant.
		arrivalStatus = ArrivalStatus.getEnum(parcel.readInt());
		patientNextStepInstructions = parcel.readString();

		boolean[] boolArray = new boolean[1];
		parcel.readBooleanArray(boolArray);
		promptForEcheckIn = boolArray[0];
	}

	public String getPatientNextStepInstructions() {
		return patientNextStepInstructions;
	}
}
