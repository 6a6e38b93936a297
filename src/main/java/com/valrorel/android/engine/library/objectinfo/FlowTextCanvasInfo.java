package com.valrorel.android.engine.library.objectinfo;

/**
 * A text canvas (an area of text) that the engine tracks in the camera frames.
 */
public class FlowTextCanvasInfo {
}
