package com.valrorel.android.engine.library.objectinfo;

/**
 * One element of an active text canvas.
 */
public class FlowTextCanvasElement {
}
