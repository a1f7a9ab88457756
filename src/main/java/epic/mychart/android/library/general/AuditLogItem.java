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

    public AuditLogItem(LogType logType, CommandActionType actionType, String description) {
        this.logType = logType;
        this.actionType = actionType;
        this.description = description;
    }
}
