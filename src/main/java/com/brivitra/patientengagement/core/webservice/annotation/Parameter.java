package com.brivitra.patientengagement.core.webservice.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Names a request parameter of a web service method.
 */
@Target(ElementType.PARAMETER)
public @interface Parameter {
    String name();
}
