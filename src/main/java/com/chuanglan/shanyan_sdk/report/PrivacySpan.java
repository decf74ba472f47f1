/*
 * Builds the consent sentence and turns each 《name》 into a clickable link that opens the matching
 * agreement URL in CTCCPrivacyProtocolActivity. setPrivacyText creates one span per bracketed name
 * and records where it starts. A click reads the name back out of the displayed text from that
 * position and compares it with the three stored names. The class also places the link layout at
 * the bottom of its RelativeLayout parent and draws links in linkColor without underline.
 */
package com.chuanglan.shanyan_sdk.report;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chuanglan.shanyan_sdk.util.DensityUtils;
import com.chuanglan.shanyan_sdk.util.DeviceUtils;
import com.chuanglan.shanyan_sdk.util.StringChecks;
import com.chuanglan.shanyan_sdk.view.CTCCPrivacyProtocolActivity;

public class PrivacySpan extends ClickableSpan {
	private Context context;
	private String firstName;
	private String secondName;
	private String thirdName;
	private String firstUrl;
	private String secondUrl;
	private int linkColor;
	private String thirdUrl;
	private int spanStart;

	public PrivacySpan(Context context, int spanStart, String firstName, String secondName, String thirdName,
			String firstUrl, String secondUrl, String thirdUrl, int linkColor) {
		super();
		this.context = context;
		this.spanStart = spanStart;
		this.firstName = firstName;
		this.secondName = secondName;
		this.thirdName = thirdName;
		this.firstUrl = firstUrl;
		this.secondUrl = secondUrl;
		this.thirdUrl = thirdUrl;
		this.linkColor = linkColor;
	}

	// 来处理变量和显示的文字。
	public static void setPrivacyText(Context context, TextView tv, String firstName, String secondName,
			String thirdName, String firstUrl, String secondUrl, String thirdUrl, int linkColor, int privacyColor,
			View privacyLinkLayout, int bottom, int privacyOffsetX) {
		String operator = DeviceUtils.getOperatorName(context);
		// The third name is shown only when a second name exists. For example, names A, B, C and
		// operator X give 同意《A》和《B》、《C》并授权X获取本机号码.
		String privacyTxt = "同意《" + firstName + "》" + (StringChecks.isNotEmpty(secondName) ? "和《" + secondName + "》" : "")
				+ ((StringChecks.isNotEmpty(secondName) && StringChecks.isNotEmpty(thirdName)) ? "、《" + thirdName + "》" : "")
				+ "并授权" + operator + "获取本机号码";
		if (!privacyTxt.contains("《"))// 隐私字段不含隐私协议字段
		{
			tv.setText(privacyTxt);
		} else {
			SpannableStringBuilder style = new SpannableStringBuilder(privacyTxt);
			int end = -1;
			int start = 0;
			// Each pass looks for the next 《 after the previous span's end. Starting from -1, the
			// first search begins at index 0.
			while (-1 != (start = privacyTxt.indexOf("《", end))) {
				start = privacyTxt.indexOf("《", end);
				end = privacyTxt.indexOf("》", start) + 1;
				if (end < start) {
					continue;
				}
				style.setSpan(new PrivacySpan(context, start, firstName, secondName, thirdName, firstUrl, secondUrl,
						thirdUrl, linkColor), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			setLinkLayout(context, privacyLinkLayout, bottom, privacyOffsetX);
			tv.setMovementMethod(LinkMovementMethod.getInstance());
			tv.setTextColor(privacyColor);
			// A transparent highlight hides the tap background that LinkMovementMethod would
			// otherwise draw.
			tv.setHighlightColor(0x00000000);
			tv.setGravity(Gravity.CENTER);
			tv.setText(style);
		}
	}

	// 来处理隐私文字的布局
	private static void setLinkLayout(Context context, View tvView, float bottom, float privacyOffsetX) {
		// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the view wraps its content in both
		// directions.
		int dpi = -2;

		ViewGroup.LayoutParams privacyLavout = tvView.getLayoutParams();
		privacyLavout.width = dpi;
		privacyLavout.height = dpi;

		ViewGroup.MarginLayoutParams marginPrivacy = new ViewGroup.MarginLayoutParams(privacyLavout);

		int offset = dpToPx(context, bottom);

		int offsetX = dpToPx(context, privacyOffsetX);

		// A privacyOffsetX of -1 means no offset, so the left margin stays 0 here.
		if (privacyOffsetX == -1) {
			marginPrivacy.setMargins(0, 0, 0, offset);
		} else {
			marginPrivacy.setMargins(offsetX, 0, 0, offset);
		}

		// These rules take effect only when the view's parent is a RelativeLayout.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(marginPrivacy);

		// The left and right margins set here replace those from setMargins, and only the bottom
		// offset carries over. The default placement is centred with 40dp left and 60dp right;
		// otherwise the view is left-aligned with privacyOffsetX dp on both sides.
		if (privacyOffsetX == -1) {
			lp.leftMargin = DensityUtils.dpToPx(context, 40);
			lp.rightMargin = DensityUtils.dpToPx(context, 60);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else {
			lp.leftMargin = DensityUtils.dpToPx(context, privacyOffsetX);
			lp.rightMargin = DensityUtils.dpToPx(context, privacyOffsetX);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		tvView.setLayoutParams(lp);
	}

	private static int dpToPx(Context cx, float dip) {
		float scale = cx.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel, so 10dp at density 2.75 gives 28px.
		return (int) (dip * scale + 0.5f);
	}

	@Override
	public void onClick(View widget) {
		if (widget instanceof TextView) {
			TextView tv = (TextView) widget;
			String privacyTxt = tv.getText().toString();
			// spanStart is the index of 《, so the name is the text between it and the next 》. For
			// example, in 同意《A》, spanStart 2 yields A.
			int end = privacyTxt.indexOf("》", spanStart);
			String agreementName = privacyTxt.substring(spanStart + 1, end);
			Intent intent;
			// Names are compared in order, so if two names are equal, the first one's URL opens.
			if (agreementName.equals(firstName)) {
				intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
				intent.putExtra("url", firstUrl);
				intent.putExtra("title", firstName);
				// FLAG_ACTIVITY_NEW_TASK lets the launch work when context is not an Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (agreementName.equals(secondName)) {
				intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
				intent.putExtra("url", secondUrl);
				intent.putExtra("title", secondName);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} else if (agreementName.equals(thirdName)) {
				intent = new Intent(context, CTCCPrivacyProtocolActivity.class);
				intent.putExtra("url", thirdUrl);
				intent.putExtra("title", thirdName);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setColor(linkColor);
		// 去除下划线
		ds.setUnderlineText(false);
		ds.clearShadowLayer();
	}
}
