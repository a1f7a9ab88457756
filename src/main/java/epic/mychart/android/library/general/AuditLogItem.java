package epic.mychart.android.library.general;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of the session's audit log: what the user did, how, and when.
 */
public class AuditLogItem implements Serializable {

    public enum LogType {
        AppointmentCancel,
        AppointmentDirCancel,
        DrivingDirections,
        Medication,
        ProxyEnter,
        ProxyExit,
        SwitchContext
    }

    public enum CommandActionType {
        Get,
        Put
    }

    private final LogType logType;
    private final CommandActionType actionType;
    private final String description;
    private final Date time = new Date();
    /** Whether the description names an identifier of the record, such as an account id. */
    private final boolean sensitive;

    public AuditLogItem(LogType logType, CommandActionType actionType, String description) {
        this(logType, actionType, description, false);
    }

    public AuditLogItem(LogType logType, CommandActionType actionType, String description, boolean sensitive) {
        this.logType = logType;
        this.actionType = actionType;
        this.description = description;
        this.sensitive = sensitive;
    }
}
