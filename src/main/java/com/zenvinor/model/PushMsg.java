/*
 * With no constructor or setters, a PushMsg keeps null text and -1 numbers, so every column holds
 * the "leave as stored" value; the getters only read the fields back.
 */
package com.zenvinor.model;

/**
 * One pushed message of a user, a row of tb_push_msg (columns in SqlHelper.PushMsgTB) as
 * MyDatabaseHelper writes it. Unset text fields stay null and unset numbers stay -1, which is
 * what MyDatabaseHelper.update takes for "leave this column as stored".
 */
public class PushMsg {

	private String uid;
	private String msgId;
	private String msgBody;
	/** When the message arrived; -1 while unknown. */
	private long time = -1;
	/** 1 once read, 0 while unread, -1 while unknown. */
	private int hasRead = -1;

	public String getUid() {
		return uid;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getMsgBody() {
		return msgBody;
	}

	public long getTime() {
		return time;
	}

	public int getHasRead() {
		return hasRead;
	}
}
