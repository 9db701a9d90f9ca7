/*
 * A plain holder with one getter and one setter per field and no checks, so strings left unset
 * stay null and ids left unset stay 0.
 */
package com.weltenix.jccm.model;

/**
 * One entry of the web API's items; groupId is the id of the group it belongs to.
 */
public class Item {

	private int itemId;
	private int groupId;
	private String title;
	private String desc;
	private String content;
	private String icon;
	/**
	 * ItemInfoActivity builds the download address by appending the picture name it is passed,
	 * such as item.png, to SharedData.ITEM_IMAGE_URL.
	 */
	private String image;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
