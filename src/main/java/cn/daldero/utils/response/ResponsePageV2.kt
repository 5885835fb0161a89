/*
 * Wraps a list result and its paging numbers in an envelope whose data field is a nested Data
 * object, ready for JSON serialization. Every companion factory goes through the full secondary
 * constructor. That constructor always builds a Data instance from the list, page, total and
 * pageSize it receives, even when all four are null. Because both classes use NON_NULL, null
 * paging values are left out inside the nested object, while the object itself still appears.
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
 * @property data Data<T>? 请求返回数据
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class ResponsePageV2<T> {
    /**
     * Defaults to false, so an instance from the no-argument constructor reads as a failure until
     * something sets it.
     */
    var success: Boolean = false
    var msg: String = ""
    var code: Int? = null

    /**
     * 分页数据
     */
    var data:Data<T>? = null

    /**
     * Only through this constructor does data stay null, and then it is left out of the JSON
     * entirely.
     */
    constructor()

    /**
     * The list parameter is named data but is wrapped rather than stored directly. A new Data is
     * created on every call, so after this constructor the data field is never null.
     */
    constructor(success: Boolean, msg: String, code: Int? = null, data:List<T>? = null, page: Long? = null, total: Long? = null, pageSize:Int? = null) {
        this.success = success
        this.msg = msg
        this.code = code
        this.data = Data(data,page,total,pageSize)
    }

    override fun toString(): String {
        return "ResponsePageV2(success=$success, msg='$msg', code=$code, data=$data)"
    }

    /**
     * 方便调用
     */
    companion object {

        /**
         * Only the list is set; page, total and pageSize stay null and are left out inside the
         * nested object.
         */
        @JvmStatic
        fun <T> success(data: List<T>?): ResponsePageV2<T> {
            return ResponsePageV2(
                success = true,
                msg = "成功",
                data = data
            )
        }
        @JvmStatic
        fun <T> success(data: List<T>?, page: Long?, total: Long?, pageSize:Int?): ResponsePageV2<T> {
            return ResponsePageV2(
                success = true,
                msg = "成功",
                data = data,
                page = page,
                total = total,
                pageSize = pageSize
            )
        }
        /**
         * Sets page but leaves total and pageSize null, so success(list, 3) gives a nested data
         * holding only the list and page 3.
         */
        @JvmStatic
        fun <T> success(data: List<T>?, page: Long?): ResponsePageV2<T> {
            return ResponsePageV2(
                success = true,
                msg = "成功",
                data = data,
                page = page
            )
        }

        /**
         * 请求成功无返回数据
         *
         * @return ResponsePageV2<Any>
         */
        @JvmStatic
        fun success(): ResponsePageV2<Any> {
            // Data is still created, with all its fields null, so it serializes as an empty object
            // instead of being dropped.
            return ResponsePageV2(
                success = true,
                msg = "成功",
                data = null
            )
        }

        /**
         * 请求失败返回
         *
         * @param msg String
         * @return ResponsePageV2<Any>
         */
        @JvmStatic
        fun fail(msg: String,code:Int): ResponsePageV2<Any> {
            return ResponsePageV2(
                success = false,
                msg = msg,
                code = code
            )
        }

        /**
         * 请求失败返回
         *
         * @param msg String
         * @return ResponsePageV2<Any>
         */
        @JvmStatic
        fun fail(msg: String): ResponsePageV2<Any> {
            // Failure responses also get an empty nested data object, so fail("x") serializes as
            // success false, msg x and data {}.
            return ResponsePageV2(
                success = false,
                msg = msg
            )
        }

        /**
         * 失败返回
         *
         * @param exception 抽象提示异常
         * @return ResponsePageV2<Any>
         */
        @JvmStatic
        fun fail(exception: AbstractPlatformException): ResponsePageV2<Any> {
            // Only the message and code are taken from the exception; its detail is not included.
            return ResponsePageV2(
                success = false,
                msg = exception.message,
                code = exception.code
            )
        }

    }
    /**
     * Nested holder for the list and its paging numbers; its own NON_NULL rule hides whichever of
     * them were passed as null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class Data<E> constructor(
        var data: List<E>? = null,var page: Long? = null,var total: Long? = null,var pageSize: Int? = null
    )
}
