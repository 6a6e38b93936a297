// Stand-in for the recognition engine's FlowStateEngineMetrics, which no registry here serves: only the
// type that FSECameraActivity.getEngineMetrics returns. The stand-in engine measures nothing.
package com.valrorel.android.engine.library;

public class FlowStateEngineMetrics {
}
