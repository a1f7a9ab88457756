package epic.mychart.android.library.custominterfaces;

/**
 * Told when a load of links (such as an appointment's extra links) has finished, whether or not it
 * succeeded.
 */
public interface LinksCallback {
    void onComplete();
}
