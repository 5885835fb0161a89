/*
 * Groups concrete coin-amount serializer and deserializer classes so both can be named together.
 */
package cn.daldero.utils.serializer

class DecimalNumberType {

    class CoinSerializer: CoinNumberJsonSerializer()

    class CoinDeserializer: CoinNumberJsonDeserializer()

}
