// Stand-in for the Alibaba OpenIM SDK: keeps conversations and messages in memory.
package com.alibaba.mobileim.aop;

/** Handed to an advice's constructor; marks where the advice is plugged in. */
public interface Pointcut {
}
