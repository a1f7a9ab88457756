package com.melveria.mychartlibraries;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI;
import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.api.classes.WPAPIApplication;
import epic.mychart.android.library.utilities.MyChartRefComponentAPI;

/** The app's start of the library: the started library registers its components and hosts the login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MyChartLibraryTest {

    @Test
    public void initializeStartsTheLibraryAndRegistersItsComponents() {
        MyChartLibrary.Companion.initialize(RuntimeEnvironment.getApplication());
        assertTrue(WPAPIApplication.getApplication() != null);
        assertTrue(ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication,
                IAuthenticationComponentAPI.class) instanceof AuthenticationComponentAPI);
        assertTrue(IAuthenticationComponentHostingApplication.getInstance() instanceof MyChartRefComponentAPI);
    }
}
