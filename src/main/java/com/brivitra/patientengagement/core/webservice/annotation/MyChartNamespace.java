package com.brivitra.patientengagement.core.webservice.annotation;

/**
 * The versioned namespace of a web request; its year is the "_YYYY" suffix on the Interconnect base URL, None adds none.
 */
public enum MyChartNamespace {
    None,
    Namespace_2015,
    Namespace_2016,
    Namespace_2017,
    Namespace_2018,
    Namespace_2019,
    Namespace_2020,
    Namespace_2021,
    Namespace_2022
}
