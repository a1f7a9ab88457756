package epic.mychart.android.library.utilities;

import epic.mychart.android.library.customobjects.ServiceResponse;

/**
 * The callback of a CustomAsyncTask: processValue receives the parsed body of a successful response,
 * processSession the response of a failed one (or of one whose processValue threw).
 */
public interface ThrowingProcessor<T> {

    void processValue(T value) throws Throwable;

    void processSession(ServiceResponse response) throws Throwable;
}
