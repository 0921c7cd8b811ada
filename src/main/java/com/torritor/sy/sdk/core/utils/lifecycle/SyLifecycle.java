/*
 * Marks methods to run at a lifecycle moment; runtime retention lets getAnnotation find the mark.
 */
package com.torritor.sy.sdk.core.utils.lifecycle;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SyLifecycle {
  SyLifeType value();
}
