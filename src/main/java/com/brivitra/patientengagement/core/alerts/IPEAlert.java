package com.brivitra.patientengagement.core.alerts;

import java.util.List;

/**
 * An alert of a patient: its type and how many items it counts.
 */
public interface IPEAlert {
    PEAlertType getType();

    int getCount();

    enum PEAlertType {
        ALERT_TYPE_UNKNOWN,
        ALERT_TYPE_TASK,
        ALERT_TYPE_TASK_CHANGES,
        ALERT_TYPE_HEALTH_REMINDER,
        ALERT_TYPE_NEW_OUTPATIENT_LAB,
        ALERT_TYPE_NEW_INPATIENT_LAB;

        /**
         * Sums the counts of the alerts whose type is one of the given types.
         */
        public static int getBadgeCountForAlertTypes(List<? extends IPEAlert> alerts, List<PEAlertType> types) {
            int count = 0;
            if (alerts != null && types != null) {
                for (IPEAlert alert : alerts) {
                    if (alert != null && types.contains(alert.getType())) {
                        count += alert.getCount();
                    }
                }
            }
            return count;
        }

        /**
         * Sums the counts of the encounter's alerts whose type is one of the given types.
         */
        public static int getEncounterBadgeCountForAlertTypes(List<? extends IPEEncounterAlert> alerts, List<PEAlertType> types) {
            return getBadgeCountForAlertTypes(alerts, types);
        }
    }
}
