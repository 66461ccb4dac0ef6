package com.telvevio.doctorcareapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
    public static final class permission {
        /**
         * Generated from the manifest. Edits here are overwritten on the next build.
         */
        public static final String dhcontrol="baidu.push.permission.WRITE_PUSHINFOPROVIDER.com.telvevio.dhcontrol";
    }
}
