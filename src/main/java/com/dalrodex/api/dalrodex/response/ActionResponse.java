/*
 * Base result whose Action field is SUCCESS (0) or FAIL (1), along with a Message.
 */
package com.dalrodex.api.dalrodex.response;

public class ActionResponse {
	public static final int SUCCESS = 0;
	public static final int FAIL = 1;
	public int Action;
	public String Message;
}
