/*
 * Declares an empty Navigator class with no fields or methods.
 */
package ru.melmeno.tickets.ui.activity.base;

public class Navigator {
}
