/*
 * Lets the user review the people in a user context, change each one's photo, and save those
 * changes. onCreate builds one PersonalPreference per person; the adapter binds them to rows, and
 * the change listener sends row actions either to a deep link or to the photo options dialog. A
 * photo update runs from that dialog through the file chooser to the gallery or camera (request
 * codes 1 and 2), then through cropping (code 3) into onPhotoReceived, which puts the bitmap on
 * itemUndergoingPhotoUpdate; that field and temporaryPhotoFile hold the edit in progress across
 * activity results and recreation. The save menu item and back handling both depend on hasChanges,
 * and a successful save commits each changed preference, sends a local broadcast and finishes the
 * activity.
 */
package epic.mychart.android.library.personalize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.LoadingDialog;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.file.FileChooserType;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.enums.WPAPIActivityIdentifier;
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.customobjects.AttachmentFile;
import epic.mychart.android.library.customobjects.StoredFile;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.fragments.AlertFragmentFactory;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.messages.Attachment;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.FileIntentFactory;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PersonalizeFragment extends Fragment implements IComponentFragment, FileUtil.FileChooserTypeSelectionListener
{
    private RecyclerView recyclerView;
    private IComponentHost componentHost;
    /**
     * One entry per person in person-list order, built in onCreate; positions here are adapter
     * positions and are also the index saved for a photo edit.
     */
    private ArrayList<PersonalPreference> preferences = new ArrayList<>();
    /**
     * Preference whose photo is being replaced, set when the user picks take or select and read
     * when the new photo arrives in onPhotoReceived; saved by index across recreation.
     */
    private PersonalPreference itemUndergoingPhotoUpdate;
    /**
     * Scratch file holding the camera output or a copy of the picked image until cropping ends;
     * parcelled in onSaveInstanceState so it survives recreation while the camera or cropper is in
     * front.
     */
    private StoredFile temporaryPhotoFile;
    /**
     * Not saved in the instance state, so the disclaimer is shown at most once per fragment
     * instance and can show again after recreation.
     */
    private boolean photoDisclaimerShown;

    private RecyclerView.Adapter<PersonalizeViewHolder> adapter = new RecyclerView.Adapter<PersonalizeViewHolder>()
    {
        @NonNull
        @Override
        public PersonalizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
        {
            // Create the view
            View view = View.inflate(getContext(), R.layout.wp_personal_preferences_item, null);

            // Create the view holder
            return new PersonalizeViewHolder(getContext(), view);
        }

        @Override
        public int getItemCount()
        {
            return preferences.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PersonalizeViewHolder holder, int position)
        {
            // A detached fragment has no context, so the row is left unbound.
            if (getContext() == null)
            {
                return;
            }

            // Fetch the Personal preference being displayed
            PersonalPreference pref = preferences.get(position);

            // Bind the preference to the view
            holder.bind(getContext(), pref, getUserContext());

            // Bind a listener to the view
            holder.setListener(listener);
        }
    };

    private PersonalizeChangeListener listener = new PersonalizeChangeListener()
    {
        @Override
        public void addPerson(PersonalPreference personalPreference)
        {
            IPEPerson person = personalPreference.getPerson();
            // A preference without a person does nothing; otherwise a deep link to the
            // change-shortcuts activity carries the person's identifier with the option to switch
            // person context.
            if (person != null)
            {
                Map<DeepLinkParam, Object> launchParams = new HashMap<>();
                launchParams.put(DeepLinkParam.WprId, person.getIdentifier());
                Set<DeepLinkOption> deepLinkOptions = new HashSet<>();
                deepLinkOptions.add(DeepLinkOption.SwitchPersonContext);
                final String deepLinkUrl = new WPAPIActivityIdentifier.ChangeShortcuts().deepLinkUrl();
                runDeepLink(getContext(), new DeepLink(deepLinkUrl, launchParams, deepLinkOptions));
            }
        }

        @Override
        public void removePerson(PersonalPreference personalPreference)
        {
            // Despite the callback's name, the preference is not removed; the photo options dialog
            // is opened for it.
            if (personalPreference == null)
            {
                return;
            }

            // Show the photo options for this person
            showPhotoOptions(personalPreference);
        }

        @Override
        public void clear()
        {
            // Redraw the options menu so the save button reflects the current changes
            if (getActivity() != null)
            {
                // Invalidating makes onPrepareOptionsMenu run again, which re-evaluates hasChanges
                // for the save item.
                getActivity().invalidateOptionsMenu();
            }
        }
    };

    public static PersonalizeFragment newInstance(UserContext userContext)
    {
        PersonalizeFragment fragment = new PersonalizeFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so it survives recreation; getUserContext reads it back from
        // there.
        args.putParcelable("userContext", userContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        if (context instanceof IComponentHost)
        {
            // componentHost stays null when the context is not a host; the title update and
            // host-launched dialogs are then skipped.
            componentHost = (IComponentHost) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onPrepareOptionsMenu to be called for this
        // fragment.
        setHasOptionsMenu(true);

        // Add persons to the preferences list
        if (getUserContext() != null && getUserContext().getPersonList() != null)
        {
            for (IPEPerson person : getUserContext().getPersonList())
            {
                // Create the preference
                PersonalPreference preference = new PersonalPreference(getContext(), person);
                preferences.add(preference);
            }
        }

        // If recreating, restore the state
        if (savedInstanceState != null)
        {
            // Restore the item we were editing
            int index = savedInstanceState.getInt("personalPreferencesIndexUndergoingPhotoUpdate", -1);
            // -1 means no key was saved, because onSaveInstanceState writes it only while an item
            // is being edited.
            if (index != -1)
            {
                // The index came from indexOf on the earlier list, so this relies on the rebuilt
                // list having the same order.
                itemUndergoingPhotoUpdate = preferences.get(index);
            }

            // Restore our temporary photo file
            temporaryPhotoFile = savedInstanceState.getParcelable("temporaryPhotoFile");
        }
    }

    @Override
    public boolean handleBackNavigation()
    {
        // Returning true consumes the back navigation while the dialog asks whether to save; false
        // lets the host navigate away.
        if (hasChanges())
        {
            showUnsavedChangesDialog();
            return true;
        }

        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.wp_menu_personalize_save)
        {
            // Only preferences that report changes are sent to the save.
            saveChanges(getChangedPreferences());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.wp_personalize, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // Enable saving only when there are changes
        MenuItem saveItem = menu.findItem(R.id.wp_menu_personalize_save);
        // Re-evaluated each time the menu is invalidated, as the change listener's clear does
        // after every photo edit.
        saveItem.setEnabled(hasChanges());

        // Set menu item text color according to branding color from org's theme
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        UiUtil.applyThemeToMenuItems(getContext(), menu, theme);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Create main view
        View mainView = inflater.inflate(R.layout.wp_personalize_fragment, container, false);

        // Initialize variables
        recyclerView = (RecyclerView) mainView.findViewById(R.id.wp_recycler_view);

        // Update our title
        updateTitle();

        // Set main view background by organization theme
        applyThemeBackground(mainView);

        // Setup recycler view
        setupRecyclerView();

        // Return main view
        return mainView;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState)
    {
        // Save our photo index
        if (itemUndergoingPhotoUpdate != null)
        {
            // Stores the position rather than the object; onCreate maps it back onto the rebuilt
            // list.
            outState.putInt("personalPreferencesIndexUndergoingPhotoUpdate", preferences.indexOf(itemUndergoingPhotoUpdate));
        }

        // Save the temporary photo file
        if (temporaryPhotoFile != null)
        {
            outState.putParcelable("temporaryPhotoFile", temporaryPhotoFile);
        }
    }

    @Override
    public void onRetainedConfigurationChange()
    {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getUserContext() != null)
        {
            // Forwarded only when a user context exists, with this fragment passed along as the
            // file chooser listener.
            FileUtil.onRequestPermissionsResultForFragment(requestCode, permissions, grantResults, this, getUserContext());
        }
    }

    @Override
    public void onUserChoseType(FileChooserType chooserType)
    {
        // Gallery and camera are the only types acted on; any other chooser type is ignored.
        switch (chooserType)
        {
            case ImageChooser:
                launchImageChooser();
                break;
            case ImageTaker:
                launchImageTaker();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return early, leaving itemUndergoingPhotoUpdate and
        // temporaryPhotoFile as they were.
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }

        // Request codes: 1 comes from launchImageChooser, 2 from launchImageTaker and 3 from
        // cropPhoto.
        switch (requestCode)
        {
            case 1:
                onPhotoPicked(data.getData());
                break;
            case 2:
                onPhotoTaken();
                break;
            case 3:
                // The cropped bitmap is taken from the "data" extra when extras exist; otherwise
                // null is passed so onPhotoReceived loads the image from the URI.
                onPhotoReceived(data.getExtras() != null ? (Bitmap) data.getExtras().getParcelable("data") : null, data.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);

        // Adjust the number of columns based on orientation
        setColumns(newConfig.orientation);
    }

    @Override
    public void onUserCanceledTypeSelection()
    {

    }

    /* Private helper methods */

    List<PersonalPreference> getChangedPreferences()
    {
        // Returns null when detached and otherwise a possibly empty list, in list order, of the
        // preferences whose hasChanges is true.
        if (getContext() == null)
        {
            return null;
        }

        List<PersonalPreference> changedPrefs = new ArrayList<>();
        for (PersonalPreference pref : preferences)
        {
            if (pref.hasChanges(getContext()))
            {
                changedPrefs.add(pref);
            }
        }

        return changedPrefs;
    }

    boolean hasChanges()
    {
        List<PersonalPreference> changedPrefs = getChangedPreferences();
        if (changedPrefs == null)
        {
            // Treats a detached fragment as having no changes.
            return false;
        }

        return getChangedPreferences().size() > 0;
    }

    private void showPhotoOptions(final PersonalPreference personalPreference)
    {
        if (getContext() == null)
        {
            return;
        }

        // Create the dialog fragment
        AlertFragmentFactory factory = AlertFragmentFactory.getInstance();
        AlertDialog.Builder theBuilder = new AlertDialog.Builder(getContext());
        factory.configure(theBuilder);

        // Determine the contents of the list
        final List<EditPhotoPromptItem> items = new ArrayList<>();
        // Options are added in a fixed order: take needs a camera and mounted external storage,
        // select needs mounted storage, and delete needs a photo already set. On a device without
        // a camera, with a photo set, the list is select then delete, so a click on position 1
        // deletes.
        if (DeviceUtil.hasCamera(getContext()) && DeviceUtil.isExternalStorageMounted())
        {
            items.add(EditPhotoPromptItem.TAKE_NEW_PHOTO);
        }
        if (DeviceUtil.isExternalStorageMounted())
        {
            items.add(EditPhotoPromptItem.SELECT_EXISTING_PHOTO);
        }
        if (personalPreference.getPhotoStatus() == PersonalPhotoStatus.PHOTO_SET)
        {
            items.add(EditPhotoPromptItem.DELETE_PHOTO);
        }

        // Cancel Button
        theBuilder.setNegativeButton(getString(R.string.wp_generic_cancel), null);

        // Click listener
        DialogInterface.OnClickListener onClickListener =
                (DialogInterface dialog, int which) -> onPhotoOptionSelected(items, personalPreference, dialog, which);

        // Build the option labels
        int size = items.size();
        CharSequence[] nameArr = new CharSequence[size];
        for (int i = 0; i < size; i++)
        {
            nameArr[i] = items.get(i).getString(getContext());
        }

        theBuilder.setItems(nameArr, onClickListener);

        // Display the dialog
        if (componentHost != null)
        {
            // The dialog is shown only through the host; with no host nothing appears.
            componentHost.launchComponentFragment(factory, NavigationType.ALERT);
        }
    }

    private void onPhotoOptionSelected(List<EditPhotoPromptItem> items, PersonalPreference personalPreference, DialogInterface dialog, int which)
    {
        // which is the clicked position in the label array, which matches positions in items.
        EditPhotoPromptItem item = items.get(which);
        FileChooserType chooserType;

        switch (item)
        {
            case TAKE_NEW_PHOTO:
                // Remembers the target before leaving the screen so the returned photo is applied
                // to this preference.
                itemUndergoingPhotoUpdate = personalPreference;
                chooserType = FileChooserType.ImageTaker;
                break;
            case SELECT_EXISTING_PHOTO:
                itemUndergoingPhotoUpdate = personalPreference;
                chooserType = FileChooserType.ImageChooser;
                break;
            case DELETE_PHOTO:
                // Deletion is applied at once, without going through the file chooser.
                deletePhoto(personalPreference);
                return;
            default:
                return;
        }

        // Passes the single chosen type on, together with this fragment, which implements the
        // chooser selection listener.
        FileUtil.getFileChooserTypeSelectionForFragment(this, Collections.singleton(chooserType));
    }

    private void launchImageChooser()
    {
        // Its result comes back to onActivityResult with request code 1.
        startActivityForResult(FileUtil.getImageChooserIntent(new String[0]), 1);
    }

    private void onPhotoReceived(Bitmap bitmap, Uri data)
    {
        if (getContext() == null)
        {
            return;
        }

        // Retrieve the photo data from the MediaStore if it was not returned directly
        Bitmap thePhoto = bitmap;
        // When no bitmap came back directly, it is read from the URI; if that read fails, thePhoto
        // stays null and null is passed to setPhoto.
        if (thePhoto == null)
        {
            try
            {
                thePhoto = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), data);
            }
            catch (Exception e)
            {
                // Do nothing.
            }
        }

        // Get the photo disclaimer message
        String disclaimerMessage = CustomStrings.getString(getContext(), CustomStrings.StringType.PERSONALIZE_PHOTO_DISCLAIMER);
        // The disclaimer is shown only when the custom string is non-empty. The photo is applied
        // below whether or not the dialog appears.
        if (!photoDisclaimerShown && !TextHelper.isNullOrEmpty(disclaimerMessage))
        {
            // Create the dialog fragment
            AlertUtil.AlertDialogFragment alertDialogFragment = AlertUtil.makeAlertFragment(getContext(),
                    ContextProvider.getThemeForCurrentOrganization(), null, disclaimerMessage, true);

            alertDialogFragment.addOKButton(getContext(), null);
            alertDialogFragment.show(getChildFragmentManager(), null);
            photoDisclaimerShown = true;
        }

        // Only this row is redrawn, found by its position in preferences.
        itemUndergoingPhotoUpdate.setPhoto(thePhoto);

        // Update adapter
        int index = preferences.indexOf(itemUndergoingPhotoUpdate);
        adapter.notifyItemChanged(index);

        // Redraw the options menu so the save button reflects the new photo
        listener.clear();
    }

    private void launchImageTaker()
    {
        if (getContext() == null)
        {
            return;
        }

        // A new temporary file is made for each capture; if it could not be created, a toast
        // reports unavailable storage and nothing is launched.
        temporaryPhotoFile = new StoredFile(getContext(), FileUtil.FileType.MYCHART_EXTERNAL_TEMPORARY, "jpg");
        if (!temporaryPhotoFile.hasFile())
        {
            String myError = getString(R.string.wp_generic_toast_extstoragenotavailable);
            ToastUtil.makeErrorText(getContext(), myError, Toast.LENGTH_LONG).show();
            return;
        }

        // Set up intent
        Uri uri = temporaryPhotoFile.getProviderUri(getContext());
        Intent intent = FileUtil.getImageTakerIntent(uri);

        try
        {
            // The camera writes to the provider URI of the temporary file, and its result arrives
            // with code 2; an exception while starting it is swallowed, so nothing happens.
            this.startActivityForResult(intent, 2);
        }
        catch (Exception e)
        {
            // Do nothing.
        }
    }

    private void onPhotoTaken()
    {
        // The camera has already written into temporaryPhotoFile, so cropping can start directly.
        cropPhoto();
    }

    private void onPhotoPicked(Uri data)
    {
        if (getContext() == null || data == null)
        {
            return;
        }

        // The picked image is copied into a temporary file so that cropping and the fallback both
        // read from that file.
        temporaryPhotoFile = StoredFile.copyFromUri(getContext(), FileUtil.FileType.MYCHART_EXTERNAL_TEMPORARY, data);
        cropPhoto();
    }

    private void cropPhoto()
    {
        if (getContext() == null)
        {
            return;
        }

        AttachmentFile attachment = new AttachmentFile(getContext(), temporaryPhotoFile);
        attachment.setAttachmentType(Attachment.AttachmentType.IMAGE);
        // Asks for a 1024 by 1024 crop of the temporary image.
        Intent cropIntent = FileIntentFactory.createCropIntent(getContext(), attachment, 1024, 1024, null, true);
        if (cropIntent != null)
        {
            try
            {
                AccessibilityUtil.announceWithTalkBack(getContext(), R.string.wp_personalize_crop_photo_accessibility_text);
                startActivityForResult(cropIntent, 3);
            }
            catch (ActivityNotFoundException e)
            {
                // With no app to crop, the uncropped image is used: a null bitmap makes
                // onPhotoReceived read it from the temporary file's URI.
                onPhotoReceived(null, temporaryPhotoFile.getProviderUri(getContext()));
            }
        }
        else
        {
            // Same fallback when no crop intent could be built.
            onPhotoReceived(null, temporaryPhotoFile.getProviderUri(getContext()));
        }
    }

    private void showUnsavedChangesDialog()
    {
        String title = getString(R.string.wp_personalize_unsaved_updates_title);
        String message = getString(R.string.wp_personalize_unsaved_updates_message);

        // Create the alert dialog
        AlertUtil.AlertDialogFragment dialog = AlertUtil.makeAlertFragment(getContext(), getUserContext(), title, message, true);

        // Add the positive button (save)
        dialog.addPositiveButton(getString(R.string.wp_personalize_unsaved_updates_save_button),
                (DialogInterface dialog1, int which) -> onSaveChanges(dialog1, which));

        // Add the negative button (discard)
        dialog.addNegativeButton(getString(R.string.wp_personalize_unsaved_updates_discard_button),
                (DialogInterface dialog1, int which) -> onDiscardChanges(dialog1, which));

        if (componentHost != null)
        {
            // Without a host the dialog is not shown and back navigation has still been consumed.
            componentHost.launchComponentFragment(dialog, NavigationType.ALERT);
        }
    }

    private void onSaveChanges(DialogInterface dialogInterface, int which)
    {
        // Same save path as the menu's save item.
        saveChanges(getChangedPreferences());
    }

    private void onDiscardChanges(DialogInterface dialogInterface, int which)
    {
        if (getActivity() != null)
        {
            // Finishing without saving; the pending edits on the preferences are never committed.
            getActivity().finish();
        }
    }

    private void deletePhoto(PersonalPreference pref)
    {
        // The deletion is local until the user saves; it is then counted as a change by
        // hasChanges.
        pref.deletePhoto();

        // Refresh the changed item
        int index = preferences.indexOf(pref);
        adapter.notifyItemChanged(index);

        // Announce the deletion for accessibility
        AccessibilityUtil.announceWithTalkBack(getContext(), R.string.wp_personalize_delete_photo_accessibility_text);

        // Redraw the options menu so the save button reflects the deleted photo
        listener.clear();
    }

    private void updateTitle()
    {
        if (componentHost != null)
        {
            componentHost.setComponentTitle(getString(R.string.wp_personalize_title));
        }
    }

    private void setupRecyclerView()
    {
        // Set adapter to recycler view
        recyclerView.setAdapter(adapter);

        // Add item decorator to recycler view
        RecyclerView.ItemDecoration decorator = new RecyclerView.ItemDecoration()
        {
            // Each side gets half the spacing, so neighbouring items are a full gap apart: 10dp
            // horizontally gives 5dp on each side, 10dp in total between two columns.
            private final int horizontalSpacing = (int) UiUtil.convertDPtoPX(getContext(), 10);
            private final int verticalSpacing = (int) UiUtil.convertDPtoPX(getContext(), 20);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
            {
                outRect.left = outRect.right = horizontalSpacing / 2;
                outRect.top = outRect.bottom = verticalSpacing / 2;
            }
        };
        recyclerView.addItemDecoration(decorator);

        // Determine column count (1 column in portrait, 2 columns otherwise)
        if (getContext() != null)
        {
            setColumns(getContext().getResources().getConfiguration().orientation);
        }
    }

    private void setColumns(int orientation)
    {
        // Portrait gives one column; landscape and any other orientation give two.
        int itemCount = orientation == Configuration.ORIENTATION_PORTRAIT ? 1 : 2;
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(itemCount, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void onSaveFailed()
    {
        // Hide the loading indicator
        LoadingDialog.dismissLoadingIndicator(this);

        // Display the error message
        String myError = getString(R.string.wp_personalize_error_failed_save);
        ToastUtil.makeErrorText(getContext(), myError, Toast.LENGTH_LONG).show();
    }

    private void onSaveSucceeded()
    {
        // Hide the loading indicator
        LoadingDialog.dismissLoadingIndicator(this);

        // Commit the saved changes to each changed preference
        List<PersonalPreference> changedPreferences = getChangedPreferences();
        if (changedPreferences != null)
        {
            for (PersonalPreference changedPref : changedPreferences)
            {
                changedPref.save();
            }
        }

        // Broadcast a personal preferences updated message
        if (getContext() != null)
        {
            LocalBroadcastManager bcManager = LocalBroadcastManager.getInstance(getContext());
            Intent intent = new Intent();
            intent.setAction("personalPreferencesUpdated");
            // Sent through LocalBroadcastManager, so it is delivered only to receivers within this
            // app's process.
            bcManager.sendBroadcast(intent);
        }

        // Save was successful, so close the activity
        if (getActivity() != null)
        {
            getActivity().finish();
        }
    }

    private void saveChanges(List<PersonalPreference> changedPrefs)
    {
        // Bind the callback to the fragment
        PreferencesService.SaveResultListener listener = new PreferencesService.SaveResultListener()
        {
            @Override
            public void onFailure()
            {
                onSaveFailed();
            }

            @Override
            public void onSuccess()
            {
                onSaveSucceeded();
            }
        };

        // Save the changes
        PreferencesService.PreferencesSaver.savePreferences(changedPrefs, listener);

        // Display a loading indicator for the save process
        LoadingDialog.showLoadingIndicator(this);
    }

    private UserContext getUserContext()
    {
        if (getArguments() != null && getArguments().containsKey("userContext"))
        {
            // Returns null when there are no arguments or no user context key.
            return getArguments().getParcelable("userContext");
        }
        else
        {
            return null;
        }
    }

    private void applyThemeBackground(View view)
    {
        if (getUserContext() == null || getUserContext().getOrganization() == null)
        {
            return;
        }

        IPETheme theme = getUserContext().getOrganization().getTheme();
        if (theme == null)
        {
            return;
        }

        // The background is changed only when both an organization and its theme exist.
        view.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
    }

    private void runDeepLink(Context context, @NonNull DeepLink deepLink)
    {
        WPAPIDeepLinkExecuteResult executeResult = DeepLinkManager.executeDeepLink(context, deepLink);

        // If we failed to run the deep link give the user a reason to why
        if (executeResult != WPAPIDeepLinkExecuteResult.ExecuteSuccess)
        {
            String errorMsg = executeResult.getErrorMessage(context);
            if (!TextHelper.isNullOrEmpty(errorMsg))
            {
                DialogUtils.showMessageDialog(context, context.getString(R.string.wp_generic_failure_title), errorMsg);
            }
        }
    }

    /**
     * Enumeration of the choices presented in the photo options dialog.
     */
    private enum EditPhotoPromptItem
    {
        TAKE_NEW_PHOTO(R.string.wp_personalize_take_photo_button),
        SELECT_EXISTING_PHOTO(R.string.wp_personalize_select_photo_button),
        DELETE_PHOTO(R.string.wp_personalize_delete_photo_button);

        /**
         * String resource for the option's label, resolved against the given context by getString.
         */
        int _stringResourceId;

        EditPhotoPromptItem(int stringResourceId)
        {
            _stringResourceId = stringResourceId;
        }

        public String getString(Context context)
        {
            return context.getString(_stringResourceId);
        }
    }
}
