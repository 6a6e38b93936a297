// Stand-in for the recognition engine's FlowStateEngineIO (the settings handed to its native core),
// which no registry here serves. Only the setters that FSECameraActivity calls; the stand-in engine
// recognises nothing and reads none of them.
package com.valrorel.android.engine.models;

public class FlowStateEngineIO {
    public void setSecret(String secret) {
    }

    public void setApplication(String application) {
    }

    public void setClientDeviceID(String clientDeviceId) {
    }

    public void setClientVersion(String clientVersion) {
    }

    public void setClientSessionID(String clientSessionId) {
    }

    public void setImgServer(String imgServer) {
    }

    public void setTextServer(String textServer) {
    }

    public void setErrorReportingServer(String errorReportingServer) {
    }

    public void setDataCollectionDisabled(boolean dataCollectionDisabled) {
    }

    public void setPrintToScreen(boolean printToScreen) {
    }

    public void setUseLogFile(boolean useLogFile) {
    }

    public void setUsername(String username) {
    }
}
