/*
 * Callbacks that TimeoutCenter calls before and after its timed wait.
 */
package com.lanvevik.atlas.command;

public interface ITimeCommand {
    void onTimeoutStart();
    void onTimeoutOver();
}
