/*
 * Resolves a fixed report-server host name and, only when that works, prints a feedback address
 * built from HttpUtils.getHostIP for the same host.
 */
package com.lanvevik.atlas.test;

import com.lanvevik.atlas.util.HttpUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class TestDNS {
	public static void main(String args[]) {
		new TestDNS().start();
	}

	private void start() {
		InetAddress address = getServerIP();
		if (address != null) {
			System.out.println("The Server IP is :"
							+ HttpUtils.getHostIP("www.report-server.example") + "/feedback?");
		}
	}

	/**
	 * 获取请求服务器IP
	 */
	public InetAddress getServerIP() {
		InetAddress myServer = null;
		try {
			// UnknownHostException is swallowed, so a null return is the only sign that the name
			// did not resolve.
			myServer = InetAddress.getByName("www.report-server.example");
		} catch (UnknownHostException e) {
		}
		return myServer;
	}

}
