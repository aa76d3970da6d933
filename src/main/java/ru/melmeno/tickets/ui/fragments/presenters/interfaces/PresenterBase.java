/*
 * Bind and unbind lifecycle pair that each presenter interface here extends.
 */
package ru.melmeno.tickets.ui.fragments.presenters.interfaces;

public interface PresenterBase {

    void bind();

    void unbind();
}
