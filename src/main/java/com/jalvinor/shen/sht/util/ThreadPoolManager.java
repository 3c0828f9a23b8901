/*
 * Runs background tasks on one process-wide executor. getInstance makes it on its first call,
 * under the class lock, and addTask only hands tasks to it.
 */
package com.jalvinor.shen.sht.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The one pool of background threads the screens hand their network work to. Tasks run in the
 * order they were added, at most POOL_SIZE at a time; the others wait in the queue. Idle threads
 * end after KEEP_ALIVE_SECONDS, so an unused pool holds no thread.
 */
public class ThreadPoolManager {

	private static final int POOL_SIZE = 5;

	private static final long KEEP_ALIVE_SECONDS = 30;

	private static ThreadPoolManager sInstance;

	private final ThreadPoolExecutor executor;

	private ThreadPoolManager() {
		// Numbers the threads' names 1, 2, 3 and so on. When timed-out threads are replaced, the
		// counter keeps rising rather than starting again.
		final AtomicInteger count = new AtomicInteger();
		// Core and maximum size are equal and the LinkedBlockingQueue has no bound, so execute
		// never rejects a task for lack of room.
		executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread thread = new Thread(r, "ThreadPoolManager #" + count.incrementAndGet());
						// Daemon threads do not hold the VM open on their own.
						thread.setDaemon(true);
						return thread;
					}
				});
		executor.allowCoreThreadTimeOut(true);
	}

	public static synchronized ThreadPoolManager getInstance() {
		if (sInstance == null) {
			sInstance = new ThreadPoolManager();
		}
		return sInstance;
	}

	/**
	 * Runs the task on a pool thread, not on the caller's. An exception the task throws is not
	 * caught here: it goes to the thread's uncaught-exception handler, as with a plain Thread.
	 */
	public void addTask(Runnable task) {
		executor.execute(task);
	}
}
