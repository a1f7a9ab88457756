/*
 * Shows a list dialog of attachment sources and turns the chosen item into a permission request
 * whose callback the host activity supplies. newInstance stores four capability flags as
 * arguments. onCreateDialog builds the visible choices from those flags and records, in the same
 * order, which option each list position stands for in the options array, so the click handler can
 * map the clicked index back to an option. The host must implement AttachmentListener, which
 * onAttach checks; cancelling the dialog notifies it, and onDetach drops the reference.
 */
package epic.mychart.android.library.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.permissions.PermissionGroup;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.MyChartActivity;
import epic.mychart.android.library.utilities.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class AttachmentDialogFragment extends DialogFragment {
    private AttachmentListener listener;
    /**
     * There are five slots, one for each possible choice, and all five fill only when every flag
     * is true. Slot k matches the k-th list item, and unused slots stay None.
     */
    private final AttachmentOption[] options = new AttachmentOption[] {AttachmentOption.None, AttachmentOption.None, AttachmentOption.None, AttachmentOption.None, AttachmentOption.None};

    public static AttachmentDialogFragment newInstance(boolean isCameraSupported, boolean isImageSupported, boolean isVideoSupported, boolean isFileSupported) {
        AttachmentDialogFragment adf = new AttachmentDialogFragment();
        Bundle b = new Bundle();
        b.putBoolean("canCapture", isCameraSupported);
        b.putBoolean("allowImage", isImageSupported);
        b.putBoolean("allowVideo", isVideoSupported);
        b.putBoolean("allowFile", isFileSupported);
        adf.setArguments(b);
        return adf;
    }

    @Override
    public void onAttach(Context c) {
        super.onAttach(c);

        // A host that does not implement the listener fails here, at attach time, instead of at
        // the first click or cancel.
        if (!(c instanceof AttachmentListener)) {
            throw new ClassCastException(c.toString() + " must implement " + AttachmentListener.class.getName());
        }
        listener = (AttachmentListener)c;
    }

    //  Calls the onAttachmentCancelled method in the listener when the dialog is cancelled.
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        listener.onAttachmentCancelled();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing flag defaults to false, which hides the choices that depend on it.
        boolean canCapture = getArguments().getBoolean("canCapture", false);
        boolean allowImage = getArguments().getBoolean("allowImage", false);
        boolean allowVideo = getArguments().getBoolean("allowVideo", false);
        boolean allowFile = getArguments().getBoolean("allowFile", false);

        List<CharSequence> choiceList = new ArrayList<>();
        // index is the next free slot in options and always equals the number of choices added so
        // far.
        int index = 0;

        // Taking a photo or video needs both the capture flag and that media type's flag. The list
        // order is take photo, choose photo, take video, choose video, then document.
        if (canCapture && allowImage) {
            choiceList.add(getString(R.string.wp_attach_addmenuphoto));
            options[index] = AttachmentOption.ImageTake;
            index++;
        }

        if (allowImage) {
            choiceList.add(getString(R.string.wp_attach_addmenuchoosephoto));
            options[index] = AttachmentOption.ImagePick;
            index++;
        }

        if (canCapture && allowVideo) {
            choiceList.add(getString(R.string.wp_attach_addmenuvideo));
            options[index] = AttachmentOption.VideoTake;
            index++;
        }

        // For example, with canCapture=false and the other three flags true, the list is [choose
        // photo, choose video, document] and options is [ImagePick, VideoPick, FilePick, None,
        // None], so tapping item 1 gives VideoPick.
        if (allowVideo) {
            choiceList.add(getString(R.string.wp_attach_addmenuchoosevideo));
            options[index] = AttachmentOption.VideoPick;
            index++;
        }

        if (allowFile) {
            choiceList.add(getString(R.string.wp_attach_addmenuchooserdocument));
            // index is not advanced because a document is always the last possible choice.
            options[index] = AttachmentOption.FilePick;
        }

        CharSequence[] choices = choiceList.toArray(new CharSequence[choiceList.size()]);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.wp_attach_addmenutitle);
        builder.setItems(choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //  Determines what activity to start based off of which choice was selected
                switch(options[which]) {
                    case ImageTake:
                        // Taking media asks for the camera group and picking asks for storage,
                        // each with its own error title and message. The cast requires the host
                        // activity to be a MyChartActivity.
                        PermissionUtil.requestPermissionGroup((MyChartActivity)getActivity(), PermissionGroup.CAMERA,
                                PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN,
                                R.string.wp_permissions_photo_error_title,
                                R.string.wp_permissions_photo_take_error_message,
                                listener.getPhotoTakePermission());
                        break;
                    case ImagePick:
                        PermissionUtil.requestPermissionGroup((MyChartActivity)getActivity(), PermissionGroup.STORAGE,
                                PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN,
                                R.string.wp_permissions_photo_select_error_title,
                                R.string.wp_permissions_photo_select_error_message,
                                listener.getPhotoPickPermission());
                        break;
                    case VideoTake:
                        PermissionUtil.requestPermissionGroup((MyChartActivity)getActivity(), PermissionGroup.CAMERA,
                                PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN,
                                R.string.wp_permissions_video_error_title,
                                R.string.wp_permissions_video_error_message,
                                listener.getVideoTakePermission());
                        break;
                    case VideoPick:
                        PermissionUtil.requestPermissionGroup((MyChartActivity)getActivity(), PermissionGroup.STORAGE,
                                PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN,
                                R.string.wp_permissions_video_select_error_title,
                                R.string.wp_permissions_video_select_error_message,
                                listener.getVideoPickPermission());
                        break;
                    case FilePick:
                        PermissionUtil.requestPermissionGroup((MyChartActivity)getActivity(), PermissionGroup.STORAGE,
                                PermissionUtil.DeniedPermissionBehaviorEnum.SHOW_IF_NEVER_ASK_AGAIN,
                                R.string.wp_permissions_file_select_error_title,
                                R.string.wp_permissions_file_select_error_message,
                                listener.getFilePickPermission());
                        break;
                    // None is never reached from a click, because only filled slots appear as list
                    // items.
                    default:
                        break;
                }
            }
        });

        // Create the AlertDialog object and return it
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (listener != null) {
            // Clearing the reference keeps the fragment from holding on to the detached activity.
            listener = null;
        }
    }

    /**
     * None marks an options slot that has no list item.
     */
    public enum AttachmentOption
    {
        ImagePick,
        ImageTake,
        VideoPick,
        VideoTake,
        FilePick,
        None
    }

    /**
     * The host supplies a permission callback for each option, which the dialog passes to the
     * permission request, and is told when the dialog is cancelled.
     */
    public interface AttachmentListener {
        PermissionUtil.PermissionCallback getVideoPickPermission();

        void onAttachmentCancelled();

        PermissionUtil.PermissionCallback getFilePickPermission();
        PermissionUtil.PermissionCallback getPhotoPickPermission();
        PermissionUtil.PermissionCallback getVideoTakePermission();
        PermissionUtil.PermissionCallback getPhotoTakePermission();
    }
}
