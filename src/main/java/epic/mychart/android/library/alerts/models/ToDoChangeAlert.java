package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IToDoComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.alerts.IWPToDoChangeTaskAlert;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;

public class ToDoChangeAlert extends BaseAlert implements IWPToDoChangeTaskAlert{
    public ToDoChangeAlert(DummyAlert sourceAlert) {
        super(sourceAlert);
    }

    @Override
    public Intent getLaunchIntent(Context context) {
        // The context combines the session's web server and user with the patient access at this
        // alert's patient index.
        PatientContext patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getPatientAccess(getPatientIndex()));
        IToDoComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.ToDo, IToDoComponentAPI.class);
        if (api != null) {
            return ComponentActivity.createIntent(context, api.getToDoFragment(patientContext, context, true));
        }
        return null;
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public int getIconResId() {
        return R.drawable.branding_springboard_todo_changes;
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
        int count = getTaskChangeCount();
        // When shouldShowPatientName holds, the proxy plural takes the patient's nickname before
        // the count; otherwise only the count is shown.
        if (ViewTextUtil.shouldShowPatientName(getPatient())) {
            return context.getResources().getQuantityString(R.plurals.wp_alert_todo_change_proxy, count, getPatient().getNickname(), count);
        } else {
            return context.getResources().getQuantityString(R.plurals.wp_alert_todo_change_pt,count,count);
        }
    }

    @Override
    public int getTaskChangeCount() {
        // Same value the display text uses, so the reported change count and the message agree.
        return getCount();
    }

    @Override
    protected boolean isFeatureEnabled() {
        return false;
    }
}
