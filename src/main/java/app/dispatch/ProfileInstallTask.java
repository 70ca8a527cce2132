package app.dispatch;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Writes the app's baseline profile through the served profile installer.
 */
public final class ProfileInstallTask implements Runnable {
    public final Context context;

    /**
     * kind is not stored: this task has one action, writing the profile.
     */
    public ProfileInstallTask(Context context, int kind) {
        this.context = context;
    }

    @Override
    public final void run() {
        ProfileInstaller.writeProfile(context);
    }
}
