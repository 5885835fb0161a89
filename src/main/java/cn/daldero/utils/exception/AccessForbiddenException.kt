package cn.daldero.utils.exception

/**
 * 访问禁止
 *
 */
class AccessForbiddenException: AbstractPlatformException(403,"访问禁止")
