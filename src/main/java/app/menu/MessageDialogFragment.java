package app.menu;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.thebrokenrail.mtudining.R;

/**
 * Dialog fragment that shows a title and message from its arguments with a single OK button.
 */
public class MessageDialogFragment extends DialogFragment {
    public MessageDialogFragment() {}

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must be set before the dialog is built, or this throws on a null bundle.
        Bundle arguments = requireArguments();
        MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(requireContext());
        materialAlertDialogBuilder.setTitle(arguments.getCharSequence("title"));
        CharSequence message = arguments.getCharSequence("message");
        materialAlertDialogBuilder.setMessage(message);
        // A null listener means OK only closes the dialog.
        materialAlertDialogBuilder.setPositiveButton(R.string.ok, null);
        return materialAlertDialogBuilder.create();
    }

    public MessageDialogFragment(int i) {}
}
