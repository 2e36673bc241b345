/*
 * Turns an integer into a short code string: eight values map to fixed codes, and every other
 * value becomes "D" followed by the number.
 */
package com.ixvevik.zaihu.net;

/**
 * @ClassName: DoseCodeFormatter
 * @Description: 编码格式化
 *
 */
public class DoseCodeFormatter {

	/**
	 * Cases 2 to 4 shift down by one, so 3 gives "D2", whereas 5 falls to the default and gives
	 * "D5"; a negative input such as -1 gives "D-1".
	 */
	public static String toDoseCode(int poll) {
		String code;
		switch (poll) {
		case 1:
			code = "1";
			break;
		case 2:
			code = "D1";
			break;
		case 3:
			code = "D2";
			break;
		case 4:
			code = "D3";
			break;
		case 21:
			code = "E4";
			break;
		case 22:
			code = "E6";
			break;
		case 23:
			code = "E8";
			break;
		case 24:
			code = "E12";
			break;
		default:
			// 其余取值编码为 "D" + 数值
			code = "D" + String.valueOf(poll);
			break;
		}
		return code;
	}
}
