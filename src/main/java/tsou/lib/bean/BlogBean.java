/*
 * Bean for blog lists; it adds nothing to the shared fields.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

public class BlogBean extends TsouBean {

	private static final long serialVersionUID = 1L;
}
