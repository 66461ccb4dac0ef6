/*
 * Two-step lifecycle for helpers: init sets up their resources, and release frees them.
 */
package com.telvevio.atlas.helper;

public interface IHelper {

    void init();

    void release();

}
