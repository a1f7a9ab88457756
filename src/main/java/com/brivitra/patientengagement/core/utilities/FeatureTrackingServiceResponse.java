package com.brivitra.patientengagement.core.utilities;

/**
 * The server's answer to a feature-use log; nothing in it is read.
 */
public class FeatureTrackingServiceResponse {
}
