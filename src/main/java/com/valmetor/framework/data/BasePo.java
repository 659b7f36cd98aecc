/*
 * Common base for data objects: public error code and message strings, plus a checked flag with
 * its getter and setter.
 */
package com.valmetor.framework.data;

public class BasePo {
	public String errorCode;
	public String message;
	public String msg;
	public boolean checked;
	
	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
