/*
 * Generic hook that returns a value of type T for a field name plus optional arguments.
 */
package com.baidu.liantian.invoke;

public interface Invoker<T> {
    T invoke(String fieldName, Object... args);
}
