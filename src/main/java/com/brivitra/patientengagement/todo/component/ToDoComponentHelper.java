/*
 * Final class with no fields or methods, so it holds no state.
 */
package com.brivitra.patientengagement.todo.component;

public final class ToDoComponentHelper {

}
