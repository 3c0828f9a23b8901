/*
 * Receives a single value of type T through one method.
 */
package com.jalvinor.shen.sht.util;

public interface Callback<T> {
    public void onCallback(T t);
}
