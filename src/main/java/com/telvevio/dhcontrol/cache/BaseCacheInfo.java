package com.telvevio.dhcontrol.cache;

import java.io.Serializable;

/**
 * Base of the beans kept in ACache, which stores them with Java serialization: every field of a
 * subclass must be Serializable too.
 */
public class BaseCacheInfo implements Serializable {

    private static final long serialVersionUID = 1L;
}
