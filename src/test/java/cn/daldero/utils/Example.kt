/*
 * Converts a stored Order into an OrderView and prints JSON for a success envelope, a paged
 * success and a failure built from an exception. It then reads posted JSON back into an OrderView.
 * The price is written as a decimal amount on output, and on input a decimal string is read back
 * as whole hundredths.
 */
package cn.daldero.utils

import cn.daldero.utils.copy.DataUtil
import cn.daldero.utils.exception.InvalidArgumentException
import cn.daldero.utils.response.Response
import cn.daldero.utils.response.ResponsePageV2
import cn.daldero.utils.serializer.DecimalNumberType
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.fasterxml.jackson.databind.annotation.JsonSerialize

/** An entity as stored: the price in whole hundredths. */
class Order {
    var id: Long = 7
    var item: String? = "tea"
    /**
     * 1250 hundredths is a price of 12.50.
     */
    var price: Long = 1250
    var internalNote: String? = "restock"
}

/** What a controller sends: the price written as a decimal amount. */
class OrderView {
    var id: Long = 0
    var name: String? = null
    @JsonSerialize(using = DecimalNumberType.CoinSerializer::class)
    @JsonDeserialize(using = DecimalNumberType.CoinDeserializer::class)
    var price: Long? = null
    var status: String? = null
}

fun main() {
    val mapper = ObjectMapper()
    val view = DataUtil.convert(Order(), OrderView::class.java) {
        // The item value lands in name under the alias, internalNote is left out, and status is
        // filled with "paid" whatever the source holds.
        except("internalNote").alias("item", "name").set("status", "paid")
    }
    println(mapper.writeValueAsString(Response.success(view)))
    println(mapper.writeValueAsString(ResponsePageV2.success(listOf(view), 1, 1, 20)))
    println(mapper.writeValueAsString(Response.fail(InvalidArgumentException())))
    // CoinDeserializer reads the string "3.5" as 350 hundredths.
    val posted = mapper.readValue("""{"id":8,"name":"milk","price":"3.5"}""", OrderView::class.java)
    println("posted price in hundredths: ${posted.price}")
}
