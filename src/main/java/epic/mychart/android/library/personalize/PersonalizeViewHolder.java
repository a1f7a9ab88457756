/*
 * Binds one PersonalPreference at a time to a personalize card: name, access expiration and
 * refusal notices, a circular photo or initials image, a nickname field, a row of palette color
 * buttons and an optional shortcuts button. The constructor finds the views, styles them and wires
 * click listeners once. Each bind then swaps the weakly held model and refreshes every view from
 * it. Nickname edits and color taps write straight into the current model and then call clear on
 * the weakly held change listener. The color buttons map to branding palette indexes through their
 * numeric view tags, and the selection checkmark is derived back from the model's color.
 */
package epic.mychart.android.library.personalize;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.general.AccessStatus;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * ViewHolder used for the page that lets the user customize their patient switcher cell (Personalize).
 */
public class PersonalizeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Held weakly so the holder never keeps a recycled model or the page's listener alive; get()
     * can return null once either is collected.
     */
    private WeakReference<PersonalPreference> modelRef;
    private WeakReference<PersonalizeChangeListener> listenerRef;

    private TextView nameText;
    private TextView expirationText;
    private TextView refusalText;
    private LinearLayout expirationContainer;
    private ImageView photoView;
    private Button photoButton;
    private TextView nicknameText;
    private EditText nicknameEdit;
    private TextView colorLabel;
    private LinearLayout colorPickerView;
    private Button shortcutsButton;
    /**
     * Filled once by setupColorButtons with the ImageButton children of the picker, in layout
     * order; updateColorSelection indexes this list by palette position.
     */
    private List<ImageButton> colorButtons;
    /**
     * The watcher added by the most recent bind, kept so the next bind can detach it before
     * changing the text.
     */
    private TextWatcher nicknameWatcher;

    PersonalizeViewHolder(@NonNull Context context, @NonNull View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.wp_name_text_view);
        expirationContainer = itemView.findViewById(R.id.wp_expiration_message_container);
        expirationText = itemView.findViewById(R.id.wp_expiration_message_text_view);
        refusalText = itemView.findViewById(R.id.wp_refusal_message_text_view);
        photoView = itemView.findViewById(R.id.wp_photo_image_view);
        photoButton = itemView.findViewById(R.id.wp_photo_button);
        nicknameText = itemView.findViewById(R.id.wp_nickname_text_view);
        nicknameEdit = itemView.findViewById(R.id.wp_nickname_edit_text);
        colorLabel = itemView.findViewById(R.id.wp_color_text_view);
        colorPickerView = itemView.findViewById(R.id.wp_color_picker_view);
        shortcutsButton = itemView.findViewById(R.id.wp_change_shortcuts_button);


        // setupColorButtons must run before setupClickListeners, which loops over the colorButtons
        // list that it builds.
        setLabelText();
        setupSelectedColor(context);
        setupColorButtons(context);
        setupClickListeners(context);


        // Nickname input passes the character-set filter and is capped at 20 characters; a 21st
        // typed character is dropped.
        nicknameEdit.setFilters(new InputFilter[] { new CharacterSetInputFilter(context), new InputFilter.LengthFilter(20) });
        // Starts hidden; each bind decides whether the shortcuts button is shown.
        shortcutsButton.setVisibility(View.GONE);
    }

    void setListener(PersonalizeChangeListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Binds the given PersonalPreference to the various views and sets behavior / listeners as necessary
     * @param context The context being used
     * @param model The PersonalPreference to bind
     * @param userContext The current user context
     */
    void bind(final Context context, final PersonalPreference model, UserContext userContext) {
        // Click handlers and watchers read modelRef when they fire, so they always act on the
        // model from the latest bind.
        modelRef = new WeakReference<>(model);

        // Set the name text
        String patientName = model.getPerson().getFullname();
        nameText.setText(patientName);
        String namePatternLabel = context.getString(R.string.wp_personalize_name_accessibility_label, patientName);
        nameText.setContentDescription(namePatternLabel);

        // Set up the expiration message, if applicable
        String expirationMessage = getExpirationMessage(context, model.getPerson());
        // Both branches reset text and visibility because a recycled holder may still show the
        // previous person's notice.
        if (expirationMessage != null) {
            expirationText.setText(expirationMessage);
            expirationContainer.setVisibility(View.VISIBLE);
        } else {
            expirationText.setText("");
            expirationContainer.setVisibility(View.GONE);
        }

        // Set up the refusal message, if applicable
        String refusalMessage = getRefusalMessage(context, model.getPerson());
        if (refusalMessage != null) {
            refusalText.setText(refusalMessage);
            refusalText.setVisibility(View.VISIBLE);
        } else {
            refusalText.setText("");
            refusalText.setVisibility(View.GONE);
        }

        // Prep the photo and color selection
        loadPhoto(context);

        // The upload button depends on the signed-in user's PHOTOUPLOAD attribute, not on the
        // person being shown.
        if (Session.hasPatientAttribute("PHOTOUPLOAD", Session.getUserAsPatient())) {
            photoButton.setVisibility(View.VISIBLE);
            updatePhotoButtonText();
        }
        else {
            photoButton.setVisibility(View.GONE);
        }

        // Update the nickname the user may have set
        String nicknameHint;

        // Detaching first keeps the setText calls below from firing onNicknameChanged, which would
        // write this text into a model and call clear on the listener.
        nicknameEdit.removeTextChangedListener(nicknameWatcher);
        String displayName = model.getDisplayName();
        String fullname = model.getPerson().getFullname();
        // The field holds only a real nickname. For example, a display name of "Jane" with full
        // name "Jane Doe" shows "Jane", while a display name equal to the full name leaves the
        // field empty with the full name as hint.
        if (displayName != null && !displayName.equals(fullname)) {
            nicknameEdit.setText(model.getDisplayName());
        }
        else {
            nicknameEdit.setText(""); // Set it to empty so we remove any times that don't have a nickname.
        }

        nicknameHint = model.getPerson().getFullname();
        nicknameEdit.setHint(nicknameHint);

        // The previous bind's watcher is removed before setText above, so only this bind's
        // watcher is attached.
        addNicknameWatcher();

        // Runs after modelRef is replaced so the checkmark reflects this person's color.
        updateColorSelection(context);

        // Get access state for personalize shortcuts button
        IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        WebServer webServer = Session.getWebServer();
        // Hidden when the home page API is absent, access is not ACCESS_ALLOWED, or a
        // self-submitted app's server has the home page off. The web server is only read in that
        // last case because of short-circuit evaluation.
        if (homePageComponentAPI == null || homePageComponentAPI.hasAccessForPersonalizeShortcuts(userContext) != ComponentAccessResult.ACCESS_ALLOWED ||
                (MyChartManager.isSelfSubmittedApp() && !webServer.isHomepageEnabled()) ) {
            shortcutsButton.setVisibility(View.GONE);
        }
        else {
            shortcutsButton.setVisibility(View.VISIBLE);
            IPEPerson person = model.getPerson();
            // A patient context is built only for IPEPatient persons; any other person passes null
            // to the title lookup.
            PatientContext patientContext = (person instanceof IPEPatient) ?  ContextProvider.get().getContext(userContext.getOrganization(), userContext.getUser(), (IPEPatient)person) : null;
            shortcutsButton.setText(homePageComponentAPI.getPersonalizeShortcutsActivityTitle(patientContext, context));
        }

    }

    /**
     * Returns the refusal message to display for this patient.
     *
     * @return The refusal message if applicable, or null otherwise.
     */
    @Nullable
    private String getRefusalMessage(Context context, @NonNull IPEPerson user) {

        // A message is produced only for a PatientAccess that is refused and has at least one
        // program; every other case returns null and the view is hidden.
        if (!(user instanceof PatientAccess)) {
            return null;
        }

        PatientAccess patient = (PatientAccess)user;
        if (!patient.isRefused()) {
            return null;
        }

        if (patient.getPrograms().size() == 0) {
            return null;
        }

        String refusalMessage = ViewTextUtil.getRefusalProgramsText(context, patient);
        return context.getString(R.string.wp_personalize_refusal_message, refusalMessage);
    }

    /**
     * Returns the expiration message to display for this patient. Each access has a status associated with it, that status may be currently "expiring soon".
     *
     * @return The expiration message may be null.
     */
    @Nullable
    private String getExpirationMessage(Context context, @NonNull IPEPerson user) {
        // Only PatientAccess persons carry an access status, so any other person gets no notice.
        if (!(user instanceof PatientAccess)) {
            return null;
        }
        PatientAccess patient = (PatientAccess)user;
        // Only the EXPIRING_SOON status yields a message.
        if (patient.getAccessStatus() != AccessStatus.EXPIRING_SOON) {
            return null;
        }

        String expiration = patient.getExpirationDateString(context);
        // A blank date string returns null, so the container is hidden rather than showing a
        // sentence with no date.
        if (StringUtils.isNullOrWhiteSpace(expiration)) {
            return null;
        }
        return context.getString(R.string.wp_personalize_access_expiration_message, patient.getExpirationDateString(context));
    }

    // region Functions to set up various different customizable views/components
    /**
     * Tints each button used for color selection with its palette color. Also sets up
     * content descriptions to be more informative for accessibility users.
     */
    private void setupColorButtons(Context context) {
        colorButtons = new ArrayList<>();

        // Non-ImageButton children, such as spacers, are skipped so they get no tint or click
        // handler.
        for (int idx = 0; idx < colorPickerView.getChildCount(); idx++) {
            View button = colorPickerView.getChildAt(idx);
            if (!(button instanceof ImageButton)) {
                continue;
            }

            colorButtons.add((ImageButton) button);
        }

        int maxCount = colorButtons.size();

        for (ImageButton button : colorButtons) {
            // Each button's tag must be a numeric string naming its palette index; a missing or
            // non-numeric tag throws here.
            String tagAsString = (String)button.getTag();
            int colorIdx = Integer.parseInt(tagAsString);
            int color = Session.getWebServer().getBrandingConfiguration().getColorForIndex(context, colorIdx);
            // mutate() gives this button its own drawable state, so the tint does not spread to
            // other views sharing the same background.
            button.getBackground().mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);

            // Announces the position out of the total, for example index "3" of "8" when the
            // picker holds eight buttons.
            button.setContentDescription(context.getString(R.string.wp_personalize_color_accessibility_label, String.valueOf(colorIdx), String.valueOf(maxCount)));
        }
    }

    /**
     * Applies the organization's theme colors to the expiration text and the buttons
     */
    private void setupSelectedColor(Context context) {
        // With no current context, organization or theme, the method returns and the layout's
        // default colors stay in place.
        if (ContextProvider.get().getContext() == null || ContextProvider.get().getContext().getOrganization() == null) {
            return;
        }
        IPETheme theme = ContextProvider.get().getContext().getOrganization().getTheme();

        if (theme == null) {
            return;
        }

        // The error color is applied only when a theme exists, because of the early returns above.
        expirationText.setTextColor(context.getResources().getColor(R.color.wp_ErrorTextColor));
        photoButton.setTextColor(theme.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR));
        shortcutsButton.setTextColor(theme.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR));
    }

    /**
     * Sets up the labels for the given Personalize view
     */
    private void setLabelText() {
        nicknameText.setText(R.string.wp_personalize_nickname_label);
        colorLabel.setText(R.string.wp_personalize_color_label);
    }

    // endregion

    private WeakReference getModelRef() {
        return modelRef;
    }

    private WeakReference getListenerRef() {
        return listenerRef;
    }

    // region Helper functions to set up click listeners
    private void setupClickListeners(final Context context) {
        // Both buttons forward the model that modelRef holds at click time, and do nothing once
        // the listener has been collected.
        photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListenerRef().get() != null) {
                    ((PersonalizeChangeListener) getListenerRef().get()).removePerson((PersonalPreference) getModelRef().get());
                }
            }
        });

        shortcutsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getListenerRef().get() != null) {
                    ((PersonalizeChangeListener) getListenerRef().get()).addPerson((PersonalPreference) getModelRef().get());
                }
            }
        });

        // One listener is shared by every color button; the tapped view's tag supplies the palette
        // index.
        View.OnClickListener colorClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int colorIdx = Integer.parseInt((String)v.getTag());

                handleColorClick(PersonalizeViewHolder.this, context, colorIdx);
            }
        };

        for (ImageButton button : colorButtons) {
            button.setOnClickListener(colorClickListener);
        }
    }

    /**
     * Static forwarder; it only calls onColorSelected on the given holder.
     */
    private static void handleColorClick(PersonalizeViewHolder holder, Context context, int colorIdx) {
        holder.onColorSelected(context, colorIdx);
    }

    /**
     * Order matters. The index is stored first, so that updateColorSelection and the initials
     * image, which both read the model's color, see the new choice.
     */
    private void onColorSelected(Context context, int colorIdx) {
        modelRef.get().setColorIndex(colorIdx);
        updateColorSelection(context);

        // Reloaded because an initials image is drawn in the model's color; a real photo is shown
        // unchanged.
        loadPhoto(context);

        if (listenerRef.get() != null) {
            listenerRef.get().clear();
        }
    }

    private void addNicknameWatcher() {
        // onTextChanged fires on every edit and stores the raw text, an empty string included, as
        // the display name.
        nicknameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String newNickname = s.toString();
                handleNicknameChange(PersonalizeViewHolder.this, newNickname);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        nicknameEdit.addTextChangedListener(nicknameWatcher);
    }

    private static void handleNicknameChange(PersonalizeViewHolder holder, String nickname) {
        holder.onNicknameChanged(nickname);
    }

    /**
     * Every keystroke updates the model immediately and then calls clear on the listener, if it is
     * still alive.
     */
    private void onNicknameChanged(String newNickname) {
        modelRef.get().setDisplayName(newNickname);

        if (listenerRef.get() != null) {
            listenerRef.get().clear();
        }
    }

    // endregion

    // region Helper functions to organize the photo piece
    /**
     * Retrieves the photo (or initials image if there's no photo) for the patient and displays it in the image view
     */
    private void loadPhoto(@NonNull Context context) {
        // Returns without changing the image when the model has been collected.
        PersonalPreference model = modelRef.get();
        if (model == null) {
            return;
        }

        Bitmap bitmap;
        // A stored photo takes priority. Otherwise an image is drawn from the display name in the
        // model's color, sized to 150 dp converted to pixels.
        if (model.getPhoto(context) != null) {
            bitmap = model.getPhoto(context);
        } else {
            String initials = model.getDisplayName();
            int photoSize = (int)UiUtil.convertDPtoPX(context, 150);
            bitmap = UiUtil.getImageWithInitials(context, null, model.getColor(context), initials, photoSize);
        }

        RoundedBitmapDrawable dr = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // Circular cropping is applied to both photos and initials images.
        dr.setCircular(true);
        photoView.setImageDrawable(dr);
    }

    private void updatePhotoButtonText() {
        PersonalPreference model = modelRef.get();
        if (model == null) {
            return;
        }

        // Show the appropriate message on the photo button
        if (model.getPhotoStatus() == PersonalPhotoStatus.PHOTO_SET) {
            photoButton.setText(R.string.wp_personalize_edit_photo_button);
        } else {
            photoButton.setText(R.string.wp_personalize_add_photo_button);
        }
    }
    // endregion

    // region Helper functions to organize the rest of the Personalize page
    /**
     * Updates the color selector to reflect the color of this pref
     */
    private void updateColorSelection(Context context) {
        // Without a web server there is no palette, so the current selection is left as is.
        WebServer webServer = Session.getWebServer();
        if (webServer == null) {
            return;
        }
        // Maps the model's color back to a 1-based palette index.
        int selectedIdx = webServer.getBrandingConfiguration().getIndexForColor(context, modelRef.get().getColor(context));

        // Every button is cleared first so at most one checkmark is shown.
        for (ImageButton button : colorButtons) {
            // Unselect any color that was previously selected and clear its checkmark
            button.setSelected(false);
            button.setImageDrawable(null);
        }

        // An index of 0 or less leaves every button unselected. Index 3, for example, selects
        // colorButtons.get(2), which relies on the buttons' layout order matching their 1-based
        // tags.
        if (selectedIdx > 0) {
            ImageButton selectedButton = colorButtons.get(selectedIdx - 1);
            selectedButton.setSelected(true);

            selectedButton.setImageDrawable(context.getDrawable(R.drawable.wp_checkmark));
        }
    }
    // endregion
}
