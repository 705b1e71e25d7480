/*
 * Text constants for the type and typeID extras; they are compared with equals, so "01" is not
 * "1".
 */
package tsou.lib.config;

/**
 * 列表类型（type）与列表样式（typeID）
 */
public class TypeConstant {

	/**
	 * Only BLOG is tested in MainActivity; any type other than BLOG, this one included, gets the
	 * image list.
	 */
	public static final String IMAGE = "image";
	public static final String BLOG = "blog";

	public static final String ID_0 = "0";
	public static final String ID_1 = "1";
	public static final String ID_2 = "2";
	public static final String ID_3 = "3";
	public static final String ID_10 = "10";
	public static final String ID_11 = "11";
	public static final String ID_400 = "400";
	public static final String ID_1000 = "1000";
}
