/*
 * Holds a runnable whose run returns normally only once its public ready flag is set.
 */
package com.dalsavan.common.service;

/**
 * @def 服务生命周期事件分发
 */
public class ServiceLifecycleDispatcher {

    public static class DispatchRunnable implements Runnable {
        public boolean ready;


        @Override
        public final void run() {

            // An unset flag makes run throw.
            if (!ready) {
               throw new NullPointerException();
            }
        }
    }
}
