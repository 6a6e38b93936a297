/*
 * Plain holder for a status, a user name, ticket and session ids, a return-user flag and a set of
 * boolean RC flags, with no behavior.
 */
package com.dalrodex.api.dalrodex.response.user;

public class RegisterResponse {

    public boolean IsReturnUser;
    public boolean RCCasa;
    public boolean RCVine;
    public boolean RCBookworm;
    public boolean RCAfterschool;
    public boolean RCYoyo;
    public boolean RCWag;
    public boolean RCDiapers;
    public boolean RCLook;
    public boolean RCBeautybar;
    public boolean RCSoap;
    public String Status;
    public String UserName;
    public String TicketId;
    public String SessionId;
}
