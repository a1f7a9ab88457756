package com.brivitra.patientengagement.core.model;

import java.util.Date;

/**
 * A date moved so that the server's wall-clock time shows the same on the device.
 */
public class AdjustedLocalDate extends Date {

    public AdjustedLocalDate(long time) {
        super(time);
    }

    public AdjustedLocalDate(Date date) {
        super(date.getTime());
    }
}
