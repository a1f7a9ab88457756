/*
 * Holds vaccine and test result barcode images as raw byte arrays, plus a learn-more link, fetched
 * through InfectionControlServices. decodeBitmap turns each byte array into a Bitmap for display.
 */
package com.brivitra.patientengagement.infectioncontrol.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.infectioncontrol.webservice.InfectionControlServices;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VaccineCardInfo implements Serializable{
    @SerializedName("VaccineBarcodes")
    private List<byte[]> vaccineBarcodes;

    @SerializedName("LearnMoreLink")
    private ResourceLink learnMoreLink;

    /**
     * Decodes at native size with RGB_565 and no dithering or density scaling, so a barcode keeps
     * its exact pixels at two bytes per pixel. BitmapFactory returns null if the bytes are not a
     * decodable image.
     */
    public static Bitmap decodeBitmap(byte[] barcodeBytes) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inDither = false;
        opts.inScaled = false;
        return BitmapFactory.decodeByteArray(barcodeBytes, 0, barcodeBytes.length, opts);
    }

    @SerializedName("TestResultsBarcodes")
    private List<byte[]> testResultsBarcodes;

    public List<byte[]> getTestResultsBarcodes() {
        return testResultsBarcodes;
    }

    public List<byte[]> getVaccineBarcodes() {
        return vaccineBarcodes;
    }

    public static WebService<VaccineCardInfo> createWebService(PatientContext patientContext, boolean persist, String coverId, boolean hasOtherCoverId, String otherCoverId) {
        // Always passes true as the second argument to getCovidBarcode, whatever the caller
        // supplies. The unchecked cast types the result as WebService<VaccineCardInfo>.
        return (WebService) InfectionControlServices.getInstance().getCovidBarcode(patientContext, true, persist, coverId, hasOtherCoverId, otherCoverId);
    }

    public ResourceLink getLearnMoreLink() {
        return learnMoreLink;
    }
}
