/*
 * Fields shared by every list item, filled by Gson from JSON keys of the same names; keys absent
 * from the JSON leave the field null.
 */
package tsou.lib.base;

import java.io.Serializable;

/**
 * 列表项：Skip 把它交给详情页，所以可序列化
 */
public class TsouBean implements Serializable {

	/**
	 * Fixed so the serialized form stays stable across builds.
	 */
	private static final long serialVersionUID = 1L;

	private String chid;
	private String title;
	private String logo;
	private String regtime;
	private String content;

	public String getChid() {
		return chid;
	}

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}

	public String getRegtime() {
		return regtime;
	}

	public String getContent() {
		return content;
	}
}
