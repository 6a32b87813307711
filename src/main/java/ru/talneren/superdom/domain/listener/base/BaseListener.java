package ru.talneren.superdom.domain.listener.base;

/**
 * Every interactor listener receives failures this way: a title and a message to show.
 */
public interface BaseListener {
    /**
     * Gets display text only; no error code reaches the listener.
     */
    void onLoadingError(String title, String message);
}
