package com.welrevan.hljk.tts;

/**
 * 金额格式工具：与 com.welrevan.hljk.sub.Utils 相同，getMoneyModel 由父类提供。
 */
public class Utils extends com.welrevan.hljk.sub.Utils {
}
