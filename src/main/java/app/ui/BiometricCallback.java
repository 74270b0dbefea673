/*
 * Adapts the platform BiometricPrompt callback to an AuthListener. Errors pass straight through
 * and help hints are dropped. On success it unwraps the crypto object into an ObjectHolder and
 * picks an authentication type by API level, then hands both to the listener as one AuthOutcome.
 * Plain failures instead set the view model's authenticationFailed value.
 */
package app.ui;

import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.security.identity.IdentityCredential;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

import app.base.ObjectHolder;

public final class BiometricCallback
        extends BiometricPrompt.AuthenticationCallback {

    public final AuthListener listener;

    public BiometricCallback(AuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        listener.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
    }

    @Override
    public void onAuthenticationSucceeded(
            BiometricPrompt.AuthenticationResult result) {

        ObjectHolder crypto = null;

        if (result != null) {
            BiometricPrompt.CryptoObject cryptoObj = result.getCryptoObject();

            if (cryptoObj != null) {

                // Checked in order cipher, signature, mac, then identity credential; the first one
                // present is kept, and crypto stays null if none is.
                Cipher cipher = CryptoObjectAccess.getCipher(cryptoObj);
                if (cipher != null) {
                    crypto = new ObjectHolder(cipher);
                } else {

                    Signature signature = CryptoObjectAccess.getSignature(cryptoObj);
                    if (signature != null) {
                        crypto = new ObjectHolder(signature);
                    } else {

                        Mac mac = CryptoObjectAccess.getMac(cryptoObj);
                        if (mac != null) {
                            crypto = new ObjectHolder(mac);
                        } else if (Build.VERSION.SDK_INT >= 30) {

                            // A crypto object can hold an identity credential only from API 30, so
                            // older levels skip this check.
                            IdentityCredential credential =
                                    IdentityCredentialAccess.getIdentityCredential(cryptoObj);

                            if (credential != null) {
                                crypto = new ObjectHolder(credential);
                            }
                        }
                    }
                }
            }
        }

        int authType;
        // From API 30 the type comes from the result, or is -1 when there is no result. API 29
        // always gets -1, and any older level gets 2.
        if (Build.VERSION.SDK_INT >= 30) {
            authType = result != null
                    ? AuthResultAccess.getAuthenticationType(result)
                    : -1;
        } else if (Build.VERSION.SDK_INT == 29) {
            authType = -1;
        } else {
            authType = 2;
        }

        AuthOutcome authResult =
                new AuthOutcome(crypto, authType);

        listener.onSucceeded(authResult);
    }

    @Override
    public void onAuthenticationFailed() {
        // This cast requires the listener to be a ViewModelAuthListener.
        AuthViewModel viewModel = (AuthViewModel) ((ViewModelAuthListener) listener).viewModelRef.get();
        // The flag is set only while the view model is present and still awaiting a result. Its
        // value holder is created the first time it is needed.
        if (viewModel != null && viewModel.awaitingResult) {

            AuthViewModel vm =
                    (AuthViewModel) ((ViewModelAuthListener) listener).viewModelRef.get();

            if (vm.authenticationFailed == null) {
                vm.authenticationFailed = new androidx.lifecycle.B_2();
            }
            AuthViewModel.updateValue(vm.authenticationFailed, Boolean.TRUE);
        }
    }
}
