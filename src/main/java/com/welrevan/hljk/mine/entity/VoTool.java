/*
 * Holds one downloadable tool item as Gson parses it from a JSON object, with each field bound to
 * its snake_case key and kept as a string. Three helpers read those strings: canDownload checks
 * the download flag, getTotalSize adds up the sizes of the listed files, and getTypeIcon picks a
 * drawable from dataType and, for type "3", from the first file's extension. The getters and
 * setters only read and write the public fields, so callers may use either the fields or the
 * accessors.
 */
package com.welrevan.hljk.mine.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welrevan.hljk.R;

import java.io.Serializable;
import java.util.List;

public class VoTool implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Read by getTypeIcon: "1" and "2" map straight to an icon, "3" defers to the first file's
	 * extension, and anything else, including null or empty, gives the psd icon.
	 */
	@Expose
	@SerializedName("data_type")
	public String dataType;
	@Expose
	@SerializedName("id")
	public String id;
	@Expose
	@SerializedName("type_id")
	public String typeId;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("files_cover")
	public String filesCover;
	@Expose
	@SerializedName("files_type")
	public String filesType;
	@Expose
	@SerializedName("createtime")
	public String createTime;
	@Expose
	@SerializedName("updatetime")
	public String updateTime;
	@Expose
	@SerializedName("is_download")
	public String isDownload;
	@Expose
	@SerializedName("downloads")
	public String downloads;
	@Expose
	@SerializedName("files_content")
	public List<VoToolFile> filesContent;

	/**
	 * 是否可以下载(1:可以)
	 *
	 * @return
	 */
	public boolean canDownload() {
		// TextUtils.isEmpty screens out null first, so equals is never called on null; values such
		// as "0", " 1" or "true" all give false.
		return !TextUtils.isEmpty(isDownload) && isDownload.equals("1");
	}

	/**
	 * 获取文件总大小
	 *
	 * @return
	 */
	public double getTotalSize() {
		double size = 0;
		// A null or empty list returns 0 without entering the loop.
		if (filesContent == null || filesContent.size() <= 0) {
			return size;
		}
		for (VoToolFile fileBean : filesContent) {
			// Null entries and entries with a null or empty size are skipped. Any other size must
			// parse as a double, or Double.parseDouble throws NumberFormatException out of this
			// method. Example: sizes "1.5", null and "2" give 3.5.
			if (fileBean == null || TextUtils.isEmpty(fileBean.size)) {
				continue;
			}
			size = size + Double.parseDouble(fileBean.size);
		}
		return size;
	}

	/**
	 * 获取类型Icon
	 *
	 * @return
	 */
	public int getTypeIcon() {
		// Null or empty dataType falls back to the psd icon, the same default used for every
		// unmatched case.
		if (TextUtils.isEmpty(dataType)) {
			return R.drawable.ic_tool_type_psd;
		}
		switch (dataType) {
			case "1":
				return R.drawable.ic_tool_type_mp4;
			case "2":
				return R.drawable.ic_tool_type_img;
			case "3":
				// Only filesContent.get(0) decides the icon and later files are ignored; a missing
				// list, a null first entry or an empty extension all give the psd icon.
				if (filesContent == null || filesContent.size() <= 0) {
					return R.drawable.ic_tool_type_psd;
				}
				VoToolFile fileBean = filesContent.get(0);
				if (fileBean == null) {
					return R.drawable.ic_tool_type_psd;
				}
				String extension = fileBean.extension;
				if (TextUtils.isEmpty(extension)) {
					return R.drawable.ic_tool_type_psd;
				}
				// The extension is lowercased before each comparison, so "JPG" and "Jpeg" map to
				// the image icon; an unlisted extension such as "zip" falls through to the psd
				// icon.
				if (extension.toLowerCase().equals("png") || extension.toLowerCase().equals("jpg") || extension.toLowerCase().equals("jpeg") || extension.toLowerCase().equals("bmp")) {
					return R.drawable.ic_tool_type_img;
				} else if (extension.toLowerCase().equals("mp3") || extension.toLowerCase().equals("wav")) {
					return R.drawable.ic_tool_type_mp3;
				} else if (extension.toLowerCase().equals("mp4")) {
					return R.drawable.ic_tool_type_mp4;
				} else if (extension.toLowerCase().equals("xls") || extension.toLowerCase().equals("xlsx")) {
					return R.drawable.ic_tool_type_xls;
				} else if (extension.toLowerCase().equals("ppt") || extension.toLowerCase().equals("pptx")) {
					return R.drawable.ic_tool_type_ppt;
				} else if (extension.toLowerCase().equals("doc") || extension.toLowerCase().equals("docx")) {
					return R.drawable.ic_tool_type_doc;
				} else if (extension.toLowerCase().equals("pdf")) {
					return R.drawable.ic_tool_type_pdf;
				} else if (extension.toLowerCase().equals("txt")) {
					return R.drawable.ic_tool_type_txt;
				} else {
					return R.drawable.ic_tool_type_psd;
				}
			default: {
				return R.drawable.ic_tool_type_psd;
			}
		}
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFilesCover() {
		return filesCover;
	}

	public void setFilesCover(String filesCover) {
		this.filesCover = filesCover;
	}

	public String getFilesType() {
		return filesType;
	}

	public void setFilesType(String filesType) {
		this.filesType = filesType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getIsDownload() {
		return isDownload;
	}

	public void setIsDownload(String isDownload) {
		this.isDownload = isDownload;
	}

	public String getDownloads() {
		return downloads;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}

	public List<VoToolFile> getFilesContent() {
		return filesContent;
	}

	public void setFilesContent(List<VoToolFile> filesContent) {
		this.filesContent = filesContent;
	}
}
