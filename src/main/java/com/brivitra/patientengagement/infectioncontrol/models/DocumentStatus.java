/*
 * Lists the generation states of a document, numbered 0 to 2. Gson maps the JSON strings "0" to
 * "2" through @SerializedName, and fromValue maps ints the same way.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import com.google.gson.annotations.SerializedName;

public enum DocumentStatus {
    @SerializedName("0")
    DocumentNotGenerated (0),
    @SerializedName("1")
    GeneratingDocument (1),
    @SerializedName("2")
    DocumentGenerated (2);

    private int _value;

    DocumentStatus(int value){
        _value = value;
    }

    public int getValue(){
        return _value;
    }

    /**
     * Linear search over values(): fromValue(1) gives GeneratingDocument and fromValue(7) gives
     * null.
     */
    public static DocumentStatus fromValue(int value) {

        for (DocumentStatus documentStatus:DocumentStatus.values()) {
            if (documentStatus.getValue() == value) {
                return documentStatus;
            }
        }
        return null;
    }
}
