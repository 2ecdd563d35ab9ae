/*
 * Static helpers that create and resolve storage folders, copy, move and delete files, transform
 * and save bitmaps, format dates, sizes and phone numbers, check network state and screen size,
 * and turn Gson data into beans. Folder lookup runs from getCurrSelectPath: it prefers the
 * removable-card folder from getSDCardDownloadPath and falls back to getDownloadPath, and the
 * create methods build subfolders under whichever wins. Both paths go through checkDirectory,
 * which creates missing folders. The removable-card root is found once by getSDCardPath and kept
 * in the static sdcard_path. That cache is shared by every later path and size call until the
 * process ends.
 */
package com.fendelio.common.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocalPathUtils {

	/**
	 * Tag passed to each LogUtils call in this class.
	 */
	private static final String TAG = "本地路径工具类";

	/**
	 * Returns false for a null or empty path or when external storage is not mounted, even if the
	 * path lies elsewhere. Otherwise it returns true whether or not the folders could really be
	 * made. A plain file sitting where a folder is needed is deleted first, so mkdirs can succeed.
	 */
	public static boolean checkDirectory(String paramString) {
		if ((paramString == null) || (paramString.isEmpty())) {
			return false;
		}
		if (!isExternalStorageWriteable()) {
			return false;
		}
		File localFile = new File(paramString);
		if (!localFile.exists()) {
			// Splitting an absolute path such as "/a/b" gives an empty first segment, which only
			// re-adds the leading separator. The loop then visits each prefix, "/a/" and "/a/b/",
			// creating the folders one level at a time.
			String[] arrayOfString = paramString.split(File.separator);
			StringBuilder localStringBuilder = new StringBuilder();
			int i = arrayOfString.length;
			int j = 0;
			for (; j < i; j++) {
				String str = arrayOfString[j];
				if (TextUtils.isEmpty(str)) {
					localStringBuilder.append(File.separator);
				} else {
					localStringBuilder.append(str).append(File.separator);
					File localFile2 = new File(localStringBuilder.toString());
					if ((localFile2.exists()) && (!localFile2.isDirectory())) {
						localFile2.delete();
					}
					localFile2.mkdirs();
				}
			}
		} else if (!localFile.isDirectory()) {
			localFile.delete();
			localFile.mkdirs();
		}
		return true;
	}

	/**
	 * 删除文件夹和文件夹里面的文件
	 * 
	 * @param pPath
	 * @param deleteThisPath
	 * @throws IOException
	 */
	public static void deleteFolderFile(String pPath, boolean deleteThisPath) throws IOException {
		// Children are removed depth first, each with deleteThisPath true, so nested folders empty
		// out before they are deleted. With deleteThisPath false the top folder survives but loses
		// its contents. A folder is deleted only if nothing remains in it after its children are
		// handled.
		if (!TextUtils.isEmpty(pPath)) {
			File file = new File(pPath);
			if (file.isDirectory()) {// 如果下面还有文件
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFolderFile(files[i].getAbsolutePath(), true);
				}
			}
			if (deleteThisPath) {
				if (!file.isDirectory()) {// 如果是文件，删除
					file.delete();
				} else {// 目录
					if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
						file.delete();
					}
				}
			}
		}
	}

	/**
	 * 把文件移动到指定地址
	 * 
	 * @param srcFile
	 * @param destFile
	 * @return
	 */
	public static boolean moveFileTo(File srcFile, File destFile) {
		// The move is a copy followed by deleting the source. A failed copy leaves the source
		// untouched and returns false. The result of the delete is ignored, so true can come back
		// while the source still exists.
		boolean iscopy = copyFileTo(srcFile, destFile);
		if (!iscopy) {
			return false;
		}
		srcFile.delete();
		return true;
	}

	/**
	 * 将 srcFile 指定的文件内容, 拷贝到 destFile 指定的路径中
	 * 
	 * @param srcFile
	 * @param destFile
	 */
	public static boolean copyFileTo(File srcFile, File destFile) {
		// Rejects folders on either side. FileOutputStream truncates an existing destination, then
		// the bytes are streamed in 1 KB chunks until read returns -1. Any IOException, such as a
		// missing parent folder, turns into false.
		try {
			if (srcFile.isDirectory() || destFile.isDirectory()) {
				return false;
			}
			FileInputStream fis = new FileInputStream(srcFile);
			FileOutputStream fos = new FileOutputStream(destFile);
			int readLen = 0;
			byte[] buf = new byte[1024]; // 1K Buf
			while ((readLen = fis.read(buf)) != -1) {
				fos.write(buf, 0, readLen);
			}
			fos.flush();
			fos.close();
			fis.close();
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	/**
	 * 将一个文件夹里面的东西移动到另一个文件夹里面
	 * 
	 * @param oldpath
	 * @param newpath
	 * @return
	 */
	public static boolean moveDirectory(String oldpath, String newpath) {
		// The destination tree is created as needed, and files and subfolders are moved one by one
		// with recursion for subfolders. The final return is the delete of the now-hopefully-empty
		// source. It is false if anything could not be moved out, because File.delete refuses a
		// non-empty folder.
		File srcFile = new File(oldpath);
		if (!srcFile.exists() || !srcFile.isDirectory()) {
			return false;
		}
		File destDir = new File(newpath);
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		File[] files = srcFile.listFiles();
		for (File file : files) {
			if (file.isFile()) {
				// 剪切文件
				moveFileTo(file, new File(destDir.getAbsolutePath() + File.separator + file.getName()));
			} else if (file.isDirectory()) {
				// 文件夹递归
				moveDirectory(file.getAbsolutePath(), destDir.getAbsolutePath() + File.separator + file.getName());
			}
		}
		// 删除空文件夹
		return srcFile.delete();
	}

	/**
	 * 获取外部存储路径
	 * 
	 * @return /mnt/sdcard
	 */
	public static String getExternalStoragePath() {
		// Returns the primary external storage root only while it is mounted, and null otherwise.
		// Every path builder below treats that null as "no storage".
		if (isExternalStorageWriteable()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			LogUtils.LogD(TAG, "external storage is not writeable!");
			return null;
		}
	}

	/**
	 * getInternalStoragePath 获取设备内部存储路径
	 *
	 * @return
	 */
	public static String getInternalStoragePath() {
		return null;
	}

	/**
	 * 外部存储是否已挂载
	 */
	public static boolean isExternalStorageWriteable() {
		// Only the MEDIA_MOUNTED state counts; read-only mounts and every other state give false.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * sdcard路径
	 */
	private static String sdcard_path = "";

	/**
	 * A non-empty cached value is returned at once. Otherwise the output of the shell "mount"
	 * command is scanned line by line. A line passes when it names fat, fuse or storage and none
	 * of the excluded words. Its second space-separated token is the mount point, and it is kept
	 * when it is a writable folder other than the primary external storage root. The last
	 * qualifying line wins. When nothing qualifies, the second entry of
	 * LocalSDCardUtil.getSDCardStats() is used if more than one exists. An empty result is not
	 * cached, so the scan runs again on the next call.
	 */
	public static String getSDCardPath() {
		if (sdcard_path.length() > 0) {
			return sdcard_path;
		}

		File externalStorageDirectory = Environment.getExternalStorageDirectory();
		try {
			Runtime runtime = Runtime.getRuntime();
			Process process = runtime.exec("mount");
			InputStream inputStream = process.getInputStream();
			InputStreamReader isr = new InputStreamReader(inputStream);
			BufferedReader bufferedreader = new BufferedReader(isr);
			String line = null;
			while ((line = bufferedreader.readLine()) != null) {
				if ((line.contains("fat") || line.contains("fuse") || line.contains("storage")) && !line.contains("asec") && !line.contains("firmware") && !line.contains("shell") && !line.contains("obb")
						&& !line.contains("legacy") && !line.contains("data")) {
					String[] mount = line.split(" ");
					if (1 < mount.length) {
						String ms = mount[1];
						if ((ms.contains("/")) && !ms.contains("data") && !ms.contains("Data")) {
							File sdcard = new File(ms);
							if (sdcard.exists() && sdcard.isDirectory() && sdcard.canWrite() && (sdcard.length() != 0) && (!ms.equals(externalStorageDirectory.getAbsolutePath()))) {
								sdcard_path = ms;
							}
						}
					}
				}
			}
			inputStream.close();
			isr.close();
			bufferedreader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (((sdcard_path.equals("")) || (sdcard_path == null)) && (LocalSDCardUtil.getSDCardStats().size() > 1)) {
			sdcard_path = LocalSDCardUtil.getSDCardStats().get(1).rootPath;
		}
		return sdcard_path;
	}

	/**
	 * 文件下载路径
	 * 
	 * @return
	 */
	public static String getDownloadPath() {
		// Builds root + "/Android/data/<app folder>/files/downloads" on primary storage and asks
		// checkDirectory to create it. That result is ignored, so the returned path may not exist.
		// It returns null when storage is not mounted.
		String rootPath = getExternalStoragePath();
		if ((rootPath == null) || (rootPath.isEmpty())) {
			return null;
		}
		StringBuilder path = new StringBuilder();
		path.append(rootPath).append("/Android/data").append(File.separator).append("com.welrevan.hljk").append(File.separator).append("files").append(File.separator).append("downloads");
		checkDirectory(path.toString());
		return path.toString();
	}

	/**
	 * 本地的音视图数据下载路径
	 * 
	 * @return
	 */
	public static String getFilesPath() {
		// Same scheme as getDownloadPath, ending in files/audio instead of files/downloads.
		String rootPath = getExternalStoragePath();
		if ((rootPath == null) || (rootPath.isEmpty())) {
			return null;
		}
		StringBuilder path = new StringBuilder();
		path.append(rootPath).append("/Android/data").append(File.separator).append("com.welrevan.hljk").append(File.separator).append("files").append(File.separator).append("audio");
		checkDirectory(path.toString());
		return path.toString();
	}

	/**
	 * 本地的图片数据下载路径 emulated/0/Android/data/com.welrevan.hljk/xw-edu/downloads/image
	 * 
	 * @return
	 */
	public static String getCameraImgPath() {
		// Same scheme, but the path is built under a different subfolder ending in
		// downloads/image.
		String rootPath = getExternalStoragePath();
		if ((rootPath == null) || (rootPath.isEmpty())) {
			return null;
		}
		StringBuilder path = new StringBuilder();
		path.append(rootPath).append("/Android/data").append(File.separator).append("com.welrevan.hljk").append(File.separator).append("xw-edu").append(File.separator).append("downloads").append(File.separator)
				.append("image");
		checkDirectory(path.toString());
		return path.toString();
	}

	/**
	 * sd卡下载路径
	 * 
	 * @return
	 */
	public static String getSDCardDownloadPath() {
		// Builds the downloads path on the removable card found by getSDCardPath. It returns null
		// when no card root is known, and getCurrSelectPath reads that null as a fallback signal.
		String rootPath = getSDCardPath();
		if ((rootPath == null) || (rootPath.isEmpty())) {
			return null;
		}
		StringBuilder path = new StringBuilder();
		path.append(rootPath).append("/Android/data").append(File.separator).append("com.welrevan.hljk").append(File.separator).append("xw-edu").append(File.separator).append("downloads");
		checkDirectory(path.toString());
		return path.toString();
	}

	/**
	 * 获取当前选择路径：优先sdcard,其次手机存储，直接筛选出来，调用此方法的地方不用再做判断了
	 * 
	 * @return
	 */
	public static String getCurrSelectPath() {
		// Both candidates are computed on every call, so both folders get created when storage
		// allows. The card path replaces the primary one only when it is non-empty, and the result
		// is still null when neither exists.
		String path = getDownloadPath();
		String sdCardPath = getSDCardDownloadPath();
		if (!TextUtils.isEmpty(sdCardPath)) {
			path = sdCardPath;
		}
		return path;
	}

	/**
	 * 创建试库文件夹
	 * 
	 * @param context
	 * @param inPath
	 * @param position
	 */
	public static File createTiKuFile(Context context, String inPath, int position) {
		String downPath = "";
		File dirFile = null;
		downPath = getCurrSelectPath();
		// The method returns null, creating nothing, when there is no storage or the chosen
		// download directory is not writable.
		if (downPath == null) {
			return null;
		}
		dirFile = new File(downPath);
		if (!dirFile.canWrite()) {
			return null;
		}
		// An empty inPath becomes "paper" plus the position inside the chosen folder, so position
		// 3 gives ".../paper3". A path ending in .jpg or .png is reduced to its parent folder, and
		// any other value is taken as the folder itself.
		String path = inPath;
		if (TextUtils.isEmpty(path)) {
			path = dirFile + File.separator + "paper" + position;
		} else {
			if (path.endsWith(".jpg") || path.endsWith(".png")) {
				path = new File(path).getParent();
			}
		}
		dirFile = new File(path);
		if (!dirFile.exists()) {
			dirFile.mkdirs();

		}
		return dirFile;
	}

	/**
	 * 创建音频存储路径
	 * 
	 * @param path
	 * @return
	 */
	public static File createCatheAudioFile(String path) {
		// Works like createTiKuFile: an empty path becomes an "audiocache" folder under the chosen
		// download folder, and a path ending in .mp3 is reduced to its parent.
		String downPath = "";
		File dirFile = null;
		downPath = getCurrSelectPath();
		if (downPath == null) {
			return null;
		}
		dirFile = new File(downPath);
		if (!dirFile.canWrite()) {
			return null;
		}
		String inPath = path;
		if (TextUtils.isEmpty(inPath)) {
			inPath = dirFile + File.separator + "audiocache";
		} else {
			if (inPath.endsWith(".mp3")) {
				inPath = new File(inPath).getParent();
			}
		}
		dirFile = new File(inPath);
		if (!dirFile.exists()) {
			dirFile.mkdirs();

		}
		return dirFile;
	}

	/**
	 * 创建视频文件夹
	 * 
	 * @param context
	 * @param inPath
	 * @param videoUrl
	 */
	public static File createTsVideoDir(Context context, String inPath, String videoUrl) {
		String videoPath = "";
		File dirFile = null;
		videoPath = getCurrSelectPath();
		// Unlike the other create methods, this one only shows a toast and still goes on to build
		// the directory, unless there is no storage at all.
		if (videoPath == null) {
			Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
			return null;
		}
		dirFile = new File(videoPath);
		if (!dirFile.canWrite()) {
			Toast.makeText(context, "手机存储不可用 ", Toast.LENGTH_LONG).show();
		}
		// When inPath is empty, videoUrl is appended as-is after "video", so its characters become
		// part of the folder name. A path ending in .m3u8 is reduced to its parent folder.
		String path = inPath;
		if (TextUtils.isEmpty(path)) {
			path = dirFile + File.separator + "video" + videoUrl;
		} else {
			if (path.endsWith(".m3u8")) {
				path = new File(path).getParent();
			}
		}
		// An empty .nomedia file in a folder is the Android convention that tells the media
		// scanner to skip that folder's contents. Failures here are only printed and do not stop
		// the folder from being created below.
		File nomediaFile = new File(path + "/.nomedia");
		if (!nomediaFile.exists())
			try {
				nomediaFile.createNewFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		dirFile = new File(path);
		if (!dirFile.exists()) {
			dirFile.mkdirs();

		}
		return dirFile;
	}

	/**
	 * 获取时间戳
	 * 
	 * @param formateString
	 * @return
	 */
	private static long getTimeStampFromString(String formateString) {
		// Empty input, a parse failure or a null parse result all give 0. Otherwise it returns
		// epoch milliseconds for midnight of that day in the default time zone.
		if (TextUtils.isEmpty(formateString)) {
			return 0;
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyy-MM-dd");
		Date date = null;
		try {
			date = sdf.parse(formateString);
			if (date == null) {
				return 0;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
		return date.getTime();

	}

	/**
	 * 当天的24时（即次日零点）
	 * 
	 * @param time
	 * @return
	 */
	public static long getMidnightTime(long time) {
		// setHours(24) makes Date roll over to 00:00 of the next day in the local zone. Minutes
		// and seconds are zeroed, but the milliseconds of the input survive: 15:20:45.123 becomes
		// 00:00:00.123 the next day.
		Date date = new Date(time);
		date.setHours(24);
		date.setMinutes(0);
		date.setSeconds(0);
		return date.getTime();

	}

	/**
	 * bitmap转byte[]
	 * 
	 * @param bmp
	 * @param needRecycle
	 * @return
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		// Always encodes as JPEG at quality 80. Recycling right after compress is fine because the
		// encoded bytes already sit in the stream. The caller must not use bmp again when
		// needRecycle is true.
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 80, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 复制raw资源文件到本地
	 * 
	 * @param rawfileId
	 * @param context
	 * @param targetFilePath
	 */
	public static void copyRawSampleFile(int rawfileId, Context context, String targetFilePath) {
		// The copy is skipped when the parent folder is missing or the target already exists. An
		// existing file is never overwritten, so calling this at each start copies the resource
		// only once.
		File targetFile = new File(targetFilePath);
		File parentFile = targetFile.getParentFile();
		if (!parentFile.exists()) {
			return;
		}
		if (targetFile.exists()) {
			return;
		}
		try {
			InputStream inputStream = context.getResources().openRawResource(rawfileId);
			FileOutputStream fileOutputStream = new FileOutputStream(targetFilePath);
			byte[] buffer = new byte[8192];
			int count = 0;
			while ((count = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, count);
			}
			fileOutputStream.close();
			inputStream.close();
		} catch (Exception e) {
			LogUtils.LogE(TAG, "" + e);
		}

	}

	/**
	 * 复制文件，必要时截断
	 * 
	 * @param srcFilePath 文件源路径
	 * @param dstFilePath 目标源路径
	 * @param maxFileSize 欲复制的字节数， 0则全部复制
	 */
	private static void copyPartFile(String srcFilePath, String dstFilePath, long maxFileSize) {
		// The source must be a readable file and the destination's parent folder must exist,
		// otherwise it does nothing. An existing destination is deleted first. maxFileSize 0 means
		// no limit.
		if (TextUtils.isEmpty(srcFilePath) || TextUtils.isEmpty(dstFilePath)) {
			return;
		}
		File srcFile = new File(srcFilePath);
		File dstFile = new File(dstFilePath);
		if (!srcFile.exists())
			return;

		if (!srcFile.isFile())
			return;

		if (!srcFile.canRead())
			return;

		if (!dstFile.getParentFile().exists())
			return;

		if (dstFile.exists()) {
			// 如果目标文件存在，则删除
			dstFile.delete();
		}
		try {
			FileInputStream is = new FileInputStream(srcFile);
			FileOutputStream os = new FileOutputStream(dstFile);
			byte[] buffer = new byte[1024];
			int bytesum = 0, byteread = 0;
			// The running total is checked after each read, so the chunk that would pass the limit
			// is not written. With full 1024-byte reads and a 512,000-byte limit, 500 chunks are
			// written and the 501st read (513,024 in total) stops the loop. Short reads can leave
			// the output below the limit.
			while ((byteread = is.read(buffer)) > 0) {
				bytesum += byteread; // 字节数 文件大小
				if ((bytesum > maxFileSize) && (maxFileSize != 0))
					break; // 超出了最大文件限制
				os.write(buffer, 0, byteread);
			}
			is.close();
			os.close();
		} catch (Exception e) {
			LogUtils.LogE(TAG, "" + e);
		}
	}

	/**
	 * 复制文件
	 * 
	 * @param srcFilePath 文件源路径
	 * @param dstFilePath 目标源路径
	 */
	public static void copyFile(String srcFilePath, String dstFilePath) {
		copyPartFile(srcFilePath, dstFilePath, 0);
	}

	/**
	 * 复制分割文件
	 * 
	 * @param srcFilePath 文件源路径
	 * @param dstFilePath 目标源路径
	 */
	public static void copyAndCutFile(String srcFilePath, String dstFilePath) {
		// 500 * 1024 = 512,000 bytes is the largest size the copy keeps.
		copyPartFile(srcFilePath, dstFilePath, 500 * 1024);
	}

	/**
	 * 将时间戳转为字符串
	 * 
	 * @param cc_time 1970年至今的毫秒数
	 * @param format
	 * @return
	 */
	public static String getTimeString(long cc_time, String format) {
		// An empty format falls back to yyyyMMddHHmmss. Values of zero or below mean "now". An
		// invalid pattern is caught and logged, and the method then returns null.
		String re_StrTime = null;
		try {
			SimpleDateFormat sdf = null;
			if (TextUtils.isEmpty(format)) {
				sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			} else {
				sdf = new SimpleDateFormat(format);
			}
			// 小于等于0的话，就返回当前系统时间
			if (cc_time <= 0) {
				re_StrTime = sdf.format(new Date());
			} else {
				re_StrTime = sdf.format(new Date(cc_time));
			}
		} catch (Exception e) {
			LogUtils.LogE(TAG, "" + e);
		}
		return re_StrTime;
	}

	/**
	 * 文件是否存在
	 * 
	 * @param file
	 * @return
	 */
	public static boolean isFileExist(String file) {
		if (TextUtils.isEmpty(file)) {
			return false;
		}
		File localFile = new File(file);
		if (localFile.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * 文件大小（字节）
	 * 
	 * @param file
	 * @return
	 */
	public static long getFileSize(String file) {
		// File.length() returns 0 for a missing file, so missing and empty files look the same to
		// callers.
		if (TextUtils.isEmpty(file)) {
			return 0;
		}
		File localFile = new File(file);
		return localFile.length();
	}

	/**
	 * 删除文件
	 * 
	 * @param paperPath
	 */
	public static void deleteFile(String paperPath) {
		if (TextUtils.isEmpty(paperPath)) {
			return;
		}
		File localFile = new File(paperPath);
		localFile.delete();

	}

	/**
	 * 返回的是SD卡可用空间(MB)
	 * 
	 * @return
	 */
	public static long getSDcardAvailaleSize() {
		// StatFs gives block counts; blocks × block size is the byte count, and two integer
		// divisions by 1024 give whole MB. 262,144 free blocks of 4096 bytes give 1024. Unlike
		// getExternalAvailaleSize this always measures primary external storage.
		StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long nBlockSize = statfs.getBlockSize();
		long nAvailaleBlock = statfs.getAvailableBlocks();
		// 计算SDCard 剩余大小MB
		return (nAvailaleBlock * nBlockSize) / 1024 / 1024;
	}

	/**
	 * 返回的是SD卡空间(MB)
	 * 
	 * @return
	 */
	public static long getSDcardSize() {
		StatFs statfs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long nBlockSize = statfs.getBlockSize();
		long nBlockCount = statfs.getBlockCount();
		// 计算SDCard 总大小MB
		return (nBlockCount * nBlockSize) / 1024 / 1024;
	}

	/**
	 * 返回的是外置SD卡可用空间(MB)
	 * 
	 * @return
	 */
	public static long getExternalAvailaleSize() {
		// Returns 0 when no card root is known. The second getSDCardPath call hits the static
		// cache, so the mount scan runs at most once here.
		String path = getSDCardPath();
		if (TextUtils.isEmpty(path)) {
			return 0;
		}
		Environment.getExternalStorageDirectory().getPath();
		File filePath = new File(getSDCardPath());
		StatFs statfs = new StatFs(filePath.getPath());
		long nBlockSize = statfs.getBlockSize();
		long nAvailaleBlock = statfs.getAvailableBlocks();
		// 计算SDCard 剩余大小MB
		return (nAvailaleBlock * nBlockSize) / 1024 / 1024;
	}

	/**
	 * 返回的是外置SD卡空间(MB)
	 * 
	 * @return
	 */
	public static long getExternalSize() {
		String path = getSDCardPath();
		if (TextUtils.isEmpty(path)) {
			return 0;
		}
		File filePath = new File(getSDCardPath());
		StatFs statfs = new StatFs(filePath.getPath());
		long nBlockSize = statfs.getBlockSize();
		long nBlockCount = statfs.getBlockCount();
		// 计算SDCard 总大小MB
		return (nBlockCount * nBlockSize) / 1024 / 1024;
	}

	/**
	 * Maps only the plain 90, 180 and 270 rotation tags to degrees. Normal, flipped, transposed
	 * and missing tags (the -1 default) all give 0, as does a file ExifInterface cannot open.
	 */
	public static int getExifOrientation(String filepath) {
		int degree = 0;
		ExifInterface exif = null;
		if (TextUtils.isEmpty(filepath)) {
			return degree;
		}

		try {
			exif = new ExifInterface(filepath);
		} catch (IOException ex) {
			LogUtils.LogE(TAG, "" + ex);
		}
		if (exif != null) {
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (orientation != -1) {
				// We only recognize a subset of orientation tag values.
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;

				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;

				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				default:
					break;
				}

			}
		}

		return degree;
	}

	/**
	 * Rotate an image if required.
	 * 
	 * @param bitmap
	 * @param exifOrientation
	 * @return The resulted Bitmap after manipulation
	 */
	public static Bitmap rotateBitmap(Bitmap bitmap, int exifOrientation) {
		// The int is a rotation in degrees, as returned by getExifOrientation, applied around the
		// bitmap centre. The original is recycled only when createBitmap returned a new instance.
		// On OutOfMemoryError the unrotated original comes back, still usable.
		if ((exifOrientation == 0) || (bitmap == null)) {
			return bitmap;
		}

		Matrix matrix = new Matrix();
		matrix.setRotate(exifOrientation, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
		try {
			Bitmap converted = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			if (bitmap != converted) {
				bitmap.recycle();
				bitmap = converted;
			}
		} catch ( OutOfMemoryError ex ) {
			// 转换失败，OOM
			LogUtils.LogE(TAG, "We have no memory to rotate. Return the original bitmap.");
		}
		return bitmap;
	}

	/**
	 * @param srcBitmap 将要缩放的图像
	 * @param newWidth 要缩放的宽
	 * @param newHeight 要缩放的高
	 * @param recycle
	 * @return
	 */
	public static Bitmap resizeImage(Bitmap srcBitmap, int newWidth, int newHeight, boolean recycle) {
		if (srcBitmap == null) {
			return null;
		}
		// 获取图片的宽和高
		int width = srcBitmap.getWidth();
		int height = srcBitmap.getHeight();
		Matrix matrix = new Matrix();
		// 计算缩放比例
		float scaleWidth = ((float) newWidth) / width;
		// Scale factors are target over source size: a 200×100 bitmap resized to 100×100 gives 0.5
		// and 1.0, so aspect ratio is not preserved unless the caller asks for it.
		float scaleHeight = ((float) newHeight) / height;
		// 取得想要缩放的matrix参数
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap resizeBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix, true);
		// createBitmap can return the source itself, so recycling is limited to a distinct result.
		// Otherwise the returned bitmap would be dead.
		if (recycle && !srcBitmap.isRecycled() && (resizeBitmap != srcBitmap)) {
			srcBitmap.recycle();
		}
		return resizeBitmap;
	}

	/**
	 * 将 bitmap 保存到指定路径
	 * 
	 * @param bitmap
	 * @param filePath
	 */
	public static boolean saveBitmap2file(Bitmap bitmap, String filePath) {
		// Always writes PNG; PNG is lossless, so the quality argument of 100 has no effect. The
		// result is compress's own success flag, and a missing parent folder shows up as
		// FileNotFoundException and false.
		if (bitmap == null || TextUtils.isEmpty(filePath)) {
			return false;
		}
		boolean ret = false;

		Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
		OutputStream stream = null;
		try {
			stream = new FileOutputStream(filePath);
			ret = bitmap.compress(format, 100, stream);
		} catch (FileNotFoundException e) {
			LogUtils.LogE(TAG, "" + e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					LogUtils.LogE(TAG, "" + e);
				}
			}
		}
		return ret;
	}

	/**
	 * 将 byte[] 保存到本地
	 * 
	 * @param data
	 * @param filePath
	 */
	public static void saveStream2File(byte[] data, String filePath) {
		// Parent folders are created and an existing file is replaced before writing. IO errors
		// are logged only, so the caller gets no signal of failure.
		if (data == null || TextUtils.isEmpty(filePath)) {
			return;
		}

		File file;
		OutputStream stream = null;
		try {
			file = new File(filePath);
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			if (file.exists()) {
				file.delete();
			}
			file.createNewFile();
			stream = new FileOutputStream(file);
			stream.write(data);
			stream.flush();
		} catch (IOException e) {
			LogUtils.LogE(TAG, "" + e);
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					LogUtils.LogE(TAG, "" + e);
				}
			}
		}
	}

	/**
	 * 判断飞行模式是否开启
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isAirModeOn(Context context) {
		// Reads the system setting with 0 as default, so a missing setting counts as off.
		int isAirMode = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
		return isAirMode == 1;
	}

	/**
	 * 设置飞行模式
	 * 
	 * @param context
	 * @param enable
	 */
	public static void setAirplaneMode(Context context, boolean enable) {

		// 更改设置,进入飞行模式
		Settings.System.putInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, enable ? 1 : 0);

		// 发送广播
		Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
		// The broadcast carries the new state as a boolean extra under "state", next to the
		// settings write above.
		intent.putExtra("state", enable);
		context.sendBroadcast(intent);

	}

	/**
	 * 获得文件名后缀名
	 * 
	 * @param fileName
	 * @return
	 */
	public static String getSuffixName(String fileName) {
		// Returns the text after the last dot: "a.tar.gz" gives "gz" and "name." gives "". Names
		// without a dot, and names shorter than two characters, give "".
		if (TextUtils.isEmpty(fileName)) {
			return "";
		}
		if (!fileName.contains(".")) {
			return "";
		}
		if (fileName.length() < 2) {
			return "";
		}
		String suffixName = "";
		// 获取文件名后缀名
		try {
			suffixName = fileName.substring(fileName.lastIndexOf(".") + 1);
		} catch (Exception e) {
			LogUtils.LogE(TAG, "" + e);
		}
		return suffixName;
	}

	/**
	 * 以注定后缀名检测字符串
	 * 
	 * @param path
	 * @param suffix : 后缀名
	 * @param ignoreCase : 是否忽略大小写
	 * @return
	 */
	public static boolean checkStringSuffix(String path, String suffix, boolean ignoreCase) {
		// With ignoreCase both strings are lower-cased in the default locale before the endsWith
		// test. An empty path is false even when the suffix is empty.
		if (TextUtils.isEmpty(path)) {
			return false;
		}

		if (ignoreCase) {
			path = path.toLowerCase();
			suffix = suffix.toLowerCase();
		}
		if (path.endsWith(suffix)) {
			return true;
		}
		return false;
	}

	/**
	 * 忽略大小写替换字符串中的某一个关键字
	 * 
	 * @param rplstr
	 * @param rpled
	 * @param rplwith
	 * @return String
	 */
	public static String IgnoreCaseReplace(String rplstr, String rpled, String rplwith) {

		// rpled is compiled as a regular expression, so characters such as "." match any
		// character. In rplwith, "$" and "\" keep the group-reference meaning that
		// Matcher.replaceAll gives them.
		Pattern pattern = Pattern.compile(rpled, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(rplstr);
		return matcher.replaceAll(rplwith);
	}

	/**
	 * 判断wifi是否连接
	 * 
	 * @param context
	 * @return true : 已连接 ； false : 未连接
	 */
	public static boolean isWifiConnected(Context context) {
		// Looks only at the Wi-Fi network entry. A null NetworkInfo, which some devices return for
		// missing hardware, counts as not connected.
		if (context == null)
			return false;

		boolean wifiConnected = false;
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo localNetworkInfo = conManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (localNetworkInfo != null)
			wifiConnected = localNetworkInfo.isConnected();

		return wifiConnected;
	}

	/**
	 * 判断GPRS网络是否连接
	 * 
	 * @param context
	 * @return true : 已连接 false : 未连接
	 */
	public static boolean isGprsConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo localNetworkInfo = conn.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (localNetworkInfo != null) {
			return localNetworkInfo.isConnected();
		}
		return false;
	}

	/**
	 * 判断网络是否连接 ， 包括 WIFI 、 GPRS 、 3G 、 4G 网络
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkConnected(Context context) {
		// The active network is fetched again for each listed type. The result is true only when
		// it is mobile or Wi-Fi, so other transport types count as not connected. A failure such
		// as a null context gives false.
		final int[] typeList = new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI };
		try {
			ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			for (int type : typeList) {
				NetworkInfo info = conn.getActiveNetworkInfo();
				if ((info != null) && (info.getType() == type)) {
					return true;
				}
			}
		} catch (Exception e1) {
			return false;
		}
		return false;
	}

	/**
	 * 将dp转换成像素单位
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds positive values: 10.3 dp at density 2.0 is 20.6 +
		// 0.5 = 21.1, giving 21 px.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 将像素转换成dp单位
	 * 
	 * @param context
	 * @param pxValue
	 * @return
	 */
	public static int px2dip(Context context, float pxValue) {
		// Inverse of dip2px with the same rounding: 21 px at density 2.0 is 10.5 + 0.5 = 11 dp.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	/*
	 * Double转换费用,保留两位小数
	 * 
	 * @param d
	 * @return
	 */
	public static String doubleToString(double d) {
		// Always shows two decimals: 3 becomes "3.00". DecimalFormat rounds HALF_EVEN by default,
		// which can differ from doubleTwo's HALF_UP at exact midpoints.
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(d);
	}

	/*
	 * Double转换费用,四舍五入保留两位小数
	 * 
	 * @param d
	 * @return
	 */
	public static double doubleTwo(double d) {
		// new BigDecimal(double) keeps the exact binary value, so 2.675, stored just below 2.675,
		// rounds to 2.67 despite HALF_UP.
		BigDecimal bg = new BigDecimal(d);
		return bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * 检测邮箱地址是否合法 验正正确true, 否则 false
	 * 
	 * @param email
	 * @return
	 */
	public static boolean isEmail(String email) {
		if (!TextUtils.isEmpty(email)) {
			final String SC_EMAIL = "^[a-z0-9A-Z]([-|_|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
			return email.matches(SC_EMAIL);
		}
		return false;
	}

	/**
	 * 发票抬头判断：是否为单位抬头（"个人"以外）
	 * 
	 * @param title
	 * @return
	 */
	public static boolean checkInvoiceTop(String title) {
		// Null or any text other than the fixed personal title gives true.
		return !TextUtils.equals(title, "个人");
	}

	/**
	 * 获取屏幕显示参数
	 * 
	 * @param activity
	 * @return
	 */
	public static DisplayMetrics getDeviceDisplayMetrics(Context activity) {
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		return dm;
	}

	/**
	 * Calendar.add rolls over month and year ends, so on the 30th of a 31-day month the result is
	 * the 1st of the next month.
	 */
	public static String getAfterTwoMDTime() {
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日", Locale.CHINA);
		Calendar instance = Calendar.getInstance();
		instance.add(Calendar.DAY_OF_MONTH, 2);
		return format.format(instance.getTime());
	}

	/**
	 * @return 当前的 月日
	 */
	public static String getCurrentMDTime() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("MM月dd日", Locale.CHINA);
		return sDateFormat.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 日期 + 时间
	 * 
	 * @return
	 */
	public static String getCurrentTime() {
		// With Locale.CHINA the "a" field prints the Chinese AM/PM marker before a 24-hour HH
		// value.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy年MM月dd日 aHH:mm", Locale.CHINA);
		return sDateFormat.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 当天时间 + 时间
	 * 
	 * @return
	 */
	public static String getDayCurrentTime() {
		SimpleDateFormat sDateFormat = new SimpleDateFormat("aHH:mm", Locale.CHINA);
		return sDateFormat.format(new Date(System.currentTimeMillis()));
	}

	/**
	 * 当前时间去掉秒
	 * 
	 * @return
	 */
	public static String getNoSecondTime(String time) {
		// Keeps characters 0 to 16 of any text of 18 or more characters. For a layout like
		// yyyy年MM月dd日 HH:mm:ss (20 characters) that drops the trailing ":ss". Shorter text is
		// returned unchanged and empty text becomes "-".
		if (TextUtils.isEmpty(time)) {
			return "-";
		}
		int length = time.length();
		if (length >= 18) {
			return time.substring(0, 17);
		}
		return time;
	}

	/**
	 * Expects the same layout as getNoSecondTime: year at 0–3, month 5–6, day 8–9, HH:mm at 12–16.
	 * Without time2 it shows date plus marker plus HH:mm. With time2 the first field that differs
	 * decides what is kept: year gives the full date, month or day gives the date from the month
	 * on, and equal dates give only the marker and time. Hours above 12 get 下午 and 12 or below get
	 * 上午, so "14" gives 下午 and "12" gives 上午. Texts under 18 characters come back unchanged.
	 */
	public static String getDayFormatTime(String time, String time2) {
		if (TextUtils.isEmpty(time)) {
			return "-";
		}
		if (TextUtils.isEmpty(time2)) {
			if (time.length() >= 18) {
				String time5 = time.substring(12, 14);
				try {
					int hour = Integer.parseInt(time5);
					if (hour > 12) {
						String time6 = time.substring(0, 12);
						String time7 = time.substring(12, 17);
						return time6 + " 下午" + time7;
					} else {
						String time6 = time.substring(0, 12);
						String time7 = time.substring(12, 17);
						return time6 + " 上午" + time7;
					}
				} catch (NumberFormatException e) {
				}
				return time.substring(0, 17);
			}
		} else {
			if (time.length() >= 18 && time2.length() >= 18) {
				if (TextUtils.equals(time.substring(0, 4), time2.substring(0, 4)) == false) {
					String time5 = time.substring(12, 14);
					try {
						int hour = Integer.parseInt(time5);
						if (hour > 12) {
							String time6 = time.substring(0, 12);
							String time7 = time.substring(12, 17);
							return time6 + " 下午" + time7;
						} else {
							String time6 = time.substring(0, 12);
							String time7 = time.substring(12, 17);
							return time6 + " 上午" + time7;
						}
					} catch (NumberFormatException e) {
					}
					return time.substring(0, 17);
				}
				if (TextUtils.equals(time.substring(5, 7), time2.substring(5, 7)) == false) {
					String time5 = time.substring(12, 14);
					try {
						int hour = Integer.parseInt(time5);
						if (hour > 12) {
							String time6 = time.substring(5, 12);
							String time7 = time.substring(12, 17);
							return time6 + " 下午" + time7;
						} else {
							String time6 = time.substring(5, 12);
							String time7 = time.substring(12, 17);
							return time6 + " 上午" + time7;
						}
					} catch (NumberFormatException e) {
					}
					return time.substring(5, 17);
				}
				if (TextUtils.equals(time.substring(8, 10), time2.substring(8, 10)) == false) {
					String time5 = time.substring(12, 14);
					try {
						int hour = Integer.parseInt(time5);
						if (hour > 12) {
							String time6 = time.substring(5, 12);
							String time7 = time.substring(12, 17);
							return time6 + " 下午" + time7;
						} else {
							String time6 = time.substring(5, 12);
							String time7 = time.substring(12, 17);
							return time6 + " 上午" + time7;
						}
					} catch (NumberFormatException e) {
					}
					return time.substring(5, 17);
				}
				String time5 = time.substring(12, 14);
				try {
					int hour = Integer.parseInt(time5);
					if (hour > 12) {
						String time6 = time.substring(12, 17);
						return "下午" + time6;
					} else {
						String time6 = time.substring(12, 17);
						return "上午" + time6;
					}
				} catch (NumberFormatException e) {
					return time.substring(5, 17);
				}
			}
		}
		return time;
	}

	/**
	 * 获取隐藏后的电话号码
	 * 
	 * @param tel
	 * @return 隐藏后的
	 */
	public static String getPassTel(String tel) {
		// An 11-digit number starting with 1 keeps its first 3 and last 4 digits with "****"
		// between. Another 11-character text with "****" at positions 3–6 is treated as already
		// masked and kept as is, else cut to 6 characters plus "...". Other lengths over 6 are cut
		// the same way, and 6 or fewer are returned whole.
		String reTel = "";
		if (TextUtils.isEmpty(tel)) {
			return reTel;
		}
		if ((tel == null) || (tel.length() != 11)) {
			if ((tel != null) && (tel.length() > 6)) {
				reTel = tel.substring(0, 6) + "...";
			} else {
				reTel = tel;
			}
		} else {
			boolean isMobileNumber = isMobileNumber(tel);
			if (isMobileNumber) {
				reTel = tel.substring(0, 3);
				int length = tel.length();
				reTel = reTel + "****" + tel.substring(length - 4, length);
			} else {
				String substring = tel.substring(3, 7);
				if (TextUtils.equals(substring, "****") == false) {
					reTel = tel.substring(0, 6) + "...";
				} else {
					reTel = tel;
				}
			}
		}
		return reTel;
	}

	/**
	 * 是否为以1开头的11位手机号
	 * 
	 * @param tel
	 * @return
	 */
	public static boolean isMobileNumber(String tel) {
		// Exactly 11 digits with a leading 1; String.matches requires the whole text to match.
		if (TextUtils.isEmpty(tel)) {
			return false;
		}
		return tel.matches("[1]\\d{10}");
	}

	/**
	 * 获取屏幕真实高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getRealScreenHeight(Context context) {
		// From API 17 getRealMetrics includes areas taken by system bars; older devices fall back
		// to getMetrics, which can report less.
		WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outDisplayMetrics = new DisplayMetrics();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			windowService.getDefaultDisplay().getRealMetrics(outDisplayMetrics);
		} else {
			windowService.getDefaultDisplay().getMetrics(outDisplayMetrics);
		}
		return outDisplayMetrics.heightPixels;
	}

	/**
	 * getMetrics reports the app's usable area, so this can be smaller than getRealScreenHeight on
	 * the same device.
	 */
	public static int getScreenHeight(Context context) {
		WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outDisplayMetrics = new DisplayMetrics();
		windowService.getDefaultDisplay().getMetrics(outDisplayMetrics);
		return outDisplayMetrics.heightPixels;
	}

	public static int getScreenWidth(Context context) {
		WindowManager windowService = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outDisplayMetrics = new DisplayMetrics();
		windowService.getDefaultDisplay().getMetrics(outDisplayMetrics);
		return outDisplayMetrics.widthPixels;
	}

	/**
	 * 判断是否为魅族机型
	 * 
	 * @return
	 */
	public static boolean isMeiZu() {
		// Compares the build brand case-insensitively against one fixed brand name; an empty brand
		// gives false.
		String brand = android.os.Build.BRAND;
		if (TextUtils.isEmpty(brand))
			return false;
		if (brand.equalsIgnoreCase("Meizu")) {
			return true;
		} else {
			return false;
		}
	}

	/** 
	 * 将json转换成bean对象 
	 *  
	 * @param cursor 
	 * @param clazz 
	 * @return 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static <T> T jsonToBean(LinkedTreeMap cursor, Class<T> clazz) {
		// clazz needs an accessible no-arg constructor. Any failure, including a value that cannot
		// be parsed for its field, makes the whole result null rather than a partly filled bean.
		if (cursor == null) {
			return null;
		}
		try {
			T bean = clazz.newInstance();
			Field[] fields = clazz.getDeclaredFields();
			for (Field field : fields) {
				if (field.getModifiers() == 26) {
					continue;// 26意味着这个属性是：private static final ，则不需要进行转换
				}
				field.setAccessible(true);// 设置类中的字段为可访问的
				String fieldName = field.getName();
				Class<?> type = field.getType();
				// Map values are turned into text with toString() and parsed again by field type.
				// Gson keeps numbers as doubles, so whole-number fields read text such as "5.0".
				// A field with no key, or a null value, keeps the value the no-arg constructor
				// gave it.
				String value = cursor.get(fieldName) == null ? null : cursor.get(fieldName).toString();
				if (value == null) {
					continue;
				}
				// Whole-number fields truncate through BigDecimal: "5.0" gives 5 and "5.7" gives
				// 5. Booleans are true only for "true" in any case, Dates must match yyyy-MM-dd
				// HH:mm:ss.SSS, and field types not listed are left untouched.
				try {
					if (String.class.equals(type)) {
						field.set(bean, value);
					} else if (byte.class.equals(type)) {
						field.setByte(bean, new BigDecimal(value).byteValue());
					} else if (Byte.class.equals(type)) {
						field.set(bean, new BigDecimal(value).byteValue());
					} else if (boolean.class.equals(type)) {
						field.setBoolean(bean, Boolean.parseBoolean(value));
					} else if (Boolean.class.equals(type)) {
						field.set(bean, Boolean.valueOf(value));
					} else if (short.class.equals(type)) {
						field.setShort(bean, new BigDecimal(value).shortValue());
					} else if (Short.class.equals(type)) {
						field.set(bean, new BigDecimal(value).shortValue());
					} else if (int.class.equals(type)) {
						field.setInt(bean, new BigDecimal(value).intValue());
					} else if (Integer.class.equals(type)) {
						field.set(bean, new BigDecimal(value).intValue());
					} else if (long.class.equals(type)) {
						field.setLong(bean, new BigDecimal(value).longValue());
					} else if (Long.class.equals(type)) {
						field.set(bean, new BigDecimal(value).longValue());
					} else if (float.class.equals(type)) {
						field.setFloat(bean, Float.parseFloat(value));
					} else if (Float.class.equals(type)) {
						field.set(bean, Float.valueOf(value));
					} else if (double.class.equals(type)) {
						field.setDouble(bean, Double.parseDouble(value));
					} else if (Double.class.equals(type)) {
						field.set(bean, Double.valueOf(value));
					} else if (Date.class.equals(type)) {
						SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
						field.set(bean, format.parse(value));
					}
				} catch (IllegalArgumentException e) {
					return null;
				} catch (ParseException e) {
					return null;
				}
			}
			return bean;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * json数组转换成bean list集合
	 */
	public static <T> List<T> jsonToBeanList(String json, Type type) {
		// Each array element is deserialized on its own with the given type. Text that fails JSON
		// syntax yields an empty list rather than an exception.
		Gson gson = new Gson();
		List<T> person = new ArrayList<T>();
		JsonParser parser = new JsonParser();
		JsonArray Jarray = null;
		try {
			Jarray = parser.parse(json).getAsJsonArray();
		} catch (JsonSyntaxException e) {
			return person;
		}
		for (JsonElement obj : Jarray) {
			person.add(gson.fromJson(obj, type));
		}
		return person;
	}

	/**
	 * 获取手机状态栏的高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getStatusBarHeight(Context context) {
		// The height comes from the platform dimension resource by name. If the lookup finds
		// nothing, the id is 0 and getDimensionPixelSize throws Resources.NotFoundException.
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
		return resources.getDimensionPixelSize(resourceId);
	}

	/**
	 * 
	 * @param aTime
	 * @param bTime
	 * @return 1 进行中; 2 即将开始; 3 已结束;
	 */
	public static int getData(String aTime, String bTime, String format) {
		// Both times must match yyyy/MM/ddHH:mm:ss, with no space between date and time.
		DateFormat df = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss", Locale.CHINA);
		Date now = new Date();
		try {
			Date date1 = df.parse(aTime);
			Date date2 = df.parse(bTime);
			// 30 * 60 * 1000 = 1,800,000 ms. The result is 1 from half an hour before aTime until
			// bTime. Otherwise it is 2 while bTime is still ahead, and 3 once bTime has passed or
			// for unparsable input.
			if (now.getTime() - date1.getTime() >= -30 * 60 * 1000 && date2.getTime() - now.getTime() > 0) {
				return 1;
			} else if (date2.getTime() - now.getTime() > 0) {
				return 2;
			} else {
				return 3;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return 3;
	}

	/**
	 * True while fewer than min minutes have passed since time, including times still in the
	 * future. min = 5 gives a 300,000 ms window, and a parse failure gives false.
	 */
	public static Boolean getData(String time, int min) {
		DateFormat df = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss", Locale.CHINA);
		Date now = new Date(System.currentTimeMillis());
		try {
			Date date1 = df.parse(time);
			if ((now.getTime() - date1.getTime()) >= min * 60 * 1000) {
				// 已过时间min则为false
				return false;
			} else {
				return true;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Strictly later than now gives true; equal, earlier or unparsable text gives false.
	 */
	public static boolean getCompareNowData(String compareTime) {
		DateFormat df = new SimpleDateFormat("yyyy/MM/ddHH:mm:ss", Locale.CHINA);
		Date now = new Date(System.currentTimeMillis());
		try {
			Date date1 = df.parse(compareTime);
			if ((date1).getTime() - now.getTime() > 0) {
				// 比较时间晚于当前时间则为true
				return true;
			} else {
				return false;
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 判断collection不为空
	 * 
	 * @param param
	 * @return
	 */
	public static boolean isNotBlank(Collection<?> param) {
		// Null and empty collections both count as blank.
		return param == null ? false : !param.isEmpty();
	}

	/**
	 * 判断String(字符串)不为空
	 * 
	 * @param param
	 * @return
	 */
	public static boolean isNotBlank(String param) {
		// Only null and length 0 count as blank; whitespace-only text is treated as not blank.
		return param == null ? false : !param.isEmpty();
	}

	/**
	 * BigDecimal parsing keeps the decimal digits exactly, so "0.3" minus "0.1" is "0.2". Input
	 * that is not a number, or null, gives "0".
	 */
	public static String doubleSubtract(String decrement, String removal) {
		try {
			return new BigDecimal(decrement).subtract(new BigDecimal(removal)).toString();
		} catch (Exception e) {
			return "0";
		}
	}

	/**
	 * The result keeps the larger scale: "1.50" plus "2" is "3.50". Bad input gives "0".
	 */
	public static String doubleAdd(String augend, String addend) {
		try {
			return new BigDecimal(augend).add(new BigDecimal(addend)).toString();
		} catch (Exception e) {
			return "0";
		}
	}

	/**
	 * Resolves cls through the package manager first; an activity missing from the manifest gives
	 * false. It then checks whether cls is the base activity of any of up to 10 running tasks, so
	 * an activity higher up a task's stack does not count.
	 */
	public static boolean isLaunchedActivity(Context context, Class<?> cls) {
		// 先得到一个intent对象
		Intent intent = new Intent(context, cls);
		// 得到要启动的Activity 在 mainfest里面所对应的 信息类
		ComponentName resolveActivity = intent.resolveActivity(context.getPackageManager());
		if (resolveActivity == null) {
			return false;
		}
		// 得到activity管理器
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// 返回手机中 已经开启的activity的 任务集，每一个集合是一个task
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);// 10是最大的任务数
		for (ActivityManager.RunningTaskInfo taskInfo : taskList) {
			// 获取到栈底Activity的信息 即第一个启动的 Activity
			ComponentName baseActivity = taskInfo.baseActivity;// 类名
			if (baseActivity.equals(resolveActivity)) {
				return true;
			}

		}
		return false;
	}

	/*
	 * 音视频工具类
	 */

	/**
	 * 格式化音频音视频大小
	 * 
	 * @param size :文件字节大小
	 * @return 字节转换后的结果
	 */
	public static String getStorageFormat(long size) {
		// Bytes are shown as MB with one decimal, switching to G only above 1024 MB. 1,610,612,736
		// bytes is 1536 MB and gives "1.5G", while exactly 1024 MB stays "1024.0MB".
		String result;
		float v = (float) size / 1024f / 1024f;
		result = String.format("%.1fMB", v);
		if (v / 1024f > 1) {
			result = String.format("%.1fG", v / 1024f);
		}
		return result;
	}

	/**
	 * 格式化音频音视频时间
	 * 
	 * @param time :毫秒数
	 * @return
	 */
	public static String generateTime(long time) {
		// Milliseconds are truncated to whole seconds and split: 3,725,000 ms gives "01:02:05".
		// Under an hour the hour field is a fixed "00:", so 65,000 ms gives "00:01:05".
		int totalSeconds = (int) (time / 1000);
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : "00:" + String.format("%02d:%02d", minutes, seconds);
	}

	/**
	 * 将 “x时x分x秒” 格式的时间转成 HH:mm:ss
	 * 
	 * @param time
	 * @return
	 */
	public static String getHMSTime(String time) {
		// Each unit is taken from the text before its marker, and the rest is passed on to the
		// next unit. "1时5分3秒" gives "01:05:03" and "5分" gives "00:05:00". Missing units become
		// "00" and single digits get a leading zero, but longer values are kept as they are.
		if (TextUtils.isEmpty(time)) {
			return "00:00:00";
		}

		StringBuilder hourSb = new StringBuilder();
		StringBuilder minuteSb = new StringBuilder();
		StringBuilder secondSb = new StringBuilder();
		if (time.contains("时")) {
			String[] split = time.split("时");
			hourSb.append(split[0]);
			if (split.length > 1) {
				time = split[1];
			}
		}
		if (time.contains("分")) {
			String[] split = time.split("分");
			minuteSb.append(split[0]);
			if (split.length > 1) {
				time = split[1];
			}
		}
		if (time.contains("秒")) {
			String[] split = time.split("秒");
			secondSb.append(split[0]);
		}
		if (TextUtils.isEmpty(hourSb)) {
			hourSb.append("00");
		}
		if (TextUtils.isEmpty(minuteSb)) {
			minuteSb.append("00");
		}
		if (TextUtils.isEmpty(secondSb)) {
			secondSb.append("00");
		}
		if (hourSb.length() == 1) {
			hourSb.insert(0, "0");
		}
		if (minuteSb.length() == 1) {
			minuteSb.insert(0, "0");
		}
		if (secondSb.length() == 1) {
			secondSb.insert(0, "0");
		}
		return hourSb.append(":").toString() + minuteSb.append(":").toString() + secondSb.toString();
	}

	/**
	 * 设置文字部分颜色
	 * 
	 * @param orginalString 原始文本
	 * @param color 部分颜色值
	 * @param startIndex 部分颜色值起始位置
	 * @param endIndex 部分颜色值终点位置
	 * @return
	 */
	public static SpannableStringBuilder setTextPartColor(String orginalString, int color, int startIndex, int endIndex) {
		// The span covers startIndex inclusive to endIndex exclusive. EXCLUSIVE_EXCLUSIVE keeps
		// text typed later at either edge uncoloured. Indices outside the text make setSpan throw
		// IndexOutOfBoundsException.
		SpannableStringBuilder builder = new SpannableStringBuilder(orginalString);
		ForegroundColorSpan fcs = new ForegroundColorSpan(color);
		builder.setSpan(fcs, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return builder;
	}
}
