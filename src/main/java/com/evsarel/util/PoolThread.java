/*
 * One fixed pool of five threads shared by background tasks; further tasks wait in its queue until
 * a thread is free.
 */
package com.evsarel.util;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 异步任务共用的线程池
 */
public class PoolThread {

	public static final Executor THREAD_POOL_EXECUTOR = Executors.newFixedThreadPool(5);
}
