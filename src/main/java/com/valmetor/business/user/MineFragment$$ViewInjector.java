/*
 * Binds MineFragment's view fields. inject finds each view in source by its resource id through
 * the Finder, casts it to the field's type and stores it; reset nulls the same ten fields.
 * ButterKnife.inject in MineFragment.onCreateView leads here, and ButterKnife.reset in
 * onDestroyView leads to reset, so the fields are set only between those calls. findRequiredView
 * fails if a view is absent, and the quoted text names the field in that error.
 */
package com.valmetor.business.user;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.valmetor.support.widget.InfoItem;

public class MineFragment$$ViewInjector {
	public static void inject(Finder finder, final MineFragment target, Object source) {
		target.loginNameText = (TextView) finder.findRequiredView(source, 2131689818, "field 'mineLoginName'");
		target.avatarImage = (ImageView) finder.findRequiredView(source, 2131689817, "field 'mineAvatar'");
		target.loginRegisterText = (TextView) finder.findRequiredView(source, 2131689819, "field 'mineLoginRegister'");
		target.ordersItem = (InfoItem) finder.findRequiredView(source, 2131689821, "field 'mineOrders'");
		target.couponItem = (InfoItem) finder.findRequiredView(source, 2131689822, "field 'mineCoupon'");
		target.favoriteItem = (InfoItem) finder.findRequiredView(source, 2131689823, "field 'mineFavorite'");
		target.historyItem = (InfoItem) finder.findRequiredView(source, 2131689824, "field 'mineHistory'");
		target.commentsItem = (InfoItem) finder.findRequiredView(source, 2131689825, "field 'mineComments'");
		target.settingsItem = (InfoItem) finder.findRequiredView(source, 2131689827, "field 'mineSettings'");
		target.chatImage = (ImageView) finder.findRequiredView(source, 2131689820, "field 'mineChat'");
	}

	/**
	 * Must clear exactly the fields that inject sets.
	 */
	public static void reset(MineFragment target) {
		target.loginNameText = null;
		target.avatarImage = null;
		target.loginRegisterText = null;
		target.ordersItem = null;
		target.couponItem = null;
		target.favoriteItem = null;
		target.historyItem = null;
		target.commentsItem = null;
		target.settingsItem = null;
		target.chatImage = null;
	}
}
