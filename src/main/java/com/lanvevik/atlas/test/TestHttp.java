/*
 * Calls HttpRequest.sendGet once, with a localhost feedback URL that carries a hand-built XML
 * report and a detail parameter, then prints what the call returns.
 */
package com.lanvevik.atlas.test;

import java.io.UnsupportedEncodingException;

public class TestHttp {

	public static void main(String[] args) {
		// GET
		String responseMsg = "";
		try {
			// The UTF-8 bytes are decoded back with the platform default charset, so the text
			// stays the same only where that default is UTF-8.
			responseMsg = HttpRequest
					.sendGet(
							"http://localhost:8080/FaultReport/feedback?reportinfo="
									+ new String(getDetailInfo().getBytes(
											"utf-8")), "&detail="
									+ getFeedbackInfo());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If the charset lookup throws, responseMsg stays empty and a blank line is printed.
		System.out.println(responseMsg);
	}

	private static String getFeedbackInfo() {
		String feedbackInfo = "";
		try {
			// getBytes throws only for an unknown charset name, and then the method falls back to
			// the empty string.
			feedbackInfo = new String(
					"indexofbound\ufffd\u0136\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0135\ufffd\ufffd\ufffd\ufffd\u0130\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd"
							.getBytes("utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return feedbackInfo;
	}

	/**
	 * Fixed sample values are nested under one reportInfo root, with cpuinfo, meminfo and
	 * locationinfo groups below it.
	 */
	private static String getDetailInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("<reportInfo>");
		sb.append("<project>" + "g255" + "</project>");
		sb.append("<application>" + "musica" + "</application>");
		sb.append("<device>" + "a10000a" + "</device>");
		sb.append("<version>" + "2.2.4" + "</version>");
		sb.append("<date>" + "20120978" + "</date>");
		// Each group opens, gets its children and closes in the same few appends, which keeps the
		// tags balanced.
		sb.append("<cpuinfo>").append("<max>" + 100 + "</max>");
		sb.append("<min>" + 10 + "</min>");
		sb.append("<cur>" + 40 + "</cur>").append("</cpuinfo>");
		sb.append("<meminfo>").append("<max>" + 100 + "</max>");
		sb.append("<min>" + 10 + "</min>");
		sb.append("<cur>" + 40 + "</cur>").append("</meminfo>");
		sb.append("<locationinfo>").append("<longitude>" + 100 + "</longitude>");
		sb.append("<latitude>" + 102 + "</latitude>")
				.append("</locationinfo>");
		sb.append("</reportInfo>");
		return sb.toString();
	}

}
