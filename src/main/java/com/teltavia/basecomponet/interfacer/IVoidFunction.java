/*
 * A no-argument, no-result action passed around as a callback object.
 */
package com.teltavia.basecomponet.interfacer;

public interface IVoidFunction {
    void operation();
}
