package epic.mychart.android.library.billing;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*This class is used to populate many elements on the payment confirmation page
 * Once the data has been received it is stored in this class until it is no longer needed */
public class PaymentResponse implements IParcelable {
    //The status of the payment
    private ResultStatus resultStatus; 
    /**
     * Taken only from the nested StoreCardResponse; the outer resultcode fills resultStatus
     * instead.
     */
    private int resultCode; 
    //The amount of the transaction
    private String amount;
    //The authorization code of the payment
    private String authorizationCode;
    //The ID of the transaction
    private String transactionId;
    //A message that can be displayed
    private String resultMessage;

    public PaymentResponse() {
    } 

    public enum ResultStatus {
        // The payment status could not be determined
        Undefined(0),

        //The payment was successfully processed on the server 
        Success(1),

        //The payment was declined
        Declined(2), 

        //There was an error posting relevant information to the cache, error should be displayed on the confirmation page
        SuccessButFailedToPostToCache(101), 

        //There was an error saving the credit card, error should be displayed on the confirmation page 
        SuccessButFailedToSaveCreditCard(102); 

        private int value; 

        ResultStatus(int value) {
            this.value = value;
        }

        /**
         * Get an enum based on the provided String value
         */
        public static ResultStatus getEnum(String value) {
            try{
                // Text that is not numeric maps to Undefined rather than throwing.
                return getEnum(Integer.valueOf(value));
            }catch(NumberFormatException nfe) {
                return ResultStatus.Undefined;
            }
        }

        public int getValue() {
            return value;
        }

        /**
         * Get an enum based on the provided integer value
         */
        public static ResultStatus getEnum(int value) {
            // Values that match no constant also map to Undefined, for example 3 or 103.
            for(ResultStatus response : ResultStatus.values()) {
                if (response.getValue() == value)
                    return response;
            }

            return ResultStatus.Undefined;
        }
    }

    private void parseStoreCardResponse(XmlPullParser parser, String startTag) throws XmlPullParserException, IOException {
        int eventType = parser.next();

        while(XmlParserUtil.isWithinTag(parser, eventType, startTag)) {
            if(eventType == XmlPullParser.START_TAG) {
                String tagName = XmlParserUtil.getTagName(parser).toLowerCase(Locale.US);
                if (tagName.equals("resultcode")) {
                    try {
                        // Text that is not a number is stored as 0 instead of leaving the earlier
                        // value.
                        this.setResultCode(Integer.parseInt(parser.nextText()));
                    } catch (NumberFormatException ne) {
                        // default to zero
                        this.setResultCode(0);
                    }
                }
            }

            eventType = parser.next();
        }
    }

    ////Parse data from XML 
    @Override
    public void parseXml(XmlPullParser parser, String startTag) throws XmlPullParserException, IOException {
        int eventType = parser.next();


        while(XmlParserUtil.isWithinTag(parser, eventType, startTag)) {
            if(eventType == XmlPullParser.START_TAG) {

                String tagName = XmlParserUtil.getTagName(parser).toLowerCase(Locale.US);

                switch (tagName) {
                    case "amount":
                        this.setAmount(parser.nextText());
                        break;
                    case "transactionid":
                        this.setTransactionId(parser.nextText());
                        break;
                    case "authorizationcode":
                        this.setAuthorizationCode(parser.nextText());
                        break;
                    case "resultmessage":
                        this.setResultMessage(parser.nextText());
                        break;
                    case "resultcode":
                        this.setResultStatus(ResultStatus.getEnum(parser.nextText()));
                        break;
                    case "storecardresponse":
                        // The nested element is read with its own loop until its end tag, so its
                        // resultcode does not overwrite resultStatus.
                        this.parseStoreCardResponse(parser, "StoreCardResponse");
                        break;
                }
            }

            eventType = parser.next();
        }
    }

    /**
     * IParcelable implementations to allow this object to be moved between activities using intents 
     */
    @Override
    public int describeContents() {
        return 0;
    }

    ////Write the data into a parcel
    @Override
    public void writeToParcel(Parcel out, int flags) {
        //Write string types first because they maybe undefined
        out.writeString(amount);
        out.writeString(authorizationCode);
        out.writeString(transactionId);
        out.writeString(resultMessage);

        //Write all other simple data fields
        out.writeInt(resultStatus == null ? ResultStatus.Undefined.getValue() : resultStatus.getValue());
        out.writeInt(resultCode);
    }

    ////Read data from a parcel
    public PaymentResponse(Parcel in) {
        //Read strings first because they may be undefined
        amount = in.readString();
        authorizationCode = in.readString();
        transactionId = in.readString();
        resultMessage = in.readString();

        //Read the remaining less complicated fields
        resultStatus = ResultStatus.getEnum(in.readInt());
        resultCode = in.readInt();
    }

    /**
     * Creator for the PaymentResponse class
     */
    public static final Parcelable.Creator<PaymentResponse> CREATOR = new Parcelable.Creator<PaymentResponse>()  {
        @Override
        public PaymentResponse createFromParcel(Parcel source) {
            return new PaymentResponse(source); 
        }

        //Makes an array of the PaymentResponse class for when we don't want
        //to use the create method on the parcel class
        @Override
        public PaymentResponse[] newArray(int size) {
            return new PaymentResponse[size];
        }
    };

    //Accessors and mutators
    public ResultStatus getResultStatus() {
        return resultStatus;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authCode) {
        this.authorizationCode = authCode;
    }

    public void setResultStatus(ResultStatus resultStatus) {
        this.resultStatus = resultStatus;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setTransactionId(String transactionId)
    {
        this.transactionId = transactionId;
    }
}
