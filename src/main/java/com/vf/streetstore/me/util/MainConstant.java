/*
 * Shared request codes, extra keys and limits used when picking and previewing pictures.
 */
package com.vf.streetstore.me.util;

/**
 * 常量
 */

public class MainConstant {
    public static final int REQUEST_CODE_MAIN = 10;             //显示preview界面code
    public static final int RESULT_CODE_VIEW_IMG = 11;          //显示preview界面code
    public static final String IMG_LIST = "img_list";           //图片列表key值
    public static final String PIC_PATH = "pic_path";           //图片路径
    public static final String POSITION = "position";           //图片预览起始位置
    /**
     * Nothing in this file enforces the cap of nine pictures.
     */
    public static final int MAX_SELECT_PIC_NUM = 9;             //最大选择图片数量
}
