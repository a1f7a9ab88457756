package com.brivitra.patientengagement.core.webservice.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Declares a web service method: its path under the namespace, its category and formats.
 */
@Target(ElementType.METHOD)
public @interface WebRequest {
    String uriTemplate();

    MyChartNamespace myChartNamespace();

    WebServiceCategory serviceCategory();

    boolean isThreaded() default false;

    RequestFormat requestFormat() default RequestFormat.JSON;
}
