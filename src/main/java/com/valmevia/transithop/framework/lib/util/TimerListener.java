/*
 * Callback that a Timer calls from update, passing itself, once its duration has passed.
 */
package com.valmevia.transithop.framework.lib.util;

public interface TimerListener {
    void alert(Timer timer);
}
