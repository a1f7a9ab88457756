package epic.mychart.android.library.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;

/**
 * ComponentPopupActivity
 * <p>
 * This activity is a specialized ComponentActivity that is used for information popover
 * fragments on large screens, where the fragment is displayed as a popup window.
 */
public class ComponentPopupActivity extends ComponentActivity {

    /**
     * Own action bar views for the popup layout; the "popup" names keep them apart from the
     * parent's action bar fields.
     */
    private View actionBarView;
    private ImageView popupActionBarIcon;
    private TextView popupActionBarTitle;

    /**
     * Creates an intent for the {@link ComponentPopupActivity}.
     *
     * @param context  Context from which this activity is created.
     * @param fragment Fragment that should be contained within the parent activity.
     * @return Intent for the ComponentPopupActivity to be instantiated.
     */
    public static Intent createIntent(Context context, Fragment fragment) {
        // Unlike the parent's createIntent, this has no null check and sets no title or transition
        // extras, so hasTransitionAnimations reads as false.
        Intent intent = new Intent(context, ComponentPopupActivity.class);
        intent.putExtra("fragmentArguments", fragment.getArguments());
        intent.putExtra("fragmentClassName", fragment.getClass());
        return intent;
    }

    private void applyThemeColors() {
        IPETheme currentTheme = ContextProvider.getThemeForCurrentOrganization();
        if (currentTheme != null) {
            actionBarView.setBackgroundColor(currentTheme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR));
        }
        // The title is always white, matching the theme tint behind it; if there is no theme, the
        // bar keeps its layout color.
        popupActionBarTitle.setTextColor(getResources().getColor(R.color.wp_White));
    }

    /**
     * Only the two-argument overload is replaced; the shared-element overload in the parent still
     * runs for calls made with shared elements.
     */
    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {
        switch (navigationType) {
            // A new workflow leaves the popup and opens a full ComponentActivity.
            case NEW_WORKFLOW:
                startActivity(ComponentActivity.createIntent(this, fragment));
                break;
            case REPLACEMENT:
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                FragmentTransaction replacement = getSupportFragmentManager().beginTransaction();
                replacement.replace(R.id.wp_component_frame, fragment, "fragmentTag");
                replacement.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                replacement.commit();
                break;
            case DRILLDOWN:
            // Inside the popup an information popover is pushed like a drilldown and does not open
            // another popup.
            case INFORMATION_POPOVER:
                FragmentTransaction drilldown = getSupportFragmentManager().beginTransaction();
                drilldown.replace(R.id.wp_component_frame, fragment, "fragmentTag");
                drilldown.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                drilldown.addToBackStack(null);
                drilldown.commit();
                break;
            case ALERT:
                if (fragment instanceof androidx.fragment.app.DialogFragment) {
                    ((androidx.fragment.app.DialogFragment) fragment).show(getSupportFragmentManager(), "fragmentTag");
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_com_component_popup_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The views are looked up after super.onCreate, once the content layout is in place.
        super.onCreate(savedInstanceState);
        actionBarView = findViewById(R.id.wp_component_popup_action_bar);
        popupActionBarIcon = (ImageView) findViewById(R.id.wp_actionbar_icon);
        popupActionBarTitle = (TextView) findViewById(R.id.wp_actionbar_title);
        applyThemeColors();
        setUpToolbar();
    }

    @Override
    public void setComponentTitle(String title) {
        setTitle(title);
    }

    /**
     * Overridden so titles go to the popup's own title view; before onCreate finds it, titles are
     * dropped.
     */
    @Override
    public void setTitle(CharSequence title) {
        //update to show new title
        if (popupActionBarTitle != null) {
            popupActionBarTitle.setText(title);
        }
    }
}
