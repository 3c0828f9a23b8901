package com.ralnoza.co.view;

import java.io.Serializable;

/**
 * Serializable tag model holding an id, a title, drawable resource ids and a checked flag.
 */
public class Tag implements Serializable{
	/**
	 * Keeping this fixed lets serialized tags still deserialize after the class changes, as long
	 * as fields stay compatible.
	 */
	private static final long serialVersionUID = 2684657309332033242L;
	private int id;
	private String title;
	/**
	 * Resource ids are 0 when never set.
	 */
	private int backgroundResId;
	private int leftDrawableResId;
	private int rightDrawableResId;
	private boolean isChecked; 
	
	/**
	 * Leaves id 0, title null and isChecked false.
	 */
	public Tag(){
		super();
	}
	/**
	 * @param id
	 * @param title
	 */
	public Tag(int id, String title) {
		super();
		this.id = id;
		this.title = title;
	}
	/**
	 * @return the backgroundResId
	 */
	public int getBackgroundResId() {
		return backgroundResId;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the leftDrawableResId
	 */
	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}
	/**
	 * @return the rightDrawableResId
	 */
	public int getRightDrawableResId() {
		return rightDrawableResId;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @return the isChecked
	 */
	public boolean isChecked() {
		return isChecked;
	}
	/**
	 * @param backgroundResId the backgroundResId to set
	 */
	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}
	/**
	 * @param isChecked the isChecked to set
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @param leftDrawableResId the leftDrawableResId to set
	 */
	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}
	/**
	 * @param rightDrawableResId the rightDrawableResId to set
	 */
	public void setRightDrawableResId(int rightDrawableResId) {
		this.rightDrawableResId = rightDrawableResId;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	

}
