package cn.melvalix.library.network.entity;

/**
 * 插件项 (only passed around by OnPluginListener).
 */
public class VoPlugin {
}
