/*
 * Describes one request for the pharmacies that can fill a set of medications, through its
 * namespace, service path and XML body.
 */
package epic.mychart.android.library.medications;

import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.XmlRequestBuilder;

import java.util.List;

/**
 * The request for the pharmacies a refill of the given medications can go to: the medication IDs
 * go in the body of a 2018 service request.
 */
public class PreferredPharmaciesRequest {

    private final List<String> medicationIds;

    public PreferredPharmaciesRequest(List<String> medicationIds) {
        this.medicationIds = medicationIds;
    }

    public CustomAsyncTask.Namespace getNamespace() {
        return CustomAsyncTask.Namespace.MyChart_2018_Service;
    }

    public String getPath() {
        return "medication/preferredpharmacies";
    }

    public String getBody() {
        try {
            // The builder uses the namespace getNamespace reports, so the body and the request
            // agree.
            XmlRequestBuilder builder = new XmlRequestBuilder(getNamespace());
            builder.startDocument();
            builder.startElement("PreferredPharmaciesRequest");
            builder.startElement("MedicationIDs");
            // Writes one "string" element per ID, in list order; an empty list gives an empty
            // MedicationIDs element.
            for (String id : medicationIds) {
                builder.writeElement("string", id);
            }
            builder.endElement("MedicationIDs");
            builder.endElement("PreferredPharmaciesRequest");
            builder.endDocument();
            return builder.toString();
        } catch (Exception e) {
            // Any failure while building gives an empty body instead of an exception.
            return "";
        }
    }
}
