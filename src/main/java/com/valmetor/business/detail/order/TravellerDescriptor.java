package com.valmetor.business.detail.order;

/**
 * Plain holder for one traveller. The constructor stores every argument as given, without checks,
 * and primary marks the main traveller.
 */
public class TravellerDescriptor {
	/**
	 * 是否主旅客
	 */
	public boolean primary;
	/**
	 * 旅客姓名
	 */
	public String name;
	/**
	 * 性别
	 */
	public int gender;
	/**
	 * 证件类型
	 */
	public int cardType;
	/**
	 * 证件号码
	 */
	public int cardNumber;
	/**
	 * 国籍
	 */
	public int nationality;
	/**
	 * 联系电话
	 */
	public String mobile;
	/**
	 * 邮箱
	 */
	public String email;

	public TravellerDescriptor(boolean primary, String name, int gender,
			int cardType, int cardNumber, int nationality, String mobile,
			String email) {
		super();
		this.primary = primary;
		this.name = name;
		this.gender = gender;
		this.cardType = cardType;
		this.cardNumber = cardNumber;
		this.nationality = nationality;
		this.mobile = mobile;
		this.email = email;
	}
}
