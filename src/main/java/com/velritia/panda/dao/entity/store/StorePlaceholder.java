/*
 * Declares an empty public class with no fields, methods or interfaces.
 */
package com.velritia.panda.dao.entity.store;

public class StorePlaceholder {
}
