package tsou.lib.util;

public class HelpClass {

	/** str 等于 values 中任意一个时为 true */
	public static boolean isEqual(String str, String... values) {
		for (String value : values) {
			if (value.equals(str)) {
				return true;
			}
		}
		return false;
	}
}
