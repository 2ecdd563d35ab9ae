/*
 * A class that cannot be instantiated; its one factory method returns whatever the common
 * library's GlideEngine.createGlideEngine() builds.
 */
package com.welrevan.hljk.sub;

/**
 * PictureSelector 的 Glide 图片加载引擎（交由 com.fendelio.common.utils.GlideEngine 实现）
 */
public class GlideEngine {

    private GlideEngine() {
    }

    public static com.fendelio.common.utils.GlideEngine createGlideEngine() {
        return com.fendelio.common.utils.GlideEngine.createGlideEngine();
    }
}
