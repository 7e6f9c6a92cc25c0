/*
 * Declares an empty public class with no fields or methods.
 */
package com.selvania.ezdebug;

public class Placeholder {
}
