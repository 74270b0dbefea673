/*
 * Runs one of two view-model updates for a SetupStep. Mode 0 makes sure a callback exists, and any
 * other mode clears delayingPrompt.
 */
package app.ui;

public final class ResetRunnable implements Runnable {
    public final SetupStep owner;
    public final int mode;

    public ResetRunnable(SetupStep setupStep, int mode) {
        this.mode = mode;
        this.owner = setupStep;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Makes sure the view model has a callback
                AuthViewModel viewModel = this.owner.viewModel;
                if (viewModel.callback == null) {
                    viewModel.callback = new AuthCallback();
                }
                break;
            default:
                this.owner.viewModel.delayingPrompt = false;
                return;
        }
    }
}
