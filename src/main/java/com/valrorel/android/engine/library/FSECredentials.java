/*
 * Holds the user, secret and application key, which the camera activity reads into the engine's
 * setup when it builds the engine.
 */
package com.valrorel.android.engine.library;

public class FSECredentials {
    private String m_user = null;
    private String m_secret = null;
    private String m_applicationKey = null;

    public FSECredentials(String user, String secret, String applicationKey) {
        m_user = user;
        m_secret = secret;
        m_applicationKey = applicationKey;
    }

    public String getUser() {
        return m_user;
    }

    /**
     * Values set after the engine is built do not reach that engine, since they are read only
     * while building it.
     */
    public void setUser(String user) {
        m_user = user;
    }

    public String getSecret() {
        return m_secret;
    }

    public void setSecret(String secret) {
        m_secret = secret;
    }

    public String getApplicationKey() {
        return m_applicationKey;
    }

    public void setApplicationKey(String applicationKey) {
        m_applicationKey = applicationKey;
    }
}
