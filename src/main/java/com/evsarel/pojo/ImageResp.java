/*
 * Adds the id and URL of an uploaded image to what it inherits from BaseResp; both are plain
 * strings stored as set.
 */
package com.evsarel.pojo;

/**
 * @Description: 上传图片请求的返回对象
 */
public class ImageResp extends BaseResp{

	private String imageId;
	private String imageUrl;

	public String getImageId() {
		return imageId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageId(String imageId) {
		this.imageId = imageId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
