package com.brivitra.patientengagement.core.webservice.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Names a parameter of a web service method that goes in the query string.
 */
@Target(ElementType.PARAMETER)
public @interface QueryStringParameter {
    String name();
}
