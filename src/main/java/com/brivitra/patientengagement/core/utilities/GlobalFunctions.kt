package com.brivitra.patientengagement.core.utilities

/**
 *  A global alternative to C#'s 'guard'. Used to handle conditions where to continue a called function,
 *  certain conditions must be met. In the event of multiple return points, configure "Multiple return
 *  points" second to "STRICT" in settings->editor->inspections to show both "multiple return points"
 *  and "malformed else" warnings.
 *
 * @param statements: vararg of comma delineated boolean statements. List item 1 should be the first condition, item 2,
 * the second condition, etc.
 * @return If any condition fails, false; otherwise null.
 */
@Suppress("NAME_SHADOWING")
fun guard(vararg statements: Boolean): Boolean? =
    if (statements.takeWhile { it }.size != statements.size) false else null
/*
returns null if all statements return true,
 */

/**
 *  A global alternative to C#'s 'guard'. Used to handle conditions where to continue a called function,
 *  certain conditions must be met. In the event of multiple return points, configure "Multiple return
 *  points" second to "STRICT" in settings->editor->inspections to show both "multiple return points"
 *  and "malformed else" warnings.
 *
 * @param statements: vararg of comma delineated functions that returns boolean.
 * List item 1 should be the first condition, item 2,
 * the second condition, etc.
 * @return If any condition fails, false; otherwise null.
 */
@Suppress("NAME_SHADOWING")
fun guard(vararg statements: () -> Boolean): Boolean? =
    if (statements.takeWhile { it.invoke() }.size != statements.size) false else null
