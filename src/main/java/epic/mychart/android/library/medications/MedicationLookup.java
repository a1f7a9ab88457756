package epic.mychart.android.library.medications;

import java.util.List;

/**
 * Finds a medication in a list by its ID.
 */
public final class MedicationLookup {

    private MedicationLookup() {
    }

    /**
     * @return the first medication in the list with the given ID, or null when there is none
     */
    public static Medication findMedicationById(String medicationId, List<Medication> medications) {
        if (medicationId == null || medications == null) {
            return null;
        }
        for (Medication medication : medications) {
            if (medicationId.equals(medication.getMedicationId())) {
                return medication;
            }
        }
        return null;
    }

    public static Medication findMedication(String medicationId, List<Medication> medications) {
        return findMedicationById(medicationId, medications);
    }
}
