/*
 * Two outcomes a dialog can report back: OK or CANCEL.
 */
package com.brivitra.patientengagement.todo.models;

public enum DialogResult {
    OK,
    CANCEL;

    private DialogResult() {
    }
}
