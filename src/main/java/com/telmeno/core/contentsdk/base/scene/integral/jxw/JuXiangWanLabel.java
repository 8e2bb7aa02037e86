package com.telmeno.core.contentsdk.base.scene.integral.jxw;

// Which part of the JuXiangWan integral wall to show.
public enum JuXiangWanLabel {
    ALL
}
