package com.landelin.ygtool.views.Model;

/** 易工具 画墙 操作模式 **/
public enum YGMode {
    /** 加入墙角 **/
    ADDCORNER,
    /** 移动墙角 **/
    MOVEPOINT,
    /** 移动墙线 **/
    MOVELINE,
    /** 删除墙线 **/
    DELLINE,
    /** 恢复墙线 **/
    RESUMELINE,
    /** 旋转 **/
    ROTATE,
    /** 加入门 **/
    ADDDOOR,
    /** 加入窗户 **/
    ADDWINDOW,
    /** 缩放 **/
    SCALE
}
