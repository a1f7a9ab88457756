package epic.mychart.android.library.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.graphics.Typeface;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.google.android.material.snackbar.Snackbar;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.IWPPerson;
import epic.mychart.android.library.customobjects.BitmapOverlayDrawable;
import epic.mychart.android.library.general.PatientAccess;

/**
 * Colours and sizes of the screens' bars and rows.
 */
public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * A colour written as the organization's settings write it: "#RRGGBB", "RRGGBB" or "#AARRGGBB".
     * An unreadable value gives 0, which callers treat as no colour.
     */
    public static int parseColor(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String color = value.trim();
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * A dimension of the theme, such as android.R.attr.actionBarSize, in pixels; 0 when the theme
     * has none.
     */
    public static float getAttributeDimension(Context context, int attribute) {
        TypedArray values = context.getTheme().obtainStyledAttributes(new int[] {attribute});
        try {
            return values.getDimension(0, 0);
        } finally {
            values.recycle();
        }
    }

    /**
     * The width of each item of a horizontal row: as many items of at least the minimum width as fit
     * share the width; fewer items widen to fill it. With showPartialItem, a row that scrolls shows
     * half of the next item.
     */
    public static float calculateItemWidth(float totalWidth, float minItemWidth, int itemCount, boolean showPartialItem) {
        int fit = Math.max(1, (int) (totalWidth / minItemWidth));
        float slots = Math.min(fit, Math.max(itemCount, 1));
        if (showPartialItem && itemCount > fit && fit > 1) {
            slots = fit - 0.5f;
        }
        return totalWidth / slots;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        if (window != null) {
            window.setStatusBarColor(color);
        }
    }

    /**
     * The organization's bar colour, as a drawable for the action bar and the toolbar footer.
     */
    public static Drawable getActionBarBackground(Context context) {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        return theme == null ? null : new ColorDrawable(theme.getBrandedColor(context, IPETheme.BrandedColor.BAR_TINT_COLOR));
    }

    /**
     * The colour of the person with the given account id: a patient's own colour, else the
     * organization's bar colour.
     */
    public static int getAccountColor(Context context, String accountId) {
        IWPPerson person = Session.getPersonWithAccountId(accountId);
        if (person instanceof PatientAccess) {
            return ((PatientAccess) person).getColor(context);
        }
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        return theme == null ? Color.GRAY : theme.getBrandedColor(context, IPETheme.BrandedColor.BAR_TINT_COLOR);
    }

    /**
     * Shows the photo for the patient on this device.
     * @return false when no patient with that account id is at that index
     */
    public static boolean setAccountPhoto(Uri photoUri, String accountId, int patientIndex) {
        PatientAccess patient = Session.getPatientAccess(patientIndex);
        if (patient == null || !TextUtils.equals(patient.getAccountId(), accountId)) {
            return false;
        }
        Session.setPatientPhoto(patientIndex, photoUri);
        return true;
    }

    /**
     * Removes the patient's photo on this device.
     * @return false when no patient with that account id is at that index
     */
    public static boolean clearAccountPhoto(String accountId, int patientIndex) {
        return setAccountPhoto(null, accountId, patientIndex);
    }

    /**
     * A person's avatar: a white disc with the person's initial cut out of it, on the person's colour
     * (a patient's own colour, else the organization's bar colour), so the initial shows in that colour.
     */
    public static BitmapOverlayDrawable getAvatarDrawable(Context context, IWPPerson person) {
        int background = person == null ? getAccountColor(context, null) : getAccountColor(context, person.getAccountId());
        BitmapOverlayDrawable avatar = new BitmapOverlayDrawable(context, Color.WHITE, background);
        int size = Math.round(48 * context.getResources().getDisplayMetrics().density);
        Bitmap disc = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(disc);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(UiUtil.getImageWithInitials(context, null, Color.TRANSPARENT, person == null ? null : person.getNickname(), size), 0, 0, paint);
        avatar.setBitmap(disc);
        return avatar;
    }

    /**
     * Puts the icon, tinted and sized, at the start of the text.
     */
    public static void setIconTint(Context context, TextView textView, int drawableRes, int sizePx, int color) {
        Drawable icon = ContextCompat.getDrawable(context, drawableRes);
        if (icon == null) {
            return;
        }
        icon = icon.mutate();
        icon.setTint(color);
        icon.setBounds(0, 0, sizePx, sizePx);
        textView.setCompoundDrawablesRelative(icon, null, null, null);
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the on-screen keyboard that the view's window shows.
     */
    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Lets the field take a signed decimal number, such as a reading below zero.
     */
    public static void setSignedDecimalInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }

    /**
     * The height of the system's status bar, in pixels; 0 when the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Section header text: bold, in the organization's header colour.
     */
    public static void styleHeaderTitle(TextView textView) {
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            textView.setTextColor(theme.getBrandedColor(textView.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
    }

    /**
     * Adds a section header with the given text at the end of the container.
     */
    public static TextView addSectionHeader(LayoutInflater inflater, ViewGroup container, int textRes) {
        return insertSectionHeader(inflater, container, textRes, -1);
    }

    /**
     * Inserts a section header with the given text at the position (-1 for the end) of the container.
     */
    public static TextView insertSectionHeader(LayoutInflater inflater, ViewGroup container, int textRes, int position) {
        TextView header = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding / 2);
        header.setText(textRes);
        styleHeaderTitle(header);
        container.addView(header, position);
        return header;
    }

    /**
     * Shows the error bar at the bottom of the screen that holds the view: the data could not be
     * loaded.
     */
    public static void showErrorBar(View view) {
        Snackbar.make(view, R.string.wp_generic_data_cannot_be_loaded_message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Tells the user that an earlier action is still being carried out, so this one was not started.
     */
    public static void showActionInProgress(Activity activity) {
        ToastUtil.makeText(activity, R.string.wp_generic_action_in_progress, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tells the user that the server did not save the change.
     */
    public static void showUpdateError(Activity activity) {
        ToastUtil.makeGenericServerErrorText(activity, Toast.LENGTH_LONG).show();
    }

    /**
     * Records a tap on the view (by its id) in the device log.
     */
    public static void trackClick(View view) {
        if (view != null) {
            Log.i("MyChartClick", view.getClass().getSimpleName() + " " + Integer.toHexString(view.getId()));
        }
    }

    /**
     * Keeps, on this device, the place at which the account bar shows the person with the account
     * id.
     * @return false when no person with that account id is signed in
     */
    public static boolean setAccountVisibility(int index, String accountId) {
        if (Session.getPersonWithAccountId(accountId) == null) {
            return false;
        }
        PreferenceStore.putInt(accountId + "#AccountVisibility", index);
        return true;
    }

    /**
     * Shows the new name of the person with the account id.
     * @return false when no patient with that account id is signed in
     */
    public static boolean setAccountDisplayName(String nickname, String accountId) {
        IWPPerson person = Session.getPersonWithAccountId(accountId);
        if (!(person instanceof PatientAccess)) {
            return false;
        }
        ((PatientAccess) person).updateNickname(nickname);
        return true;
    }
}
