package cn.daldero.utils.exception

/**
 * 无效参数
 *
 */
class InvalidArgumentException : AbstractPlatformException(400,"参数不正确")
