/*
 * Names message log files by their creation time in milliseconds, with a numeric suffix on
 * collision, and writes one message record per file as a UTF recipient, an int type index and a
 * UTF body.
 */
package com.zaltetro.lib.log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Message.Type;

public class MessageLogFile extends LogFileBase {

	private MessageLogFile(File dirName, String fileName, Date timestamp) {
		super(dirName, fileName, timestamp);
	}

	private static int typeToIndex(Type type) {
		// This index is written into each record; a null type or one outside these five throws
		// before the output stream is opened.
		switch (type) {
		case normal:
			return 0;
		case chat:
			return 1;
		case groupchat:
			return 2;
		case headline:
			return 3;
		case error:
			return 4;
		default:
			throw new IllegalStateException();
		}
		
	}
	
	public static MessageLogFile fromFile(File file) {
		String longPart;
		// The timestamp is the name up to the first underscore, so "1000_2" gives 1000; a
		// non-numeric prefix makes Long.parseLong throw NumberFormatException.
		int underscore = file.getName().indexOf("_");
		if(underscore > 0) {
			longPart = file.getName().substring(0, underscore);
		} else {
			longPart = file.getName();
		}
		long milis = Long.parseLong(longPart);
		Date timestamp = new Date(milis);
		return new MessageLogFile(file.getParentFile(), file.getName(), timestamp);
	}
	
	public static MessageLogFile create(File parentDir) throws IOException {
		Date timestamp = new Date();
		String SfileName = Long.toString(timestamp.getTime());
		File file = new File(parentDir, SfileName);
		int n = 0;
		// If "5000" exists the loop tries "5000_0", then "5000_1", until a name is free; the
		// timestamp stays the original time.
		while(file.exists()) {
			String candidate = SfileName + "_" + n++;
			file = new File(parentDir, candidate);
		}
		file.createNewFile();
		return new MessageLogFile(parentDir, file.getName(), timestamp);
	}
	
	
	public void write(String body, String toNickName, Type type) throws IOException {
		if(isFile()) {
			if(length() > 0) {
				delete();
				createNewFile();
			}
		}
		int ntype = typeToIndex(type);
		// Record layout: recipient, message type index, body.
		DataOutputStream dos = openStream(false);
		// writeUTF throws NullPointerException on null, so a missing recipient is stored as an
		// empty string; body has no such guard.
		dos.writeUTF(toNickName == null ? "" : toNickName);
		dos.writeInt(ntype);
		dos.writeUTF(body);
		dos.close();
	}
	
	public void write(Message message) throws IOException {
		write(message.getBody(), message.getTo(), message.getType());
	}

}
