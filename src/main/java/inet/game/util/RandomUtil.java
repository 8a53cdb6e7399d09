/*
 * Picks a list index at random, weighted by the given values, and builds a random guest name and
 * password pair.
 */
package inet.game.util;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class RandomUtil {
	/**
	 * Chon Phan tu random trong list co chon trong so
	 */
	public static int randomWithPercen(List<Integer> giftCodes, List<Double> percen) {
		int idx = 0;
		double chosen = 0.0;
		int i;
		double num = 0.0;

		for (i = 0; i < percen.size(); i++) {
			chosen += percen.get(i);
		}
		// num lies in [0, total weight), and the second pass returns the first index whose running
		// sum exceeds it. For example, weights 1 and 3 with num 2.5 give sums 1 then 4, so index
		// 1. An empty or all-zero list leaves index 0.
		num = Math.random() * chosen;
		chosen = 0.0;

		System.out.println(" Random number==>> " + num);
		for (i = 0; i < percen.size(); i++) {
			chosen += percen.get(i);
			if (num < chosen) {
				idx = i;
				break;
			}
		}
		System.out.println("\t\t:" + idx);
		return idx;
	}

	public static Map.Entry<String, String> nextSessionId(SecureRandom random) {
		// The key is "GUEST_" plus the time to the minute, "@" and a 15-bit random number (0 to
		// 32767). The value is a 33-bit random number written in base 32.
		Map.Entry<String, String> userPass = new AbstractMap.SimpleEntry<String, String>(("GUEST_"
				+ (new SimpleDateFormat("yyMMddHHmm")).format(new Date())) + "@" + new BigInteger(15, random).toString(),
				new BigInteger(33, random).toString(32));
		return userPass;
	}
}
