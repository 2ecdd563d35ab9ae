/*
 * Renders text as a QR code into an ARGB bitmap of the requested pixel size. ZXing's QRCodeWriter
 * encodes the text into a BitMatrix, using optional charset, error-correction and margin hints.
 * Each matrix cell within the requested width and height becomes one pixel in either the dark or
 * the light color. Empty text, a negative size or an encoding failure gives null instead of a
 * bitmap.
 */
package com.welrevan.hljk.general.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

import javax.annotation.Nullable;

/**
 * 二维码工具类
 */

public class QRCodeUtil {

    @Nullable
    public static Bitmap createQRCodeBitmap(String text,
                                            int widthPix,
                                            int heightPix) {
        // Defaults are UTF-8 text, error-correction level H, a margin of 2, and black modules on
        // white.
        return createQRCodeBitmap(text, widthPix, heightPix, "UTF-8",
                "H", "2", Color.BLACK, Color.WHITE);
    }

    @Nullable
    public static Bitmap createQRCodeBitmap(String text,
                                            int widthPix, int heightPix,
                                            @Nullable String character_set,
                                            @Nullable String error_correction,
                                            @Nullable String margin,
                                            int color_black, int color_white) {
        // 文本为空
        if(TextUtils.isEmpty(text)) return null;
        // 宽和高不能小于0
        if(widthPix < 0 || heightPix < 0) return null;
        try {
            // 设置参数
            Hashtable<EncodeHintType,Object> hints = new Hashtable<>();
            // 字符集
            if(!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错性
            if(!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 边框
            if(!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            // 生成二维码
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = writer.encode(text, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
            // 构建位图需要的颜色数组
            int[] pixels = new int[widthPix * heightPix];
            for (int i = 0; i < heightPix; i++) {
                for (int j = 0; j < widthPix; j++) {
                    if(matrix.get(j, i)) {
                        // Pixels are stored row by row: with widthPix 300, the cell at column 5,
                        // row 2 lands at index 2*300+5 = 605. Note that matrix.get takes the
                        // column first, then the row.
                        pixels[i * widthPix + j] = color_black;
                    } else {
                        pixels[i * widthPix + j] = color_white;
                    }
                }
            }
            // 构建位图
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // The stride equals widthPix because each bitmap row takes exactly widthPix entries in
            // the array.
            bitmap.setPixels(pixels,0, widthPix, 0,0, widthPix, heightPix);
            return bitmap;
        } catch (WriterException e) {
            // The encoding error is only printed, so the caller sees null, the same as for invalid
            // input.
            e.printStackTrace();
        }
        return null;
    }
}
