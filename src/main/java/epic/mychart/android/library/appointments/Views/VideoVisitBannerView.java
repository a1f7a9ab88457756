package epic.mychart.android.library.appointments.Views;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * The banner section at the top of a video visit; it shows a VideoVisitBannerViewModel2 as any
 * other banner.
 */
public class VideoVisitBannerView extends BannerView {
    @Keep
    public VideoVisitBannerView(Context context) {
        super(context);
    }
}
