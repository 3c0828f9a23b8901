/*
 * Starts work that later reports either a result or an Exception through two separate callbacks.
 */
package com.jalvinor.shen.sht.util;

public interface AsyncCallable<T> {
    void call(Callback<T> callback, Callback<Exception> errorHandler);
}
