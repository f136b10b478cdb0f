/*
 * Tracks scenes in a concurrent deque used as a stack: enterScene pushes onto the front, exitScene
 * removes the front only when the deque is non-empty, and getCurrentScene reads the deque's last
 * element, or null when empty.
 */
package com.lorvodex.utils

import java.util.Deque
import java.util.concurrent.ConcurrentLinkedDeque

object XYSceneHelper {
    private val sceneStack: Deque<XYSceneBean> = ConcurrentLinkedDeque<XYSceneBean>();
    fun enterScene(xySceneBean: XYSceneBean) {
        //将场景压入栈
        sceneStack.push(xySceneBean)
    }
    fun exitScene() {
        if (sceneStack.isNotEmpty()){
            sceneStack.pop()
        }
    }
    fun getCurrentScene(): XYSceneBean? {
        return sceneStack.lastOrNull()
    }

    data class XYSceneBean(val scene: String,val subScene:String = ""){
        fun hasSubScene(): Boolean {
            return subScene.isNotEmpty()
        }
        fun isEqualTo(other: XYSceneBean): Boolean {
            return scene == other.scene && subScene == other.subScene
        }
    }
}
