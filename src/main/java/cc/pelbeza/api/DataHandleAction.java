package cc.pelbeza.api;

import cc.pelbeza.pojo.ActionContext;

/**
  *
  * 对数据进行处理的方案接口
 */
public interface DataHandleAction<T> {

	/**
	 * 规划解决,建议使用spring的简单事务，即
	 * try{
	 * 	 	->do().........
	 * 	 	->commit();
	 * }catch(Execption e){
	 * 		->rollback();
	 * }
	 * @param context 操作上下文
	 * 
	 */
	void prepare(ActionContext<T> context);
	
	
	/**
	 * 对数据进行提交,建议使用spring的简单事务，即
	 * try{
	 * 	 	->do().........
	 * 	 	->commit();
	 * }catch(Execption e){
	 * 		->rollback();
	 * }
	 * @param context 操作上下文
	 */
	boolean commit(ActionContext<T> context);
	
	/**
	 * 对数据进行回滚,建议使用spring的简单事务，即
	 * try{
	 * 	 	->do().........
	 * 	 	->commit();
	 * }catch(Execption e){
	 * 		->rollback();
	 * }
	 * @param context 操作上下文
	 */
	boolean rollback(ActionContext<T> context);
}
