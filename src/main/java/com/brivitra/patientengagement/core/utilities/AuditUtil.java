package com.brivitra.patientengagement.core.utilities;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The write<xxx> methods provided by AuditUtil are used to log destructive/write-back actions to E1M.
 * The enum E1MEntryType describes some possible values of the _definitionDescriptor field in an E1M log entry.
 * The logFeatureUse() method provided by AuditUtil is used to log non-destructive/non-write-back actions.
 * The enum FeatureTrackingMetric describes some possible values for the feature tracking metric.
 */
public class AuditUtil {
    /**
     * Represents a Mnemonic in the context of E1M.
     * Compatible with Gson and meant to be used in serialization/deserialization.
     * Prefer using AuditUtil.E1MAuditLogEntry::addMnemonic()
     */
    static class Mnemonic {
        /**
         * The serialized names must match what the audit service expects; renaming the Java fields
         * is harmless, changing these is not.
         */
        @SerializedName("Name")
        private String _name;
        @SerializedName("Value")
        private String _value;
        Mnemonic(String name, String value) {
            _name = name;
            _value = value;
        }
        private Mnemonic(){}
    }

    /**
     * Represents possible values of the descriptor field for a given E1M entry.
     * Prefer adding new enums to this enum that represent descriptor fields that are more detailed than "Feature X was used".
     */
    public enum E1MEntryType {
        DOCUMENT_DETAILS_DOWNLOADED("WPAUD_DOC_GETDOC_DOWNLOAD"),
        DOCUMENT_DETAILS_VIEWED("WPAUD_DOC_GETDOC"),
        ACTIVITY_OPENED_IN_BROWSER("WPAUD_ACTIVITY_OPEN_IN_BROWSER");

        private String _descriptor;
        E1MEntryType(String descriptor) {_descriptor = descriptor;}
        /**
         * Static accessor taking the constant as a parameter; a null type throws.
         */
        static String getDescriptor(E1MEntryType type) {
            return type._descriptor;
        }
    }

    /**
     * Represents keymetric values for a given feature.
     */
    public enum FeatureTrackingMetric {
        /** Placeholder value for an unknown metric. */
        UNKNOWN(-1),
        /**
         * Each numeric value is sent to the server as is, so changing one changes which metric
         * gets recorded.
         */
        MOBILE_GO_TO_SIGNUP (320266),
        MOBILE_GO_TO_LOGIN_PAGE (320267),
        MOBILE_JUMP_TO_ACCOUNT (320268);

        private int _value;
        FeatureTrackingMetric(int value) {_value = value;}
        /**
         * Returns null, not UNKNOWN, for a value with no match.
         */
        public static FeatureTrackingMetric fromValue(int value) {
            for (FeatureTrackingMetric metric : FeatureTrackingMetric.values())
                if (metric.getValue() == value)
                    return metric;
            return null;
        }
        public int getValue() {return _value;}
    }

    /**
     * A SummaryLevelTargetAndCount object can be used to represent a summary level/target/count tuple.
     * Compatible with Gson and is meant for serialization/deserialization.
     */
    @SuppressWarnings("unused")
    public static class SummaryLevelTargetAndCount {
        @SerializedName("SummaryLevel") private int _summaryLevel;
        @SerializedName("SummaryLevelTarget") private String _summaryLevelTarget;
        @SerializedName("Count") private int _count;
        /**
         * Boxed Integer so a sub level can be absent (null) for features without multiple
         * trackable items.
         */
        @SerializedName("SummarySubLevel") private Integer _summarySubLevel;
        @SerializedName("SummarySubLevelTarget") private String _summarySubLevelTarget;

        //constructor for marking features that don't have multiple trackable items
        public SummaryLevelTargetAndCount(int summaryLevel, String summaryLevelTarget, int count) {
            this(summaryLevel, summaryLevelTarget, count, null, null);
        }
        //constructor for marking features that have multiple trackable items, each identified by a sub level target
        public SummaryLevelTargetAndCount(int summaryLevel, String summaryLevelTarget, int count, Integer summarySubLevel, String summarySubLevelTarget) {
            _summaryLevel = summaryLevel;
            _summaryLevelTarget = summaryLevelTarget;
            _count = count;
            _summarySubLevel = summarySubLevel;
            _summarySubLevelTarget = summarySubLevelTarget;
        }
    }

    /**
     * An E1MAuditLogEntry object can be serialized to Json and used to represent an individual entry in a call to logE1MAudits.
     */
    @SuppressWarnings({"unused","WeakerAccess"})
    public static class E1MAuditLogEntry {
        @SerializedName("WprId") private String _wprId;
        @SerializedName("PatientIndex") private String _patientIndex;
        @SerializedName("IsSystemLevelEvent") private boolean _isSystemLevelEvent;
        @SerializedName("ActionDateTime") private Date _actionDateTime;
        @SerializedName("Mnemonics") private List<Mnemonic> _mnemonics;
        @SerializedName("DefinitionDescriptor") private String _definitionDescriptor;

        static void stampActionDateTime(E1MAuditLogEntry entry, Date actionDateTime) {
            entry.setActionDateTime(actionDateTime);
        }
        private void setActionDateTime(Date actionDateTime) {_actionDateTime = actionDateTime;}
        // The list is created in every constructor path, so adding is always allowed.
        public void addMnemonic(String mnemonicName, String mnemonicValue) {_mnemonics.add(new Mnemonic(mnemonicName,mnemonicValue));}

        private E1MAuditLogEntry(E1MEntryType entryType) {
            // The user and patient are captured when the entry is created, not when it is written,
            // so a context switch in between keeps the original identifiers.
            IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
            if (appAPI != null) {
                UserContext userCtx = appAPI.getCurrentUserContext();
                PatientContext patientCtx = appAPI.getCurrentPatientContext();
                IPEPerson user = (userCtx != null) ? userCtx.getUser() : null;
                IPEPatient patient = (patientCtx != null) ? patientCtx.getPatient() : null;
                _wprId = (user != null) ? user.getIdentifier() : null;
                // The patient index is filled only for patients implementing IPEPatientIndex;
                // otherwise it stays null.
                _patientIndex = (patient instanceof IPEPatientIndex) ? Integer.toString(((IPEPatientIndex) patient).getPatientIndex()) : null;
                _isSystemLevelEvent = false;
                // The action time is left empty here and stamped only when the entry is written.
                _actionDateTime = null;
            }
            _mnemonics = new ArrayList<>();
            _definitionDescriptor = E1MEntryType.getDescriptor(entryType);
        }
    }

    public static E1MAuditLogEntry createEntry(E1MEntryType entryType) {
        return new E1MAuditLogEntry(entryType);
    }

    public static void writeEntriesToE1M(List<E1MAuditLogEntry> auditLogEntries) {
        IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Without a current user nothing is written and the entries are dropped without notice.
        if (appAPI == null || appAPI.getCurrentUserContext() == null)
            return;
        // Every entry is stamped with the time of writing, which overwrites any earlier stamp.
        for (E1MAuditLogEntry entry : auditLogEntries)
            AuditUtil.E1MAuditLogEntry.stampActionDateTime(entry, new Date());
        GeneratedAuditWebServiceAPI.getApi().logE1MAudits(appAPI.getCurrentUserContext(), auditLogEntries).run();
    }

    public static void writeEntryToE1M(AuditUtil.E1MAuditLogEntry auditLogEntry) {
        writeEntriesToE1M(Collections.singletonList(auditLogEntry));
    }

    /**
     * No "SummaryLevel" will be specified
     *
     * @see AuditUtil#logFeatureUse(FeatureTrackingMetric, List)
     */
    public static void logFeatureUse(FeatureTrackingMetric keymetric) {
        logFeatureUse(keymetric, null);
    }

    /**
     * A FeatureTrackingMetric change will be written to the database.
     * @param keymetric FeatureTrackingMetric to be marked "used"
     * @param summaryLevelTargets A summary-level/-subLevel target/count tuple.
     *
     * @see SummaryLevelTargetAndCount */
    public static void logFeatureUse(FeatureTrackingMetric keymetric, List<SummaryLevelTargetAndCount> summaryLevelTargets) {
        IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (appAPI == null)
            return;
        UserContext userContext = appAPI.getCurrentUserContext();
        if (userContext == null)
            return;
        IPEOrganization organization = userContext.getOrganization();
        if (organization == null)
            return;
        // Feature use is sent only when the organization supports usage logging; each missing link
        // above also silently skips it. A null keymetric throws here only when the feature is
        // available.
        if (organization.isFeatureAvailable(SupportedFeature.FEATURE_USAGE_LOGGING))
           GeneratedAuditWebServiceAPI.getApi().logFeatureUse(userContext,keymetric.getValue(),summaryLevelTargets).run();
    }

}
