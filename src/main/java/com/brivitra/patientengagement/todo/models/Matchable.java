package com.brivitra.patientengagement.todo.models;

/**
 * Interface for objects that can be matched
 * against other objects.
 */
public interface Matchable {

    /**
     * Determine whether or not the object
     * matches another object.
     *
     * @param match The object to compare against
     * @return True if the objects match, otherwise False
     */
    boolean matches(Matchable match);

}
