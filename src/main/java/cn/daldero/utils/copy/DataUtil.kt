/*
 * Static entry points for bean copying and conversion, all delegating to CopyDataUtil.copy, plus a
 * Map-to-bean builder based on Commons BeanUtils. The lambda overloads build their parameters by
 * running the block on a fresh DataUtilParams and passing on the instance it returns.
 */
package cn.daldero.utils.copy

import org.apache.commons.beanutils.BeanUtilsBean

object DataUtil {

    /**
     * 将目标对象的所有属性全部赋值给指定对象,相同名称的属性才会拷贝
     * {@link #copy(from, to, DataUtilParams)}
     */
    @JvmStatic
    fun <T: Any> copy(from: Any, to: T, params: DataUtilParams? = null): T {
        return CopyDataUtil.copy(from, to, params);
    }

    /**
     * 将目标对象的所有属性全部赋值给指定对象,相同名称的属性才会拷贝
     */
    @JvmStatic
    fun <T: Any> copy(from: Any, to: T, paramsLambda: DataUtilParams.()->DataUtilParams): T {
        return CopyDataUtil.copy(from, to, params = DataUtilParams().paramsLambda());
    }

    /**
     * 将目标对象的所有属性全部赋值给指定对象,相同名称的属性才会拷贝,必须指定参数
     * @throws FatalBeanException if can not copy
     */
    @JvmStatic
    fun <T: Any> convert(from: Any, to: Class<T>, params: DataUtilParams): T {
        // newInstance needs an accessible no-argument constructor on the target class, and its
        // exceptions are not wrapped in FatalBeanException.
        return copy(from, to.newInstance(), params)
    }

    /**
     * 将目标对象的所有属性全部赋值给指定对象,相同名称的属性才会拷贝,必须指定参数
     * @throws FatalBeanException if can not copy
     */
    @JvmStatic
    fun <T: Any> convert(from: Any, to: Class<T>, paramsLambda: DataUtilParams.() -> DataUtilParams): T {
        return convert(from, to, DataUtilParams().paramsLambda())
    }

    /**
     * 将目标对象的所有属性全部赋值给指定对象,相同名称的属性才会拷贝
     * @throws FatalBeanException if can not copy
     */
    @JvmStatic
    fun <T: Any> convert(from: Any, to: Class<T>): T {
        return CopyDataUtil.copy(from, to.newInstance());
    }

    /**
     * 将Map映射为指定类的实例对象
     */
    @JvmStatic
    fun <T: Any> mapToBean(map: Map<String, Any>, clazz: Class<T>): T {
        // When the requested class is java.util.Map, the input map itself is returned, not a copy.
        if (clazz is Map<*, *> || clazz.name == "java.util.Map") {
            return map as T;
        }
        val bean = clazz.newInstance();
        BeanUtilsBean.getInstance().apply {
            map.forEach { (key: String, value: Any?) ->
                if(value is Map<*, *>){
                    this.setProperty(
                            bean,
                            key,
                            mapToBean(value as Map<String, Any>, clazz.getDeclaredField(key).type as Class<Any>))
                }else{
                    this.setProperty(
                            bean,
                            key,
                            value)
                }
            }

        }
        return bean;
    }
}
