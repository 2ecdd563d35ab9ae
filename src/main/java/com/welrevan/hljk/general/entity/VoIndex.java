/*
 * Bundles the index page payload that Gson parses: navigation entries, banners, news, information
 * items, permission entries and one activity block. Every field is public and is also wrapped by a
 * getter and setter, and Gson leaves a field null when its key is absent.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoIndex implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("home_nav")
	public List<VoIndexNav> navList;

	@Expose
	@SerializedName("shop_banner")
	public List<VoIndexBanner> bannerList;

	@Expose
	@SerializedName("news_list")
	public List<VoIndexNews> newsList;

	/**
	 * Holds VoInformation items, the same element type that VoInformationList pages through.
	 */
	@Expose
	@SerializedName("information")
	public List<VoInformation> informationList;

	@Expose
	@SerializedName("permiss")
	public List<VoIndexPermiss> permissList;

	/**
	 * Unlike the five list fields, activity_block maps to a single VoIndexBlock, whose picture
	 * list sits two levels down under data and then pic_list.
	 */
	@Expose
	@SerializedName("activity_block")
	public VoIndexBlock activityBlock;

	public VoIndexBlock getActivityBlock() {
		return activityBlock;
	}

	public void setActivityBlock(VoIndexBlock activityBlock) {
		this.activityBlock = activityBlock;
	}

	public List<VoInformation> getInformationList() {
		return informationList;
	}

	public void setInformationList(List<VoInformation> informationList) {
		this.informationList = informationList;
	}

	public List<VoIndexBanner> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<VoIndexBanner> bannerList) {
		this.bannerList = bannerList;
	}

	public List<VoIndexNav> getNavList() {
		return navList;
	}

	public void setNavList(List<VoIndexNav> navList) {
		this.navList = navList;
	}

	public List<VoIndexNews> getNewsList() {
		return newsList;
	}

	public void setNewsList(List<VoIndexNews> newsList) {
		this.newsList = newsList;
	}

	public List<VoIndexPermiss> getPermissList() {
		return permissList;
	}

	public void setPermissList(List<VoIndexPermiss> permissList) {
		this.permissList = permissList;
	}
}
