/*
 * Pins the exact JSON that the response envelopes produce and how platform exceptions turn into
 * failures. Null fields are left out of the output. Keys appear in the order success, msg, code,
 * data, then any paging fields. ResponsePage keeps page and count at the top level, while
 * ResponsePageV2 nests the list and its paging inside data. Reading JSON back checks that the
 * untyped data and the nested page survive.
 */
package cn.daldero.utils.response

import cn.daldero.utils.exception.AbstractPlatformException
import cn.daldero.utils.exception.AccessForbiddenException
import cn.daldero.utils.exception.InvalidArgumentException
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ResponseTest {

    private val mapper = ObjectMapper()

    private fun json(value: Any) = mapper.writeValueAsString(value)

    /**
     * Gives code 409, a message and a detail map, so the test can show where that detail ends up
     * in each envelope.
     */
    class Conflict : AbstractPlatformException(409, "冲突", mapOf("id" to 3))

    @Test
    fun `Response envelopes`() {
        assertEquals("""{"success":true,"msg":"成功","data":[1]}""", json(Response.success(listOf(1))))
        // With no data the key is omitted instead of written as null.
        assertEquals("""{"success":true,"msg":"成功"}""", json(Response.success()))
        assertEquals("""{"success":false,"msg":"no"}""", json(Response.fail("no")))
        assertEquals("""{"success":false,"msg":"no","code":500}""", json(Response.fail("no", 500)))
        val read = mapper.readValue("""{"success":true,"msg":"成功","data":{"a":1}}""", Response::class.java)
        assertEquals(true, read.success)
        // Raw Response has no element type, so the data object is read back as a Map.
        assertEquals(mapOf("a" to 1), read.data)
    }

    @Test
    fun `ResponsePage envelopes`() {
        assertEquals("""{"success":true,"msg":"成功","data":[1]}""", json(ResponsePage.success(listOf(1))))
        assertEquals("""{"success":true,"msg":"成功","data":[1],"page":2}""", json(ResponsePage.success(listOf(1), 2)))
        assertEquals("""{"success":true,"msg":"成功","data":[1],"page":2,"count":9}""", json(ResponsePage.success(listOf(1), 2, 9)))
        assertEquals("""{"success":false,"msg":"no","code":500}""", json(ResponsePage.fail("no", 500)))
    }

    @Test
    fun `ResponsePageV2 nests paging under data`() {
        assertEquals("""{"success":true,"msg":"成功","data":{"data":[1],"page":2,"total":9,"pageSize":10}}""",
            json(ResponsePageV2.success(listOf(1), 2, 9, 10)))
        // A ResponsePageV2 failure still writes data as an empty object, even with no exception
        // given.
        assertEquals("""{"success":false,"msg":"no","data":{}}""", json(ResponsePageV2.fail("no")))
        val read = mapper.readValue("""{"success":true,"msg":"成功","data":{"data":[1],"page":2}}""", ResponsePageV2::class.java)
        assertEquals(listOf(1), read.data!!.data)
        // page is read back as a Long, hence 2L.
        assertEquals(2L, read.data!!.page)
    }

    @Test
    fun `exceptions carry code, message and detail`() {
        assertEquals("""{"success":false,"msg":"访问禁止","code":403}""", json(Response.fail(AccessForbiddenException())))
        assertEquals("""{"success":false,"msg":"参数不正确","code":400,"data":{}}""", json(ResponsePageV2.fail(InvalidArgumentException())))
        // Response puts the exception's detail map into data.
        assertEquals("""{"success":false,"msg":"冲突","code":409,"data":{"id":3}}""", json(Response.fail(Conflict())))
        // ResponsePage drops the same detail and keeps only code and message.
        assertEquals("""{"success":false,"msg":"冲突","code":409}""", json(ResponsePage.fail(Conflict())))
    }
}
