package epic.mychart.android.library.appointments.ViewModels;

/**
 * The view model of one while-you-wait item, created by reflection with no arguments.
 */
public interface WhileYouWaitItemViewModel {
    void setListener(Object listener);

    void bind(WhileYouWaitItemContext context);
}
