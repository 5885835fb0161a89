/*
 * Converts a stored count of hundredths back into a JSON decimal number, reversing the matching
 * deserializer.
 */
package cn.daldero.utils.serializer

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonSerializer
import com.fasterxml.jackson.databind.SerializerProvider

import java.math.BigDecimal

abstract class CoinNumberJsonSerializer : JsonSerializer<Number>() {

    // Stored values are whole hundredths of the written decimal amount
    protected val radix = BigDecimal(100)

    override fun serialize(num: Number?, generator: JsonGenerator, provider: SerializerProvider) {
        if (num != null) {
            // For 1234, dividing by 100 writes 12.34. A null value writes nothing.
            generator.writeNumber(BigDecimal(num.toString()).divide(radix).toDouble())
        }
    }

}
