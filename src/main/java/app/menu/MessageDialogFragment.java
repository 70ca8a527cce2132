/*
 * Shows an alert whose title and message come from the fragment arguments under "title" and
 * "message", with a single OK button that only closes it.
 */
package app.menu;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.thebrokenrail.mtudining.R;

public class MessageDialogFragment extends DialogFragment {
    public MessageDialogFragment() {}

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Throws if no arguments were set; a missing key yields a null title or message.
        Bundle arguments = requireArguments();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(arguments.getCharSequence("title"));
        builder.setMessage(arguments.getCharSequence("message"));
        builder.setPositiveButton(R.string.ok, null);
        return builder.create();
    }
}
