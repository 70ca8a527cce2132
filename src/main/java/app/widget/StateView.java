/*
 * Builds a centred vertical row holding a progress bar, a "no menu" message and a retry button,
 * and switches between showing the spinner alone and showing the message with the button. A click
 * on the button runs whatever action the latest showLoading call stored.
 */
package app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.thebrokenrail.mtudining.R;

/**
 * The status row: a progress indicator while loading, or a "no menu" text with a Retry button.
 */
public final class StateView extends RowView implements View.OnClickListener {
    public final ProgressBar progress;
    public final TextView message;
    public final Button retry;
    public Runnable retryAction;

    public StateView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL);
        progress = new ProgressBar(context);
        message = new TextView(context);
        message.setText(R.string.no_menu);
        retry = new Button(context);
        retry.setText(R.string.retry);
        retry.setOnClickListener(this);
        addView(progress);
        addView(message);
        addView(retry);
    }

    /**
     * When noResult is true, the spinner is hidden and the message and button are shown; when it
     * is false, the reverse happens.
     */
    public final void showLoading(boolean noResult, Runnable retry) {
        // The action is replaced on every call, even when the button ends up hidden.
        retryAction = retry;
        progress.setVisibility(noResult ? GONE : VISIBLE);
        message.setVisibility(noResult ? VISIBLE : GONE);
        this.retry.setVisibility(noResult ? VISIBLE : GONE);
    }

    @Override
    public final void onClick(View view) {
        retryAction.run();
    }
}
