/*
 * Sets the property in a static initialiser, so it takes effect as soon as the class loads, before
 * any listener event.
 */
package com.teltavia.qijiang;

import org.junit.runner.notification.RunListener;

/**
 * Gives the tests' JVM the name of Android's VM before any test runs (surefire loads it as a
 * listener; StartApp too), so that the libraries which ask behave as on the phone: Retrofit hands
 * its results to the main thread there.
 */
public class AndroidVm extends RunListener {
    static {
        System.setProperty("java.vm.name", "Dalvik");
    }
}
