package com.brivitra.patientengagement.core.utilities;

/**
 * The server's answer to a secure audit log; nothing in it is read.
 */
public class E1MLogServiceResponse {
}
