/*
 * Wraps a list result and optional paging numbers in an envelope ready for JSON. The companion
 * factories set the fields: a success carries the message 成功, and a failure carries a message from
 * the caller and an optional code. Because of NON_NULL, any field left null (code, data, page,
 * count) is dropped from the serialized output. So the arguments a factory sets decide the shape
 * of the JSON.
 */
package cn.daldero.utils.response

import cn.daldero.utils.exception.AbstractPlatformException
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * 通用返回值
 * @param T
 * @property success Boolean 是否成功
 * @property msg String 提示词
 * @property code Int? 错误code
 * @property data List<T>? 请求返回数据
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class ResponsePage<T> {
    /**
     * Defaults to false, so an instance built with the no-argument constructor reads as a failure
     * until something sets it.
     */
    var success: Boolean = false
    var msg: String = ""
    var code: Int? = null
    var data: List<T>? = null
    var page: Long? = null
    var count: Long? = null

    /**
     * Leaves every field at its default so the fields can be filled one by one through their
     * setters.
     */
    constructor()

    /**
     * Every argument after msg defaults to null, so callers name only the fields they want to
     * appear in the JSON.
     */
    constructor(success: Boolean, msg: String, code: Int? = null, data: List<T>? = null, page: Long? = null, count: Long? = null) {
        this.success = success
        this.msg = msg
        this.code = code
        this.data = data
        this.page = page
        this.count = count
    }

    override fun toString(): String {
        return "ResponsePage(success=$success, msg='$msg', code=$code, data=$data, page=$page, count=$count)"
    }

    /**
     * 方便调用
     */
    companion object {

        /**
         * Sets only data, so page and count stay null and are left out of the JSON; a null list
         * omits data as well.
         */
        @JvmStatic
        fun <T> success(data: List<T>?): ResponsePage<T> {
            return ResponsePage(
                success = true,
                msg = "成功",
                data = data
            )
        }
        @JvmStatic
        fun <T> success(data: List<T>?, page: Long?, count: Long?): ResponsePage<T> {
            return ResponsePage(
                success = true,
                msg = "成功",
                data = data,
                page = page,
                count = count
            )
        }
        /**
         * Sets page but not count, so success(list, 2) serializes page 2 with no count field at
         * all.
         */
        @JvmStatic
        fun <T> success(data: List<T>?, page: Long?): ResponsePage<T> {
            return ResponsePage(
                success = true,
                msg = "成功",
                data = data,
                page = page
            )
        }

        /**
         * 请求成功无返回数据
         *
         * @return ResponsePage<Any>
         */
        @JvmStatic
        fun success(): ResponsePage<Any> {
            // The data is null, so the JSON holds only success and msg.
            return ResponsePage(
                success = true,
                msg = "成功",
                data = null
            )
        }

        /**
         * 请求失败返回
         *
         * @param msg String
         * @return ResponsePage<Any>
         */
        @JvmStatic
        fun fail(msg: String,code:Int): ResponsePage<Any> {
            return ResponsePage(
                success = false,
                msg = msg,
                code = code
            )
        }

        /**
         * 请求失败返回
         *
         * @param msg String
         * @return ResponsePage<Any>
         */
        @JvmStatic
        fun fail(msg: String): ResponsePage<Any> {
            return ResponsePage(
                success = false,
                msg = msg
            )
        }

        /**
         * 失败返回
         *
         * @param exception 抽象提示异常
         * @return ResponsePage<Any>
         */
        @JvmStatic
        fun fail(exception: AbstractPlatformException): ResponsePage<Any> {
            // Only the exception's message and code are copied; its detail is not carried into
            // this response.
            return ResponsePage(
                success = false,
                msg = exception.message,
                code = exception.code
            )
        }

    }

}
