/*
 * Declares a serializable type with no fields or methods, so its instances carry no state.
 */
package com.velritia.panda.dao.entity.common;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Cardholder implements Serializable {
}
