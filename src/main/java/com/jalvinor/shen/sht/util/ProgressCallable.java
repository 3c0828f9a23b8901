/*
 * Task that returns a T, reporting progress to the listener; may throw.
 */
package com.jalvinor.shen.sht.util;

public interface ProgressCallable<T> {

	public T call(IProgressListener callback) throws Exception;

}
