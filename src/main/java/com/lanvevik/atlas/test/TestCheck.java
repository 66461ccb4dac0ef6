/*
 * Builds two one-bit flags, ORs them into a mask and prints whether the first flag is in it.
 */
package com.lanvevik.atlas.test;

public class TestCheck {

	private void start() {
		int flag = 0;
		// The post-increment shifts A by 0 and B by 1, giving A=1, B=2, sum=3, and check(3, 1) is
		// true.
		int A = 1 << flag++;
		int B = 1 << flag++;

		int sum = A | B;
		
		print("A:" + A);
		print("B:" + B);
		print("sum:" + sum);
		print("check:" + check(sum, A));
	}

	private void print(String msg) {
		System.out.println(msg);
	}

	public boolean check(int sum, int value) {
		return (sum & value) == value;
	}

}
