/*
 * Integer codes that message dispatch compares to tell kinds apart, plus an activity signal.
 */
package com.yy.newban.utils;

//用于消息分发验证(公共)
public final class What {

	public static final int NEW_THREAD_START = 1;
	public static final int NEW_NO_NETWORK = 2;
	public static final int NEW_SEND_ABNORMAL = 3;
	public static final int NEW_THREAD_DATA = 4;

	/** activity消息传递 **/
	public static final int ACTIVITY_GONE = -1;

}
