/*
 * Shows a fingerprint dialog driven by a shared AuthViewModel. onCreate fetches that view model
 * from the host activity's store, observes its dialog state and help message, and resolves two
 * theme colors. onCreateDialog builds the dialog from the prompt info, and onResume moves the view
 * model to state 1 with a help text. onPause drops pending handler work, and a cancel sets
 * cancelPending. onCreate must first run with an activity attached, because the other methods read
 * viewModel without a null check.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.V_2;
import androidx.lifecycle.Y_2;

import com.sydario.wallet.MainActivity;

import app.activity.HostActivity;
import app.alert.DialogBuilder;
import app.authenticators.AuthenticatorChecks;
import app.base.ValueTriple;
import app.dialog.BaseDialogFragment;
import app.extras.ModelExtras;
import app.lookup.ClassLookup;
import app.params.DialogParams;
import app.tasks.TaskRunnable;

public class FingerprintFragment extends BaseDialogFragment {

    /**
     * Bound to the main looper; onPause clears everything pending on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final TaskRunnable hideRunnable = new TaskRunnable(8, this);


    /**
     * resolveThemeColor fills both in onCreate; each stays 0 if the context or the activity was
     * missing.
     */
    public int secondaryTextColor;
    public int accentColor;
    /**
     * Set in onCreateDialog from the inflated layout; null before that, or if the layout lacks the
     * id.
     */
    public ImageView iconView;
    public TextView statusView;

    /**
     * Assigned in onCreate only when an activity is attached; other users of the same store and
     * key share it.
     */
    public AuthViewModel viewModel;

    @Override
    public final void onPause() {
        called = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        called = true;

        // previousDialogState is reset to 0 before state 1 is set, and the help text then comes
        // from a string resource.
        viewModel.previousDialogState = 0;
        viewModel.setDialogState(1);
        viewModel.setHelpMessage(getString(2131689610));

    }

    @Override
    public final Dialog onCreateDialog() {

        DialogBuilder builder = new DialogBuilder(requireContext());

        ValueTriple info = viewModel.promptInfo;
        // The title is the second item of promptInfo, or null when there is no prompt info.
        String title = info != null ? (String) info.second : null;

        DialogParams alertParams = (DialogParams) builder.params;
        alertParams.title = title;

        View customView = LayoutInflater.from(
                alertParams.context
        ).inflate(2131492895, null);

        TextView titleView = customView.findViewById(2131296353);
        if (titleView != null) {

            ValueTriple info2 = viewModel.promptInfo;

            String subtitle =
                    info2 != null ? (String) info2.third : null;

            // TextUtils.isEmpty treats null as empty, so a missing subtitle hides the view.
            if (TextUtils.isEmpty(subtitle)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(subtitle);
            }
        }

        TextView descView = customView.findViewById(2131296350);
        if (descView != null) {
            String desc = null;

            if (TextUtils.isEmpty(desc)) {
                descView.setVisibility(View.GONE);
            } else {
                descView.setVisibility(View.VISIBLE);
                descView.setText(desc);
            }
        }

        iconView =
                customView.findViewById(2131296352);

        statusView =
                customView.findViewById(2131296351);

        // When device credentials are allowed, the button gets a fixed string resource; otherwise
        // it shows the view model's own negative text.
        CharSequence cancelText =
                AuthenticatorChecks.allowsDeviceCredential(viewModel.getAllowedAuthenticators())
                        ? getString(2131689562)
                        : viewModel.getNegativeButtonText();

        NegativeButtonListener cancelListener = new NegativeButtonListener(this);

        alertParams.negativeText = cancelText;
        alertParams.negativeListener = cancelListener;
        alertParams.view = customView;



        Dialog dialog = builder.create();
        // A touch outside the dialog neither dismisses it nor triggers onCancel.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Resolves attr in the fragment's theme, then treats the resolved data as a style resource and
     * reads the same attribute from it, with 0 as the fallback. The TypedArray is recycled before
     * returning.
     */
    public final int resolveThemeColor(int attr) {

        Context themedContext = getContext();
        Context activity = getActivity();

        if (themedContext != null && activity != null) {
            TypedValue typedValue = new TypedValue();
            themedContext.getTheme().resolveAttribute(attr, typedValue, true);
            TypedArray array =
                    activity.obtainStyledAttributes(
                            typedValue.data,
                            new int[]{attr}
                    );
            int color = array.getColor(0, 0);
            array.recycle();
            return color;
        }

        Log.w("FingerprintFragment", "Unable to get themed color. Context or activity is null.");
        return 0;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

        if (viewModel.cancelPending == null) {
            viewModel.cancelPending = new androidx.lifecycle.B_2();
        }
        AuthViewModel.updateValue(viewModel.cancelPending, Boolean.TRUE);

    }

    /* -------------------- Lifecycle -------------------- */

    @SuppressWarnings("deprecation")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        HostActivity hostActivity = getActivity();

        if (hostActivity != null) {

            Y_2 store = hostActivity.getModelStore();

            // This cast requires the host to be MainActivity.
            V_2 factory = ((MainActivity) hostActivity).defaultViewModelProviderFactory();

            ModelExtras defaultExtras =
                    hostActivity.getModelExtras();

            ValueTriple provider = new ValueTriple(
                    store,
                    factory,
                    defaultExtras
            );

            s4.d_2 modelClass =
                    ClassLookup.kotlinClassOf(AuthViewModel.class);

            // A null key stops the lookup with IllegalArgumentException before the store is
            // touched.
            String key = modelClass.a();
            if (key == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }

            // The key follows ViewModelProvider's default-key form, so any other lookup of
            // AuthViewModel by default key in this store returns the same instance.
            viewModel =
                    (AuthViewModel) provider.getViewModel(
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:" + key,
                            modelClass
                    );


            // Each value holder is created before its observer is attached. DialogObserver kind 0
            // watches the state and kind 1 the help message.
            if (viewModel.dialogState == null) {
                viewModel.dialogState = new androidx.lifecycle.B_2();
            }
            viewModel.dialogState.d(
                    this,
                    new DialogObserver(this, 0)
            );

            if (viewModel.helpMessage == null) {
                viewModel.helpMessage = new androidx.lifecycle.B_2();
            }
            viewModel.helpMessage.d(
                    this,
                    new DialogObserver(this, 1)
            );
        }
        // This runs even without an activity, in which case both colors come back 0.
        accentColor = resolveThemeColor(ThemeAttrs.accentAttr());
        secondaryTextColor = resolveThemeColor(android.R.attr.textColorSecondary);
    }
}
