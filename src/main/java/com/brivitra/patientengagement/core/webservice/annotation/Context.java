package com.brivitra.patientengagement.core.webservice.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks the user, patient or encounter context of a web service method.
 */
@Target(ElementType.PARAMETER)
public @interface Context {
}
