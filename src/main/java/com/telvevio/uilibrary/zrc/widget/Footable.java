/*
 * Footer contract: reports its height, and paints onto a canvas given offsets and layout size,
 * returning booleans.
 */
package com.telvevio.uilibrary.zrc.widget;

import android.graphics.Canvas;

public interface Footable {
    int getHeight();

    boolean draw(Canvas c, int tx, int ty, int layoutW, int layoutH);

    boolean show(Canvas c, int tx, int ty, int layoutW, int layoutH);

}
