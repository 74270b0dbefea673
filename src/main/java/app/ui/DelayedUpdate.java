/*
 * Defers one UI update as a Runnable. Mode 0 passes an error to the view model's callback, mode 1
 * reports it through the SetupStep, and any other mode sets a TextView's typeface. Use the first
 * constructor only with mode 0 or 1.
 */
package app.ui;

import android.graphics.Typeface;
import android.widget.TextView;

public final class DelayedUpdate implements Runnable {
    public final Object target;
    public final int value;
    public final int mode;
    public final Object owner;

    public DelayedUpdate(SetupStep owner, int value, CharSequence target, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.value = value;
        this.target = target;
    }

    /**
     * This constructor packs the fields differently: owner holds the Typeface, target the TextView
     * and value the style, and the mode is fixed at 2.
     */
    public DelayedUpdate(TextView owner, Typeface value, int target) {
        this.mode = 2;
        this.value = target;
        this.owner = value;
        this.target = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AuthViewModel viewModel = ((SetupStep) this.owner).viewModel;
                // The callback is created on demand, so the error always has a receiver.
                if (viewModel.callback == null) {
                    viewModel.callback = new AuthCallback();
                }
                viewModel.callback.onAuthenticationError(this.value, (CharSequence) this.target);
                return;
            case 1:
                int errorCode = this.value;
                CharSequence message = (CharSequence) this.target;
                ((SetupStep) this.owner).reportError(errorCode, message);
                return;
            default:
                Typeface typeface = (Typeface) this.owner;
                int style = this.value;
                ((TextView) this.target).setTypeface(typeface, style);
                return;
        }
    }
}
