/*
 * Teardown contract for input proxies; AngleTextInputProxy implements it by dropping its delegate.
 */
package com.welronex.common.view.input.proxy;

public interface ITextInputProxy {
    void destroy();
}
