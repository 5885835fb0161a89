/*
 * Tests the bean copying in DataUtil and CopyDataUtil. Properties are copied by matching name and
 * type, and DataUtilParams, given directly or through a lambda, can narrow, drop, rename or fix
 * values. Src supplies the defaults that each test checks against. Dst adds targets for aliases
 * and set values, a mismatched city, and a nested inner for map conversion. Other tests check that
 * an alias affects only its own call, that the error from a failing getter names the renamed
 * target, and that convert and mapToBean create the target themselves.
 */
package cn.daldero.utils.copy

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.beans.FatalBeanException

class DataUtilTest {

    class Src {
        var name: String? = "Ann"
        var age: Int = 41
        var city: String? = "Oslo"
        var secret: String? = "s"
    }

    class Dst {
        var name: String? = null
        var age: Int = 0
        var nick: String? = null
        var note: String? = null
        var secret: String? = null
        // Same name as Src.city, other type: skipped.
        var city: Int? = null
        var inner: Dst? = null
    }

    /**
     * Its getter always throws, so any copy that reads name fails inside the copy.
     */
    class Broken {
        val name: String get() = throw IllegalStateException("boom")
    }

    @Test
    fun `copy takes same-named properties and skips mismatched types`() {
        val to = DataUtil.copy(Src(), Dst(), DataUtilParams())
        assertEquals("Ann", to.name)
        assertEquals(41, to.age)
        assertEquals("s", to.secret)
        assertNull(to.city)
    }

    @Test
    fun `params filter, except, alias and set`() {
        // filter keeps name and age, then except removes age. Age therefore keeps Dst's default of
        // 0, and secret, which is outside the filter, is not copied.
        val filtered = CopyDataUtil.copy(Src(), Dst(), DataUtilParams().filter("name", "age").except("age"))
        assertEquals("Ann", filtered.name)
        assertEquals(0, filtered.age)
        assertNull(filtered.secret)

        // The alias sends name only into nick, so Dst.name stays null. set replaces the copied age
        // of 41 with 7.
        val aliased = DataUtil.copy(Src(), Dst(), DataUtilParams().alias("name", "nick").set("age", 7).set("note", "n"))
        assertEquals("Ann", aliased.nick)
        assertNull(aliased.name)
        assertEquals(7, aliased.age)
        assertEquals("n", aliased.note)
    }

    @Test
    fun `an alias holds for its own call only`() {
        DataUtil.copy(Src(), Dst()) { alias("name", "nick") }
        val plain = DataUtil.copy(Src(), Dst())
        assertEquals("Ann", plain.name)
        assertNull(plain.nick)
        assertEquals("Ann", DataUtil.copy(Src(), Dst()) { filter("name") }.name)
    }

    @Test
    fun `a throwing getter names the aliased property`() {
        // The error message quotes the target name 'nick', not the source property name.
        val ex = assertThrows<FatalBeanException> { DataUtil.copy(Broken(), Dst()) { alias("name", "nick") } }
        assertTrue(ex.message!!.contains("'nick'"))
    }

    @Test
    fun `copy with a lambda`() {
        val to = DataUtil.copy(Src(), Dst()) { except("secret").set("note", "x") }
        assertEquals("Ann", to.name)
        assertNull(to.secret)
        assertEquals("x", to.note)
    }

    @Test
    fun `convert makes a filled instance`() {
        assertEquals("Ann", DataUtil.convert(Src(), Dst::class.java).name)
        assertEquals("Ann", DataUtil.convert(Src(), Dst::class.java, DataUtilParams().alias("name", "nick")).nick)
        assertNull(DataUtil.convert(Src(), Dst::class.java) { except("name") }.name)
    }

    @Test
    fun `mapToBean converts values and nested maps`() {
        // The string "41" is converted to the Int age, and the nested map is built into a Dst for
        // inner.
        val to = DataUtil.mapToBean(mapOf("age" to "41", "inner" to mapOf("name" to "Bo")), Dst::class.java)
        assertEquals(41, to.age)
        assertEquals("Bo", to.inner!!.name)
        val map = mapOf<String, Any>("a" to 1)
        // A Map target returns the given map itself, with no copy made.
        assertSame(map, DataUtil.mapToBean(map, Map::class.java))
    }
}
