package com.brivitra.patientengagement.core.webservice.annotation;

/**
 * How a web response is read: plain JSON, or JSON wrapped in the bedside envelope.
 */
public enum ResponseFormat {
    JSON,
    JSONWrappedBedside
}
