package com.brivitra.patientengagement.core.webservice.annotation;

/**
 * The server family a web request belongs to.
 */
public enum WebServiceCategory {
    MyChartMobile
}
