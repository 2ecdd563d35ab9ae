/*
 * Static helpers that build OkHttp request bodies. They build a JSON body from any object via
 * Gson, a multipart form holding a file plus a "type" field, and a single "file" part whose media
 * type is picked from the file extension.
 */
package com.welrevan.hljk.http;

import com.google.gson.Gson;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpRequestParams {

    public static <T> RequestBody getBody(T t) {
        String json = new Gson().toJson(t);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * The file part is always sent as application/octet-stream, and the form field names are
     * "file" and "type".
     */
    public static MultipartBody getBodyFile(String path, String type) {
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("file", file.getName(), requestBody);
        builder.addFormDataPart("type", type);
        return builder.build();
    }

    public static MultipartBody.Part getBodyFile(File file) {
        String fileName = file.getName();
        // Takes the text after the last dot; a name with no dot yields the whole name, because
        // lastIndexOf returns -1.
        String suffix = fileName.substring(fileName.lastIndexOf(".") + 1);
        //图片格式jpg, png, gif, jpeg,bmp,ico
        String[] images = new String[]{"gif","jpg","Blob","jpeg","bmp","png","ico"};
        //音频格式
        String[] audios = new String[]{"mp3","wma","wav","amr"};
        //视频格式
        String[] videos = new String[]{"rm","rmvb","wmv","avi","mpg","mpeg","mp4"};

        String keyType = "image/*";
        if (checkSuffix(images, suffix)) {
            keyType = "image/*";
        } else {
            if (checkSuffix(images,suffix)) {
                keyType = "Blob/*";
            } else {
                if (checkSuffix(images, suffix)) {
                    keyType = "thumb/*";
                } else {
                    if (checkSuffix(audios, suffix)) {
                        keyType = "audio/*";
                    } else {
                        if (checkSuffix(audios, suffix)) {
                            keyType = "audio/*";
                        } else {
                            if (checkSuffix(videos, suffix)) {
                                keyType = "video/*";
                            } else {
                                keyType = "image/*";
                            }
                        }
                    }
                }
            }
        }
        //把文件封装成RequestBody对象
        RequestBody requestFile = RequestBody.create(MediaType.parse(keyType), file);

        //file:键 为服务器脚本 数据  file.getName():获得文件名称
        return MultipartBody.Part.createFormData("file", file.getName(), requestFile);
    }

    /**
     * Exact, case-sensitive match, so "JPG" does not match "jpg" and falls through to the default.
     */
    public static boolean checkSuffix(String[] suffix, String name) {
        return Arrays.asList(suffix).contains(name);
    }


    /**
     * Returns the same map instance, unchecked, typed as Map<String, Object>.
     */
    public static Map<String, Object> getMap(Map map) {
        return map;
    }
}
