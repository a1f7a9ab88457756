/**
 * The components' shared core: registry, web services, sessions, web view and shared views. Its resources are read through this package's R.
 */
package com.brivitra.patientengagement.core;
