// Stand-in for the game's native bridge: the native game is not here. revJniMessage is the game's side
// (it hands a message to the listener); what the game is sent is kept in order, as "tag:text".
package com.xiaohu.tool.jni;

import java.util.ArrayList;
import java.util.List;

public class ToolJni {
    public static final List<String> sent = new ArrayList<String>();
    private static JniBack listen;

    public static void setListen(JniBack back) {
        listen = back;
    }

    public static void revJniMessage(String msg, int x_tag) {
        listen.JniRevMessage(msg, x_tag);
    }

    public static void sendJniMessage(String msg, int x_tag) {
        sent.add(x_tag + ":" + msg);
    }
}
