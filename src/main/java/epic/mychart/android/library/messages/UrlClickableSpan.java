package epic.mychart.android.library.messages;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.IntentUtil;

import epic.mychart.android.library.R;

/**
 * A span that can be added to UI elements to capture and use the URLs in their content.
 */
public class UrlClickableSpan extends ClickableSpan
{
    private final String url;

    UrlClickableSpan(String url)
    {
        this.url = url;
    }

    @Override
    public void onClick(View widget)
    {
        Context ctx = widget.getContext();
        Intent intent = IntentUtil.getBrowserIntent(url);

        // Any failure to start the activity, such as no browser being installed, shows a short
        // toast instead of crashing.
        try {
            ctx.startActivity(intent);
        }
        catch (Exception e) {
            Toast.makeText(ctx, R.string.wp_browserspan_cannotlaunch, Toast.LENGTH_SHORT).show();
        }
    }
}
