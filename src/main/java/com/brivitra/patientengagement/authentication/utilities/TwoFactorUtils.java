package com.brivitra.patientengagement.authentication.utilities;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryMethod;
import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorAuthenticationFragment;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorDeliveryFragment;
import com.brivitra.patientengagement.authentication.fragments.TwoFactorMissingContactInfoFragment;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.List;

public class TwoFactorUtils {

    /**
     * The screen that comes after the user's information is known: the missing contact screen
     * when no destination can be used, the code screen when one can, else the delivery choice.
     */
    public static Fragment getNextFragment(UserContext userContext, TwoFactorWorkflow workflow, TwoFactorInformation information) {
        List<TwoFactorDeliveryMethod> methods = information.getUserDeliveryMethods();
        if (methods.isEmpty()) {
            return TwoFactorMissingContactInfoFragment.newInstance(userContext, workflow);
        }
        if (methods.size() == 1) {
            return TwoFactorAuthenticationFragment.newInstance(userContext, methods.get(0), workflow, information);
        }
        return TwoFactorDeliveryFragment.newInstance(userContext, workflow, information);
    }

    /**
     * @return true when the organization gives the user's contact information to the two-factor
     * screens, so that the user can check and change it there
     */
    public static boolean isContactInfoEnabled(UserContext userContext) {
        return userContext != null && userContext.getOrganization() != null
                && userContext.getOrganization().isFeatureAvailable(SupportedFeature.TWO_FACTOR_INFO_FOR_LOGIN);
    }

    /**
     * @return true when enrollment starts by checking the user's contact information
     */
    public static boolean shouldVerifyInfo(UserContext userContext) {
        return isContactInfoEnabled(userContext);
    }
}
