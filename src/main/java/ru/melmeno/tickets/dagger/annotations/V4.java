/*
 * Runtime-retained qualifier that separates two bindings of the same type.
 */
package ru.melmeno.tickets.dagger.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface V4 {
}
