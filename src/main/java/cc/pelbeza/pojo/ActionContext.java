/*
 * Wraps the imported beans passed to each action step.
 */
package cc.pelbeza.pojo;

import java.util.List;

/**
  * 操作上下文,持有导入的数据
 */
public class ActionContext<T> {

	private List<T> data;

	public ActionContext(List<T> data) {
		this.data = data;
	}

	public List<T> getData() {
		return data;
	}
}
