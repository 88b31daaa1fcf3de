/*
 * Runtime field annotation read by AuthorityViewFilter, naming the required authority and the view
 * or menu id hidden without it.
 */
package com.renlavel.gps.tracker.authority;

import com.renlavel.gps.tracker.enums.Authorities;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewAuthority
{
    Authorities authority();
    int viewId() default 0;
}
