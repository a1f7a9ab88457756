/*
 * Base type for decoded change entries that holds only the change kind; ChangeType maps the
 * integer codes used in feeds and parcels to enum constants.
 */
package com.brivitra.patientengagement.todo.models;

public abstract class ChangeAction {

    /**
     * Determines the type of change made
     */
    public enum ChangeType {
        Unknown(0),
        TASKS_ADDED_CHANGE(1),
        MESSAGE_SENT_CHANGE(2);

        private final int value;
        ChangeType(int value) {this.value = value;}
        /**
         * Scans every constant in turn; a code with no match, such as 7, yields Unknown rather
         * than null.
         */
        public static ChangeType fromInt(int value) {
            for (ChangeType change : values()) {
                if (change.getValue() == value) {
                    return change;
                }
            }
            return Unknown;
        }
        public int getValue() {
            return value;
        }
    }

    protected ChangeType changeType;

    public ChangeAction() {
    }

    public ChangeAction(ChangeType changeType) {
        this.changeType = changeType;
    }

}
