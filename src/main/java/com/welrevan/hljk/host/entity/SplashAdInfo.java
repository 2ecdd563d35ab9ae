package com.welrevan.hljk.host.entity;

/**
 * 启动页广告 (no caller reads its fields).
 */
public class SplashAdInfo {
}
