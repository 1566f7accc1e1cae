// Stand-in for the game's native bridge: what hears the game's messages.
package com.xiaohu.tool.jni;

public interface JniBack {
    void JniRevMessage(String msg, int x_tag);
}
