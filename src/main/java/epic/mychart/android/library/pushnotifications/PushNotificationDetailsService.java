/*
 * Declares the web request that fetches details for one push notification. It is a mobile call in
 * the 2019 namespace to pushnotification/pushnotificationDetails, sending the id as the
 * PushNotificationID parameter and yielding a PushNotificationResponse.
 */
package epic.mychart.android.library.pushnotifications;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.annotation.Context;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.Parameter;
import com.brivitra.patientengagement.core.webservice.annotation.WebRequest;
import com.brivitra.patientengagement.core.webservice.annotation.WebServiceCategory;

public interface PushNotificationDetailsService
{

    @WebRequest(myChartNamespace = MyChartNamespace.Namespace_2019, serviceCategory = WebServiceCategory.MyChartMobile, uriTemplate = "pushnotification/pushnotificationDetails")
    IWebService<PushNotificationResponse> fetchPushNotificationDetails(@Context UserContext userContext, @Parameter(name = "PushNotificationID") String pushNotificationID);

}
