package epic.mychart.android.library.components;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.R;

/**
 * Fragment to act as a host between a Fragment and IComponentHost.
 */
public class ComponentHostFragment extends Fragment implements IComponentHost {

    /**
     * The wrapped fragment's argument bundle is stored under this key so the fragment can be
     * rebuilt after the host is recreated.
     */
    private static final String FRAGMENT_ARGUMENTS_KEY = "fragmentArguments";
    /**
     * Despite the name, this key holds the fragment's Class object rather than a string, and it is
     * read back through getSerializable.
     */
    private static final String FRAGMENT_CLASS_NAME_KEY = "fragmentClassName";

    /**
     * This is cleared when an activity result arrives; nothing in this class sets it to true.
     */
    private boolean awaitingResult = false;

    /**
     * Wraps a given Fragment inside of a ComponentHostFragment. Stores the arguments and class of the wrapped fragment
     * in the host's arguments so that it can recreate it upon recreation of the host.
     *
     * @param fragment the fragment to wrap
     * @return a new ComponentHostFragment that wraps the given fragment
     */
    public static Fragment wrapFragment(Fragment fragment) {
        Fragment componentFragmentHost = new ComponentHostFragment();
        Bundle hostFragmentArguments = new Bundle();
        // If the wrapped fragment has no arguments this stores null, and the recreated fragment
        // then gets null arguments as well.
        hostFragmentArguments.putBundle(FRAGMENT_ARGUMENTS_KEY, fragment.getArguments());
        // The class must have a public no-argument constructor, because
        // createFragmentFromArguments instantiates it reflectively.
        hostFragmentArguments.putSerializable(FRAGMENT_CLASS_NAME_KEY, fragment.getClass());
        componentFragmentHost.setArguments(hostFragmentArguments);
        return componentFragmentHost;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void closeComponentFragment(int containerId) {
        // Every child fragment here shares the same tag, so this finds whichever one was attached
        // most recently.
        Fragment prevFragment = getChildFragmentManager().findFragmentByTag("fragmentTag");
        //If the prevFragment is within this container, it should be on top of the back stack so pop it
        if (prevFragment != null && prevFragment.getId() == containerId && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException ex) {
        return false;
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {
        launchComponentFragment(fragment, navigationType, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        awaitingResult = false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.wp_com_component_fragment, container, false);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        //Check if the fragment has been previously created; if not, create it based on the arguments
        Fragment fragment = fm.findFragmentByTag("fragmentTag");
        if (fragment == null) {
            fragment = createFragmentFromArguments();
        }

        if (fragment != null) {
            // A fragment that is already added is not added again; adding it twice would throw.
            if (!fragment.isAdded()) {
                ft.add(R.id.wp_component_frame, fragment, "fragmentTag");
            }
            // Committing an empty transaction is skipped.
            if (!ft.isEmpty()) {
                ft.commit();
            }
        }

        return v;
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException ex) {
        return false;
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allowPopUpInterruptions) {

    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType, @Nullable Pair<View, String>[] transitions) {
        // Without a context, getActivity and getFragmentManager cannot be used to navigate, so the
        // request is dropped.
        if(getContext() == null) {
            //Cant replace a fragment when the parent fragment is not attached to any context
            return;
        }

        switch (navigationType) {
            case NEW_WORKFLOW: {
                startActivity(ComponentActivity.createIntent(getActivity(), fragment));
                break;
            }
            case REPLACEMENT: {
                // We clear the back stack before replacing the fragment so that this fragment is first on the back stack
                getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                // This replaces within the child fragment manager that onCreateView uses.
                ft.replace(R.id.wp_component_frame, fragment, "fragmentTag");
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                ft.commit();
                break;
            }
            case DRILLDOWN: {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();
                ft.replace(R.id.wp_component_frame, fragment, "fragmentTag");
                ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Only a drilldown adds a back stack entry, which lets Back return to the previous
                // fragment.
                ft.addToBackStack(null);
                ft.commit();
                break;
            }
            case INFORMATION_POPOVER: {
                // The masked screen size is compared as an ordinal, so large and xlarge screens
                // both open the popup activity.
                int sizeMask = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
                boolean isPopup = sizeMask >= Configuration.SCREENLAYOUT_SIZE_LARGE;

                if (isPopup) {
                    startActivity(ComponentPopupActivity.createIntent(getActivity(), fragment));
                } else {
                    startActivity(ComponentActivity.createIntent(getActivity(), fragment));
                }
                break;
            }
            case ALERT:
                // Only a fragment that is a DialogFragment can be shown as an alert; any other
                // fragment is silently ignored.
                if (fragment instanceof DialogFragment) {
                    ((DialogFragment) fragment).show(getFragmentManager(), "fragmentTag");
                }
                break;
        }
    }

    @Override
    public void setComponentTitle(String title) {

    }

    /**
     * Instantiates a Fragment from the arguments stored by {@link #wrapFragment(Fragment)}.
     * Used in {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} to recreate the wrapped fragment upon recreation
     * of the ComponentHostFragment.
     *
     * @return the Fragment that was wrapped by a ComponentHostFragment using {@link #wrapFragment(Fragment)}
     */
    private Fragment createFragmentFromArguments() {
        Fragment fragment = null;
        //do the following if arguments have been passed to the fragment
        if (getArguments() == null) {
            return null;
        }
        Bundle arguments = getArguments().getBundle(FRAGMENT_ARGUMENTS_KEY);
        //Create an instance of the given fragment class and set the argument bundle
        Class<?> fragmentClass = (Class<?>) getArguments().getSerializable(FRAGMENT_CLASS_NAME_KEY);
        if (fragmentClass != null) {
            try {
                fragment = (Fragment) fragmentClass.newInstance();
                fragment.setArguments(arguments);
            } catch (java.lang.InstantiationException | IllegalAccessException e) {
                // If instantiation fails, null is returned and the host shows no child fragment.
                e.printStackTrace();
            }
        }
        return fragment;
    }
}
