/*
 * One method with no arguments and no result: the call itself is the whole message.
 */
package com.lanrivo.mytools;

/**
 * Callback a screen hands to the parts it hosts, so they can pass a message back to it.
 */
public interface IBtnCallListener {

	void transferMsg();
}
