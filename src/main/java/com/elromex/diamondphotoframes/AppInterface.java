package com.elromex.diamondphotoframes;

/**
 * The steps every screen runs from onCreate, in this order, after setting its layout.
 */
public interface AppInterface {
	/**
	 * init runs after bindView, so the views it fills are already found.
	 */
	void bindView();

	void init();

	void addListner();
}
