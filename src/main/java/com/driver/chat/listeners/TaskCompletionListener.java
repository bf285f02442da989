package com.driver.chat.listeners;

/**
 * Answer of a chat task: its result or its error.
 */
public interface TaskCompletionListener<T, E> {

    void onSuccess(T t);

    void onError(E e);
}
