/*
 * Builds Provider2 objects from JSON with Gson and hands each to a ProviderImageView along with
 * the signed-in user's own patient context. When HasPhotoOnBlob is true, the view first shows one
 * drawable and later, once the photo loads, a different CircularBitmapDrawable. Without that
 * field, it must hold a CircularBitmapDrawable as soon as setProviderImage returns.
 */
package com.brivitra.patientengagement.core.ui;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.Drawable;

import com.brivitra.patientengagement.happeningsoon.inpatient.models.Provider2;
import com.google.gson.Gson;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A provider's photo from the blob store replaces the initial in the provider image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProviderImageViewTest {

    @Test
    public void theProviderPhotoIsLoadedFromTheBlobStore() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        Provider2 provider = new Gson().fromJson(
                "{\"ProviderID\":\"P100\",\"Name\":\"Dr. Quinn\",\"HasPhotoOnBlob\":true}", Provider2.class);
        ProviderImageView view = new ProviderImageView(TestSession.start());
        view.setProviderImage(provider, provider.getName(), ScreenSupport.selfContext());
        // The first drawable is kept so that the wait can tell, by identity, when the loaded photo
        // replaces it.
        Drawable initial = view.getDrawable();
        // idleUntil returns the first drawable that is not the initial one, so a photo that never
        // arrives fails the wait.
        Drawable photo = TestSession.idleUntil(() -> view.getDrawable() != initial ? view.getDrawable() : null);
        assertTrue(photo instanceof CircularBitmapDrawable);
    }

    @Test
    public void aProviderThatDoesNotSayWhetherItHasAPhotoShowsItsInitial() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        Provider2 provider = new Gson().fromJson("{\"ProviderID\":\"P301\",\"Name\":\"Tom Reed, RN\"}", Provider2.class);
        ProviderImageView view = new ProviderImageView(TestSession.start());
        view.setProviderImage(provider, provider.getName(), ScreenSupport.selfContext());
        // There is no waiting here: the drawable must already be set when setProviderImage
        // returns.
        assertTrue(view.getDrawable() instanceof CircularBitmapDrawable);
    }

}
