package cn.daldero.utils.exception

/**
 * 抽象提示异常
 *
 * @property code
 * @property message
 * @property detail
 */
abstract class AbstractPlatformException(val code:Int,override val message:String,val detail:Any? = null): RuntimeException()
