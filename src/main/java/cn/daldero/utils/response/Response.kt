package cn.daldero.utils.response

import cn.daldero.utils.exception.AbstractPlatformException
import com.fasterxml.jackson.annotation.JsonInclude

/**
 * 通用返回值
 * @param T
 * @property success Boolean 是否成功
 * @property msg String 提示词
 * @property code Int? 错误code
 * @property data T? 请求返回数据
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
class Response<T> {
    /**
     * NON_NULL drops null properties from the JSON. success and msg are non-null, so they are
     * always written.
     */
    var success: Boolean = false
    var msg: String = ""
    var code: Int? = null
    var data: T? = null

    /**
     * No-argument constructor lets a mapper create the object and then set its properties.
     */
    constructor()

    constructor(success: Boolean, msg: String, code: Int? = null, data: T? = null) {
        this.success = success
        this.msg = msg
        this.code = code
        this.data = data
    }

    override fun toString(): String {
        return "Response(success=$success, msg='$msg', code=$code, data=$data)"
    }

    /**
     * 方便调用
     */
    companion object {
        /**
         * 请求成功返回数据
         *
         * @param T
         * @param data T
         * @return Response<T>
         */
        @JvmStatic
        fun <T> success(data: T): Response<T> {
            return Response(
                success = true,
                msg = "成功",
                data = data
            )
        }

        /**
         * 请求成功无返回数据
         *
         * @return Response<Any>
         */
        @JvmStatic
        fun success(): Response<Any> {
            // data is null here, so the serialized body has no data field.
            return Response(
                success = true,
                msg = "成功",
                data = null
            )
        }

        /**
         * 请求失败返回
         *
         * @param msg String
         * @param code Int
         * @return Response<Any>
         */
        @JvmStatic
        fun fail(msg: String,code:Int): Response<Any> {
            return Response(
                success = false,
                msg = msg,
                code = code
            )
        }

        /**
         * 请求失败返回
         *
         * @param msg String
         * @return Response<Any>
         */
        @JvmStatic
        fun fail(msg: String): Response<Any> {
            return Response(
                success = false,
                msg = msg
            )
        }

        /**
         * 失败返回
         *
         * @param exception 抽象提示异常
         * @return Response<Any>
         */
        fun fail(exception: AbstractPlatformException): Response<Any> {
            // detail becomes data, so a failure can carry extra payload; when detail is null the
            // data field is omitted. Without @JvmStatic, Java callers reach this through
            // Companion.
            return Response(
                success = false,
                msg = exception.message,
                code = exception.code,
                data = exception.detail
            )
        }
    }
}
