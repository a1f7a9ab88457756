package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.alerts.IWPTodoTasksAlert;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * An alert class for the number of todo tasks
 */
public class ToDoTasksAlert extends BaseAlert implements IWPTodoTasksAlert {

    public ToDoTasksAlert(DummyAlert sourceAlert) {
        super(sourceAlert);
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        // The patient index picks which session patient access the context is built for.
        PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getPatientAccess(getPatientIndex()));
        return BaseFeatureType.TODO.getComponentIntent(context,patientContext);
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public int getIconResId() {
        return R.drawable.branding_springboard_todo;
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public boolean isAccountRelated() {
        return false;
    }

    @Override
    public String getDisplayString(Context context) {
        int count = getCount();
        if (ViewTextUtil.shouldShowPatientName(getPatient())) {
            // The count fills the last format argument in both forms; the proxy form puts the
            // nickname first.
            return context.getResources().getQuantityString(R.plurals.wp_alert_todo_proxy, count, getPatient().getNickname(), count);
        }
        return context.getResources().getQuantityString(R.plurals.wp_alert_todo_pt, count, count);
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }
}
