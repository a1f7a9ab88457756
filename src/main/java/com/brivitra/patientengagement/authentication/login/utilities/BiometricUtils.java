/*
 * Shows a strong-biometric prompt bound to a cipher from the host application and turns the
 * prompt's results into calls on an IOnBiometricLogin listener. Each showBiometricPrompt overload
 * first makes sure a biometric token exists. It then builds the prompt with a main-thread
 * executor, a callback that sorts errors into cancel, lockout or failure, and fixed prompt text,
 * and authenticates with a CryptoObject. isBiometricAvailable is a separate check that callers can
 * make before showing the prompt.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG;
import static androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyPermanentlyInvalidatedException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;

import java.util.concurrent.Executor;

/**
 * Class to handle wrapping a BiometricPrompt with the cipher from the app's IAuthenticationComponentHostingApplication.
 * Convenience methods provided so that callers only need to implement the IOnBiometricLogin interface
 * (and can provide just Fragment or FragmentActivity)
 */
public class BiometricUtils {

    /**
     * Mostly convenience interface with some defaults (we want some events to no-op)
     */
    public interface IOnBiometricLogin {
        /**
         * Receives the authentication result, whose CryptoObject carries the unlocked cipher.
         */
        void onSuccess(BiometricPrompt.AuthenticationResult result);
        void onMaxAttempts();
        default void onFailure() {}
        default void onCancel() {}
    }

    /**
     * Every error code reaches exactly one listener method: three cancel codes go to onCancel, the
     * two lockout codes to onMaxAttempts, and all others to onFailure.
     */
    @NonNull
    private static BiometricPrompt.AuthenticationCallback getAuthenticationCallback(@NonNull final IOnBiometricLogin listener) {
        return new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                switch (errorCode) {
                    // User cancelled the prompt for any reason
                    case BiometricPrompt.ERROR_USER_CANCELED:
                    case BiometricPrompt.ERROR_CANCELED:
                    case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                        listener.onCancel();
                        break;

                    // Too many attempts, biometrics are locked out
                    case BiometricPrompt.ERROR_LOCKOUT:
                    case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                        listener.onMaxAttempts();
                        break;

                    // Any other error
                    default:
                        listener.onFailure();
                        break;
                }
            }

            // A single unrecognized biometric does not end the prompt, so the listener is not
            // told; only errors and success reach it.
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
            }

            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                listener.onSuccess(result);
            }
        };
    }

    /**
     * Returns null when no host application instance is registered, which makes
     * showBiometricPrompt return without showing anything or calling the listener.
     */
    @Nullable
    private static BiometricPrompt.CryptoObject getCryptoObject() {
        IAuthenticationComponentHostingApplication instance = IAuthenticationComponentHostingApplication.getInstance();
        if (instance == null) {
            return null;
        }
        return new BiometricPrompt.CryptoObject(instance.getBiometricLoginCipher());
    }

    /**
     * The main executor makes every listener callback run on the UI thread.
     */
    @NonNull
    private static Executor getExecutor(@NonNull Context context) {
        return ContextCompat.getMainExecutor(context);
    }

    /**
     * The negative button text is required because device credentials are not allowed. Only
     * BIOMETRIC_STRONG is allowed because authenticating with a CryptoObject needs a strong
     * biometric. The org name fills the title's format argument.
     */
    @NonNull
    private static BiometricPrompt.PromptInfo getPromptInfo(@NonNull Context context, @NonNull String orgName) {
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(context.getString(R.string.wp_login_biometric_popup_title, orgName))
                .setSubtitle(context.getString(R.string.wp_login_biometric_popup_subtitle))
                .setNegativeButtonText(context.getString(R.string.wp_generic_cancel))
                .setDeviceCredentialAllowed(false)
                .setConfirmationRequired(false)
                .setAllowedAuthenticators(BIOMETRIC_STRONG)
                .build();
    }

    /**
     * @param context Context requesting a check
     * @return True if BIOMETRIC_STRONG is available, or, on Android Q with an unknown status, if BIOMETRIC_WEAK is.
     */
    public static boolean isBiometricAvailable(@NonNull Context context) {
        // Checks BIOMETRIC_STRONG first, matching what the prompt allows.
        BiometricManager biometricManager = BiometricManager.from(context);

        final int authenticators = BIOMETRIC_STRONG;

        switch (biometricManager.canAuthenticate(authenticators)) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                return true;
            // On Android Q a strong check can report an unknown status, so there a weak biometric
            // that is ready counts as available; on other versions an unknown status means false.
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
                if(Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ) {
                    return biometricManager.canAuthenticate(BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS;
                }
                return false;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
            default:
                return false;
        }
    }

    /**
     * Does nothing without a host application instance. Otherwise it creates and syncs the token
     * only when none exists yet for the given name, so repeat calls leave an existing token alone.
     */
    private static void migrateLegacyBiometricKey(@NonNull String orgName) {
        IAuthenticationComponentHostingApplication instance = IAuthenticationComponentHostingApplication.getInstance();
        if (instance == null) {
            return;
        }

        // Create the biometric token before showing the BiometricPrompt if it doesn't exist yet
        if (!instance.biometricTokenExists(orgName)) {
            instance.updateBiometricTokenAndSyncWithPasscodeToken(orgName);
        }
    }

    public static void showBiometricPrompt(@NonNull final FragmentActivity fragmentActivity,
                                           @NonNull String orgName,
                                           @NonNull final IOnBiometricLogin loginCallback,
                                           @NonNull String promptTag) {
        // The token check runs before the prompt is built so the token exists by the time
        // authentication starts.
        migrateLegacyBiometricKey(promptTag);

        BiometricPrompt biometricPrompt =  new BiometricPrompt(
                fragmentActivity, getExecutor(fragmentActivity), getAuthenticationCallback(loginCallback));
        BiometricPrompt.PromptInfo promptInfo = getPromptInfo(fragmentActivity, orgName);

        try {
            // Lets the catch below compile
            if (false) {
                throw (KeyPermanentlyInvalidatedException) null;
            }
            BiometricPrompt.CryptoObject cryptoObject = getCryptoObject();
            if (cryptoObject == null) {
                return;
            }
            biometricPrompt.authenticate(promptInfo, cryptoObject);

        } catch (android.security.keystore.KeyPermanentlyInvalidatedException exception) {
            loginCallback.onMaxAttempts();
        }
    }

    /**
     * Follows the same flow as the FragmentActivity overload, but returns before touching the
     * token or the prompt when the fragment has no context, for example when it is not attached.
     */
    public static void showBiometricPrompt(@NonNull Fragment fragment,
                                           @NonNull String orgName,
                                           @NonNull IOnBiometricLogin loginCallback,
                                           @NonNull String promptTag) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        migrateLegacyBiometricKey(promptTag);

        BiometricPrompt biometricPrompt = new BiometricPrompt(
                fragment, getExecutor(context), getAuthenticationCallback(loginCallback));
        BiometricPrompt.PromptInfo promptInfo = getPromptInfo(context, orgName);

        try {
            // Lets the catch below compile
            if (false) {
                throw (KeyPermanentlyInvalidatedException) null;
            }
            BiometricPrompt.CryptoObject cryptoObject = getCryptoObject();
            if (cryptoObject == null) {
                return;
            }
            biometricPrompt.authenticate(promptInfo, cryptoObject);
        } catch (android.security.keystore.KeyPermanentlyInvalidatedException exception) {
            loginCallback.onMaxAttempts();
        }
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private BiometricUtils() {
        // Utility class
    }
}
