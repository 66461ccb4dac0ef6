/*
 * Runtime type annotation that BaseActivity.onCreate reads to set layout and toolbar resources;
 * every element defaults to -1, meaning unset.
 */
package com.telvevio.doctorcareapp.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityInject {

    /**
     * 如果你的ActivityInject要继承用BaseActivity来继承时，
     * 则必须要用contentViewId来指定AnyAcitiveyInjects的LayoutId,
     * 否则则不需要写contentViewId
     */
    int contentViewId() default -1;

    int toolbarTitle() default -1;

    int toolbarIndicator() default -1;

    int toolbarDo() default -1;

    int toolbarDoTitle() default -1;
}
