/*
 * Checks the coin serializer pair on a Long field holding hundredths. On output the value is
 * written as a decimal number. On input a number or a numeric string is read back as hundredths,
 * with extra digits cut off, and an unparsable string becomes null.
 */
package cn.daldero.utils.serializer

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class DecimalNumberTypeTest {

    class Price {
        @JsonSerialize(using = DecimalNumberType.CoinSerializer::class)
        @JsonDeserialize(using = DecimalNumberType.CoinDeserializer::class)
        var amount: Long? = null
    }

    private val mapper = ObjectMapper()

    /**
     * Wraps the raw JSON fragment as the amount value, so each case tests only the deserializer.
     */
    private fun read(json: String) = mapper.readValue("""{"amount":$json}""", Price::class.java).amount

    @Test
    fun `hundredths are written as decimals`() {
        assertEquals("""{"amount":12.34}""", mapper.writeValueAsString(Price().apply { amount = 1234 }))
        assertEquals("""{"amount":0.05}""", mapper.writeValueAsString(Price().apply { amount = 5 }))
    }

    @Test
    fun `decimals are read as truncated hundredths`() {
        // 12.345 gives 1234, not 1235, so the third decimal is dropped rather than rounded.
        assertEquals(1234L, read("\"12.345\""))
        assertEquals(1234L, read("12.345"))
        // Sign is kept: -0.5 becomes -50.
        assertEquals(-50L, read("-0.5"))
        // Bad text yields null instead of an exception.
        assertNull(read("\"abc\""))
    }
}
