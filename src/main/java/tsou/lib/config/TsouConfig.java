package tsou.lib.config;

public class TsouConfig {

	/**
	 * 本应用的编号。原文件没有给出它；205 与 1227 两个应用打开普通详情页，其余打开图片详情页。
	 */
	public static String APP_CID = "0";
}
