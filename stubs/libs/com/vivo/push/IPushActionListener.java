// Stand-in for the Vivo push SDK, which can't be had here: the result of a push switch call.
package com.vivo.push;

public interface IPushActionListener {
    void onStateChanged(int state);
}
