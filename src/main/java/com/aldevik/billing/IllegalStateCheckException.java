/*
 * A checked exception that carries only a message for its caller.
 */
package com.aldevik.billing;

public class IllegalStateCheckException extends Exception {
	public IllegalStateCheckException(String msg) {
		super(msg);
	}
}
