/*
 * Mutable, chainable settings for CopyDataUtil.copy: each public method adds to one of the four
 * collections and returns the same instance.
 */
package cn.daldero.utils.copy

class DataUtilParams {

    var filters: MutableList<String> = arrayListOf()
    var excepts: MutableList<String> = arrayListOf()
    var alias: MutableMap<String, String> = linkedMapOf()
    var attrs: MutableMap<String, Any> = linkedMapOf()

    /**
     * Adding a name twice keeps a single entry; except below works the same way.
     */
    private fun filter(filter: String): DataUtilParams {
        if(! this.filters.contains(filter)) {
            this.filters.add(filter);
        }
        return this;
    }

    fun filter(vararg filters: String): DataUtilParams {
        filters.forEach { filter(it) }
        return this;
    }

    private fun except(except: String): DataUtilParams {
        if(!this.excepts.contains(except)) {
            this.excepts.add(except);
        }
        return this;
    }

    fun except(vararg excepts: String): DataUtilParams {
        excepts.forEach { except(it) }
        return this;
    }

    /**
     * A repeated key replaces the earlier mapping. set does the same for attrs, whose linked map
     * keeps insertion order, so attrs are applied in the order they were set.
     */
    fun alias(originalKey: String, targetKey: String): DataUtilParams {
        this.alias.put(originalKey, targetKey);
        return this;
    }

    fun alias(alias: Map<String, String>): DataUtilParams {
        alias.forEach { o, t -> alias(o, t) }
        return this;
    }

    fun set(key: String, value: Any): DataUtilParams {
        this.attrs.put(key, value);
        return this;
    }

    fun set(attrs: Map<String, Any>): DataUtilParams {
        attrs.forEach { k, v -> set(k, v) }
        return this;
    }

}
