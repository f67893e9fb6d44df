/*
 * Holds a process-wide fixed pool with twice as many threads as CPUs, so 4 cores give 8 threads,
 * each created by CoreThreadFactory.
 */
package com.dalsavan.common.thread

import threadfactory.CoreThreadFactory

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object CoreThreadPool {

    //配置最大线程数
    val executor: ExecutorService = Executors.newFixedThreadPool(
        Runtime.getRuntime().availableProcessors() * 2,
        CoreThreadFactory()
    )

    private var counter: Int = 0


}
