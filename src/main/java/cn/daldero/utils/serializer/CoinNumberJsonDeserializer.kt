/*
 * Converts a JSON decimal amount into a whole count of hundredths during Jackson reading;
 * subclasses supply concrete deserializers.
 */
package cn.daldero.utils.serializer

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer

import java.math.BigDecimal

abstract class CoinNumberJsonDeserializer : JsonDeserializer<Number>() {

    // Decimal amounts are stored as whole hundredths
    protected val radix = BigDecimal(100)

    override fun deserialize(json: JsonParser, context: DeserializationContext): Number? {
        try {
            // Fractions below a hundredth are dropped: "12.345" becomes 1234.5, then 1234. Any
            // failure, such as non-numeric text, yields null.
            return BigDecimal(json.valueAsString).multiply(radix).toLong()
        } catch (e: Throwable) {
            return null
        }
    }

}
