package com.valrorel.android.engine.library.impl.servermatch.threads;

/**
 * Keeps track of the server request threads: each one reports under its id when it starts its work
 * and when it has finished.
 */
public interface ThreadPoolManagerInterface {
    void onRun(int id, FlowServerRequestThread thread);

    void onFinish(int id);
}
