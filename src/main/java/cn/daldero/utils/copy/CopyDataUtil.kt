/*
 * Copies bean properties from one object onto another by reflection, matching getters on the
 * source to setters on the target by property name. The optional DataUtilParams narrows the source
 * properties (filters, then excepts), renames them for the target lookup (alias), and finally
 * forces fixed values onto the target (attrs). These steps run in that order on the passed target,
 * which is changed in place and returned.
 */
package cn.daldero.utils.copy

import java.beans.PropertyDescriptor
import java.lang.reflect.Modifier
import org.springframework.beans.BeanUtils
import org.springframework.beans.FatalBeanException
import org.springframework.util.Assert
import org.springframework.util.ClassUtils

object CopyDataUtil {
    /**
     * 将目标对象的所有属性全部赋值给指定对象,相同名称的属性才会拷贝
     * @throws FatalBeanException if can not copy
     */
    fun <T: Any> copy(from: Any, to: T, params: DataUtilParams? = null): T {

        Assert.notNull(from, "from must not be null")
        Assert.notNull(to, "to must not be null")


        val editable = to::class.java

        // Names here are source property names, so filters and excepts must use them, not alias
        // targets. A name present in both filters and excepts ends up excluded, because excepts
        // runs second.
        var fromPds: List<PropertyDescriptor> = BeanUtils.getPropertyDescriptors(from::class.java).asList();

        if(params != null && params.filters.isNotEmpty()){
            fromPds = fromPds.filter { params.filters.contains(it.name) }
        }

        if(params != null && params.excepts.isNotEmpty()){
            fromPds = fromPds.filter { !params.excepts.contains(it.name) }
        }

        if(params != null && params.alias.isNotEmpty()) {
            // Only the target lookup uses the new name; the source getter stays the same, so
            // aliasing "a" to "b" copies from.getA() into to.setB(). The aliased entry gets a
            // descriptor of its own, so Spring's cached one keeps its name for later copies.
            fromPds = fromPds.map { pd ->
                if(params.alias.containsKey(pd.name)) {
                    PropertyDescriptor(params.alias[pd.name], pd.readMethod, null)
                } else pd
            }
        }

        // A property is copied only if the target has a setter of that name and the setter's
        // parameter type accepts the getter's return type (ClassUtils also matches primitives with
        // their wrappers). Otherwise it is skipped silently.
        for (fromPd in fromPds) {
            val toPd = BeanUtils.getPropertyDescriptor(editable, fromPd.name)
            if (toPd != null) {
                val readMethod = fromPd.readMethod
                val writeMethod = toPd.writeMethod
                if (readMethod != null && writeMethod != null && ClassUtils.isAssignable(writeMethod.parameterTypes[0], readMethod.returnType)) {
                    try {
                        if (!Modifier.isPublic(readMethod.declaringClass.modifiers)) {
                            readMethod.isAccessible = true
                        }
                        val value = readMethod.invoke(from)
                        if (!Modifier.isPublic(writeMethod.declaringClass.modifiers)) {
                            writeMethod.isAccessible = true
                        }
                        writeMethod.invoke(to, value)
                    } catch (ex: Throwable) {
                        throw FatalBeanException(
                                "Could not copy property '" + fromPd.name + "' from source to target", ex)
                    }

                }
            }
        }

        // This runs after the bean copy, so an attr overwrites any value copied to the same
        // property. It is matched by the runtime class of the value: setting "age" to 5 gives
        // java.lang.Integer, which reaches a setter taking either int or Integer.
        if(params != null && params.attrs.isNotEmpty()){
            params.attrs.forEach { (key, value) ->
                val toPd = BeanUtils.getPropertyDescriptor(to::class.java, key)
                if (toPd != null) {
                    val writeMethod = toPd.writeMethod
                    if(writeMethod != null && ClassUtils.isAssignable(writeMethod.parameterTypes[0], value::class.java)) {
                        try {
                            if (!Modifier.isPublic(writeMethod.declaringClass.modifiers)) {
                                writeMethod.isAccessible = true
                            }
                            writeMethod.invoke(to, value)
                        } catch (ex: Throwable) {
                            throw FatalBeanException(
                                    "can not copy property DataUtilParams.attr '$key' to value '$value'", ex)
                        }

                    }
                }
            }
        }

        return to;
    }
}
