/*
 * Bean for picture lists, adding three more string fields parsed from the same JSON object as the
 * shared fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class ImageListBean extends TsouBean {

	private static final long serialVersionUID = 1L;

	private String iid;
	private String des;
	private String price2;

	public String getIid() {
		return iid;
	}

	public String getDes() {
		return des;
	}

	public String getPrice2() {
		return price2;
	}
}
