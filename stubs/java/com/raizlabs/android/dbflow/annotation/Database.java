// Stand-in for DBFlow's @Database annotation (com.raizlabs.android.dbflow): names a database and its version.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Database {

    /** File name without ".db"; empty means the class's simple name. */
    String name() default "";

    int version();
}
