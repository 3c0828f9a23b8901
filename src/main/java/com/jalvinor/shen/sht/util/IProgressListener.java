/*
 * Receives progress updates as a plain int, with no range enforced here.
 */
package com.jalvinor.shen.sht.util;

public interface IProgressListener {
    public void onProgressChanged(int progress);
}
