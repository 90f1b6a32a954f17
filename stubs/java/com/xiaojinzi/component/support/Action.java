// Stands in for the Component router library's no-argument action (Navigator.afterAction).
package com.xiaojinzi.component.support;

public interface Action {

    void run();
}
