package com.ixvevik.zaihu.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background executor of the app. The exit dialog shuts it down while the process may
 * live on, so a shut-down executor is replaced by a new one on the next call.
 */
public class ExecutorHolder {

	private static ExecutorService executor;

	public static synchronized ExecutorService getExecutor() {
		if ( executor == null || executor.isShutdown() ) {
			executor = Executors.newCachedThreadPool();
		}
		return executor;
	}
}
