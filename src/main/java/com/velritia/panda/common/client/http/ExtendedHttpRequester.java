/*
 * Adds nothing to DefaultHttpRequester, so it behaves the same and shares its static client.
 */
package com.velritia.panda.common.client.http;

public class ExtendedHttpRequester extends DefaultHttpRequester {
}
