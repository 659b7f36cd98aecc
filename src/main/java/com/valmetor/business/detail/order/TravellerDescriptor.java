/*
 * Holds one traveller slot of an order: whether it is the primary traveller, its age band's name,
 * id and headcount, its index within the band and among all travellers, and its SKU code and
 * price. The constructor only copies its eight arguments into the public fields.
 */
package com.valmetor.business.detail.order;

public class TravellerDescriptor {
	/**
	 * 是否主旅客
	 */
	public boolean primary;
	/**
	 * 年龄段名称
	 */
	public String bandName;
	/**
	 * 年龄段ID
	 */
	public int bandId;
	/**
	 * 在本年龄段中的序号
	 */
	public int indexInBand;
	/**
	 * 在全部旅客中的序号
	 */
	public int pidOffset;
	/**
	 * 本年龄段人数
	 */
	public int bandCount;
	/**
	 * SKU编码
	 */
	public String skuCode;
	/**
	 * 价格
	 */
	public String price;

	public TravellerDescriptor(boolean primary, String bandName, int bandId,
			int indexInBand, int pidOffset, int bandCount, String skuCode,
			String price) {
		super();
		this.primary = primary;
		this.bandName = bandName;
		this.bandId = bandId;
		this.indexInBand = indexInBand;
		this.pidOffset = pidOffset;
		this.bandCount = bandCount;
		this.skuCode = skuCode;
		this.price = price;
	}
}
