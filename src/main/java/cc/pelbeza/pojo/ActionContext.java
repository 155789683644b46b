package cc.pelbeza.pojo;

import java.util.List;

/**
  * 导入时交给DataHandleAction的上下文,持有读取的数据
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
