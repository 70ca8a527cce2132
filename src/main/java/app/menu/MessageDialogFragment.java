package app.menu;

import android.app.Dialog;
import android.os.Bundle;

import alert.AlertBuilder;

import com.thebrokenrail.mtudining.R;

import dialog.DialogParams;

/**
 * Dialog fragment that shows a title and message from its arguments with a single OK button.
 */
public class MessageDialogFragment extends androidx.fragment.app.m_2 {
    public MessageDialogFragment() {}

    @Override
    public final Dialog J() {
        // The arguments must be set before the dialog is built, or this throws on a null bundle.
        Bundle arguments = f;
        AlertBuilder materialAlertDialogBuilder = new AlertBuilder(D());
        materialAlertDialogBuilder.setTitle(arguments.getCharSequence("title"));
        CharSequence message = arguments.getCharSequence("message");
        DialogParams params = (DialogParams) materialAlertDialogBuilder.params;
        params.message = message;
        params.positiveButtonText = params.context.getText(R.string.ok);
        // A null listener means OK only closes the dialog.
        params.positiveButtonListener = null;
        return materialAlertDialogBuilder.create();
    }

    public MessageDialogFragment(int i) {}
}
